/*
 * Renders each chosen-user emission into the dialog: it logs a show event once, refreshes the
 * avatar and name unless the second flag is set, and, for the lounge referrer, switches the
 * in-room label between its two texts and colours.
 */
package com.telmezo.android.renvolix.underwater

import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import kotlinx.coroutines.flow.FlowCollector

internal class ChooseUserCollector(
    private val dialog: UnderWaterDialog
) : FlowCollector<Triple<User?, Boolean, Boolean>?> {
    override suspend fun emit(value: Triple<User?, Boolean, Boolean>?) {
        // The firstShow flag is cleared before logging, so only the first non-null emission is
        // reported, and a null emission leaves the flag set.
        if (dialog.firstShow && value != null) {
            dialog.firstShow = false
            AppLog.logEvent(
                "game", "game_main_show", hashMapOf<String, String>().apply {
                    put("game_name", "sea")
                    // A non-empty screen name gives "0"; a null user or an empty name gives "1".
                    put("if_receiver_null", if (!value.first?.screenName.isNullOrEmpty()) "0" else "1")
                })
        }
        if (value != null) {
            if (!value.second) {
                dialog.mViewBinding.underWaterAvatar
                    .setAvatar(value.first?.avatarUrl, null, 1)
                dialog.mViewBinding.underWaterName.text = value.first?.screenName
            }
        }
        if (dialog.model.refer == "lounge") {
            val tvUserLabel = dialog.mViewBinding.underWaterInRoom
            // A null value or null user also takes the else branch and shows the online-user text
            // in white.
            if (value?.first?.inKtv == true) {
                tvUserLabel.setTextRes(R.string.Search_GoToListen)
                tvUserLabel.setTextColorRes(R.color.color73C3FF)
            } else {
                tvUserLabel.setTextRes(R.string.Search_InputOnlineUser)
                tvUserLabel.setTextColorRes(com.mbridge.msdk.R.color.white)
            }
        }
    }
}
