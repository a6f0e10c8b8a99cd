/*
 * For every emission, builds a fresh character from the view model's current avatar data and
 * attaches it to a newly created temporary avatar view. It then schedules the first GIF recording
 * step 2500 ms later. The emitted Boolean is never read. The timing refs and the path map created
 * here are shared by the task and its callbacks, which later hand them to createSecondGif.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.log.DebugLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * 头像主页指定Gif
 */
class AvatarHomeGifCollector(private val fragment: AvatarHomeFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val characterHelper = CharacterHelper()
        // The new helper is built from the string form of the view model's avatar dict rather than
        // from the dict object itself.
        val avatarJsonObject =
            AvatarJSONObject(fragment.mAvatarViewModel.mCharacterHelper?.avatarDict.toString())
        characterHelper.initAvatar(avatarJsonObject, "home_gif")
        // The gender is read from the view model's dict, not from the rebuilt object, and may be
        // null.
        val avatarDict = fragment.mAvatarViewModel.mCharacterHelper?.avatarDict
        val genderInt = avatarDict?.gender
        DebugLog.log(
            Logger2.tag("avatar_tag"),
            "current_avatar_gender--------$genderInt"
        )

        characterHelper.setAnimationEnabled(true)
        // Must run before the let below. If it leaves the view null, no character is attached and
        // no task is posted.
        fragment.createTempAvatarView()
        fragment.avatarTempModelView?.let {
            characterHelper.setAvatarView(
                it,
                AvatarHomeCharacterCallback(
                    characterHelper,
                    it,
                    fragment,
                    genderInt
                )
            )
        }

        val map = ArrayMap<String, String>()
        val startTime = Ref.LongRef()
        // Both refs start at the same moment. startTime is later used for the total time, and
        // recordStart is reset after each recording.
        startTime.element = System.currentTimeMillis()
        val recordStart = Ref.LongRef()
        recordStart.element = System.currentTimeMillis()
        fragment.avatarTempModelView?.postDelayed(
            AvatarHomeGifTask(
                fragment,
                recordStart,
                map,
                startTime,
                characterHelper,
                genderInt
            ),
            2500
        )

    }
}
