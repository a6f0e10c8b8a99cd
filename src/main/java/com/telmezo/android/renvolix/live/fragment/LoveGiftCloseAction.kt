/*
 * A callback that ignores its nullable Boolean and only logs a banner click with love_gift close
 * tags added to the room's base log fields.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.AppLog

class LoveGiftCloseAction(private val fragment: VideoFragment) : (Boolean?) ->Unit {
    override fun invoke(value: Boolean?) {
        val logMap = fragment.viewModel.roomLogBaseExtra().apply {
            put("activity_name", "love_gift")
            put("activity_sub_name", "love_gift_close")
        }
        AppLog.logUserAction("banner", "click", logMap)
    }
}
