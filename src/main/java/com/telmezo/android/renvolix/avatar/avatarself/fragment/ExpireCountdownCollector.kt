/*
 * On each tick, and without reading the tick's value, recomputes the remaining seconds against
 * server time for parts and motions that are about to expire. It posts a refresh event for each
 * item still live. Parts whose expireTime has passed are added once to expireList, while expired
 * motions are left untouched.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.common.config.ServerConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import analytics.AnalyticsTracker

class ExpireCountdownCollector(
    private val fragment: AvatarFaceHomeFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onCountdownTick(value)
    }

    private fun onCountdownTick(data: Int) {
        fragment.mAvatarDressUpViewModel.aboutToExpireList.forEach { bean ->
            if (bean.expireTime >= ServerConfig.getCurrentTime(TimeUnit.SECONDS)) {
                // The remaining time is in seconds; for example, expireTime 1000 and a current
                // time of 940 give 60.
                bean.countDownTime =
                    bean.expireTime - ServerConfig.getCurrentTime(TimeUnit.SECONDS)
                AnalyticsTracker.post("event_avatar_panel_part_refresh", bean.privKey)
            } else {
                // The contains check keeps expireList free of duplicates across repeated ticks.
                if (!fragment.mAvatarDressUpViewModel.expireList.contains(bean)) {
                    fragment.mAvatarDressUpViewModel.expireList.add(bean)
                }
            }
        }


        fragment.mAvatarDressUpViewModel.aboutToExpireMotionList.forEach {
            if (it.expireTime >= ServerConfig.getCurrentTime(TimeUnit.SECONDS)) {
                it.countDownTime =
                    it.expireTime - ServerConfig.getCurrentTime(TimeUnit.SECONDS)
                AnalyticsTracker.post("event_avatar_motion_refresh", it.privKey)
            }
        }
    }
}
