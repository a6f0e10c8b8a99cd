/*
 * Decides whether to show the follow guide once a user profile arrives, and posts true to
 * showFollowGuide only when every check passes.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.util.ChoiceType
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import kotlinx.coroutines.delay
import com.telmezo.android.renvolix.data.bean.UserProfile

class FollowGuideCheck(val model: LiveViewModel, val scenes: ChoiceType) : (UserProfile) -> Unit {
    override fun invoke(it: UserProfile) {
        // A null extra or a null isFollow gives null here, which is not false, so no guide is
        // started.
        if (it?.extra?.isFollow == false) {
            model.launchInCoroutine {
                if (FollowGuideUtil.hasShowFollowToday()) return@launchInCoroutine
                if (model.giftPanelShow.value == true || model.karaInputShow.value == true) return@launchInCoroutine
                if (model.hasShowHelloDialogThisTime) return@launchInCoroutine
                // All checks run before this wait, so the state can change during it.
                if (scenes == ChoiceType.SendGift || scenes == ChoiceType.Comment) {
                    delay(1000)// 多一个一秒延时
                }
                model.showFollowGuide.postValue(true)
            }
        }
    }
}
