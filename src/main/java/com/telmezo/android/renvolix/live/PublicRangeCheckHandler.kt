/*
 * Decides whether to enter a live room after a public-range check. When response.public is 0, the
 * room opens directly. For any other value it opens only if an account is logged in. Otherwise a
 * LoginHintDialog is shown that carries the request.
 */
package com.telmezo.android.renvolix.live

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.live.data.LiveCheckPublicRangeResponse
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra
import com.telmezo.android.renvolix.live.dialog.LoginHintDialog

class PublicRangeCheckHandler(
    private val activity: FragmentActivity,
    private val roomId: String,
    private val role: Int,
    private val liveType: Int,
    private val liveInfo: LiveInfo,
    private val showPrepare: Boolean,
    private val extra: HashMap<String, String>,
    private val liveInfoExtra: LiveInfoExtra,
    private val isFromAvatarLiveEntrance: Boolean
) : (LiveCheckPublicRangeResponse) -> Unit {
    override fun invoke(response: LiveCheckPublicRangeResponse) {
        // Only 0 skips the login check; every other value goes through AccountManager.
        if (response.public == 0) {
            LiveActivity.startLiveActivity(
                activity,
                roomId,
                role,
                liveType,
                liveInfo,
                showPrepare,
                extra,
                liveInfoExtra,
                isFromAvatarLiveEntrance
            )
        } else {
            if (AccountManager.instance.isLoggedIn()) {
                // This call and the one above pass the same nine captured values.
                LiveActivity.startLiveActivity(
                    activity,
                    roomId,
                    role,
                    liveType,
                    liveInfo,
                    showPrepare,
                    extra,
                    liveInfoExtra,
                    isFromAvatarLiveEntrance
                )
            } else {
                // Not logged in: ask for login first and keep the request pending
                val dialog = LoginHintDialog()
                // LiveRequest is built from six of the captured values; liveInfoExtra and
                // isFromAvatarLiveEntrance are not included in it.
                dialog.setPendingCheckLogin(LiveActivity.LiveRequest(roomId, role, liveType, liveInfo, showPrepare, extra))
                // The dialog is shown on the given activity under the tag returned by
                // LoginHintDialog.dialogTag().
                dialog.showDialog(activity, LoginHintDialog.dialogTag())
            }
        }
    }
}
