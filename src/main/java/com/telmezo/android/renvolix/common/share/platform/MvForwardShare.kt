/*
 * Forwards an MV item inside the app through ShareForwardDialog. dispose checks, in order, that
 * the activity is a FragmentActivity, that mv is present and that the user is logged in. The first
 * failing check ends the call: the first two send an error to the listener, and the third opens
 * the login screen with a toast.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.widget.share.ShareForwardDialog

class MvForwardShare(
    private val activity: Activity,
    private val mv: MV?,
    val listener: ShareListener?
) : ShareHandler {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun isAvailable(): Boolean {
        return false
    }

    /**
     * Passed to the dialog; a true result reports success and records the platform selection,
     * while a false one reports a generic error.
     */
    private val forwardCallback: (success: Boolean) -> Unit = { success ->
        if (success) {
            listener?.onSuccess()
            ShareOuterDataProvider.selectPlatform(12)
        } else {
            listener?.onError(Exception("error"))
        }
    }

    override fun dispose() {
        val ac = activity as? FragmentActivity
        if (ac == null) {
            listener?.onError(Exception("ac not FragmentActivity"))
        } else if (mv == null) {
            listener?.onError(Exception("mv is null"))
        } else if (!AccountManager.instance.isLoggedIn()) {
            // The listener gets no callback on this branch.
            LoginActivity.start(activity, showSkip = false)
            ToastUtils.toastResourceDefault(activity, R.string.login_first)
        } else {
            ShareForwardDialog.show(ac, mv, forwardCallback)
        }
    }
}
