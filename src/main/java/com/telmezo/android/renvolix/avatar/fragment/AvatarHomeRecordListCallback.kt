/*
 * Completion callback for the first recording step. It logs the time since startTime along with
 * the finish code and records a dev event marking step one for this animation. It then posts the
 * second GIF step to the temporary view.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.zego.avatar.IZegoRecordListFramePackCallback
import kotlin.jvm.internal.Ref
import logging.Logger2

class AvatarHomeRecordListCallback(
    private val startTime: Ref.LongRef,
    private val animationId: String,
    private val fragment: AvatarHomeFragment,
    private val recordStart: Ref.LongRef,
    private val map: ArrayMap<String, String>,
    private val characterHelper: CharacterHelper
) :
    IZegoRecordListFramePackCallback {

    override fun onCallBack(allFinishCode: Int) {
        DebugLog.log(
            Logger2.tag("CharacterHelper"),
            "recordAnimations time:${System.currentTimeMillis() - startTime.element} allFinishCode = $allFinishCode"
        )
        AppLog.logDevEventExtra(
            "avatar_dev",
            "create_avatar_gif",
            hashMapOf("privId" to animationId.toString(), "step" to "one")
        )
        val avatarDetailModel = fragment.avatarTempModelView
        // Posting runs createSecondGif on the view's UI thread. If the temporary view is null by
        // now, nothing is posted and the second step never runs.
        avatarDetailModel?.post(AvatarHomeGifRunnable(fragment, recordStart, map, startTime, characterHelper))
    }
}
