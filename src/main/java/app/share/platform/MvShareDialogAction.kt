/*
 * Opens the limited-MV share dialog instead of sharing directly, but only after checking the chat
 * user's account state; the exit flag passes straight to the dialog.
 */
package app.share.platform

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.data.ShareWithLimitedMv
import com.telmezo.android.renvolix.common.share.dialog.ShareLimitedMvDialog
import com.telmezo.android.renvolix.utils.toastResourceDefault
import java.util.HashMap

class MvShareDialogAction(private val exit: Boolean) : Sharer2<ShareWithLimitedMv> {

    @Suppress("CheckResult")
    override fun share(
        context: Activity,
        toShare: ShareWithLimitedMv?,
        logExtraMap: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        if (toShare == null) return
        // A user already logged off and one still logging off get different toasts, and either
        // case stops before the dialog; a null chat user passes both checks.
        if (toShare.chatUser?.isLogOff == true) {
            toastResourceDefault(context, R.string.user_removed)
            return
        }
        if (toShare.chatUser?.isLogOffing == true) {
            toastResourceDefault(context, R.string.chat_tips_logoff)
            return
        }
        // The dialog needs a FragmentActivity, so any other Activity makes the call return
        // silently.
        val activity = context as? FragmentActivity ?: return
        val shareLimitedMvDialog = ShareLimitedMvDialog(toShare, toShare.chatUser, exit = exit)
        shareLimitedMvDialog.showDialog(activity, ShareLimitedMvDialog::class.java.simpleName)
    }
}
