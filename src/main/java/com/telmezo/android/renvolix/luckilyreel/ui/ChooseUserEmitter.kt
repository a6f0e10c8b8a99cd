/*
 * Shows the chosen receiver on the dialog. Each emitted triple updates the avatar and name. When
 * the referrer is lounge, it also updates the in-room label. The first non-null value logs one
 * show event and clears dialog.firstShow, so the event is not logged again.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.User
import com.mbridge.msdk.R
import kotlinx.coroutines.flow.FlowCollector

class ChooseUserEmitter(private val dialog: LuckilyReelDialog) :
    FlowCollector<Triple<User?, Boolean, Boolean>?> {

    private fun updateChooseUser(chooseUser: Triple<User?, Boolean, Boolean>?) {
        // A null emission leaves firstShow set, so a later non-null user still logs the event.
        if (dialog.firstShow && chooseUser != null) {
            dialog.firstShow = false
            // track game_main_show
            AnalyticsTracker.logEvent(
                "game",
                "game_main_show",
                hashMapOf<String, String>().apply {
                    this["game_name"] = "lucky_scrolls"
                    // The value is "1" when the user is null or its screen name is null or empty,
                    // and "0" otherwise.
                    this["if_receiver_null"] =
                        if (chooseUser.first?.screenName.isNullOrEmpty()) "1" else "0"
                }
            )
        }
        // When the second flag is true, the avatar and name keep whatever they showed before.
        if (chooseUser != null && !chooseUser.second) {
            dialog.binding.luckilyReelAvatar.setAvatar(chooseUser.first?.avatarUrl, type = 1)
            dialog.binding.luckilyReelName.text = chooseUser.first?.screenName
        }
        if (dialog.model.refer == "lounge") {
            dialog.binding.luckilyReelInRoom.apply {
                // A null triple, a null user or a false or null inKtv all take the else branch.
                if (chooseUser?.first?.inKtv == true) {
                    setTextRes(2131887477)
                    setTextColorRes(2131100054)
                } else {
                    setTextRes(2131887469)
                    setTextColorRes(R.color.white)
                }
            }
        }
    }

    override suspend fun emit(value: Triple<User?, Boolean, Boolean>?) {
        updateChooseUser(value)
    }

}
