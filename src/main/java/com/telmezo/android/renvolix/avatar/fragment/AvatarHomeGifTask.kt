/*
 * First GIF recording step, run after the collector's delay. If a card animation is configured and
 * its package is ready, it records that animation on the temporary view, then moves on. A
 * per-animation callback stores the output path, and a completion callback posts the second step.
 * Otherwise it goes straight to createSecondGif, so the second step runs either way.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import kotlin.jvm.internal.Ref
import logging.Logger2

class AvatarHomeGifTask(
    private val fragment: AvatarHomeFragment,
    private val recordStart: Ref.LongRef,
    private val map: ArrayMap<String, String>,
    private val startTime: Ref.LongRef,
    private val characterHelper: CharacterHelper,
    private val gender: Int?
) : Runnable {

    override fun run() {
        val action1 = ClientConfigManager.avatarMotion?.cardAnimation
        if (action1 != null && AvatarManager.instance().isPackageReady(action1)) {
            // The package path is chosen by gender, which may be null here.
            val zegoAvatarAnimations = listOf(AvatarPaths.getPackagePath(action1, gender))
            DebugLog.log(Logger2.tag("CharacterHelper"), "设置第1个动作-----action1==$action1 ")
            fragment.avatarTempModelView?.recordFramePackByAnimations(
                zegoAvatarAnimations,
                3,
                AvatarHomeRecordFrameCallback(fragment, action1, recordStart, map),
                AvatarHomeRecordListCallback(
                    startTime,
                    action1,
                    fragment,
                    recordStart,
                    map,
                    characterHelper
                )
            )
        } else {
            // Reached when no card animation is configured or its package is not ready yet.
            // Nothing is recorded, and the map stays empty for the second step.
            fragment.createSecondGif(recordStart.element, map, startTime.element, characterHelper)
        }
    }
}
