/*
 * Receives the result of an account-binding request made from BrowserFragment. A failure becomes a
 * toast on the fragment, and a success reloads the fragment.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

class BindCallback(
    private val fragment: BrowserFragment
) : AccountListener {

    override fun onFailure(error: Throwable) {
        // startBindPlatform is set by bindPlatformAction before the request, so this checks the
        // platform id of the bind in progress. For platform 3 a fixed string resource is shown
        // instead of error.message.
        if (fragment.startBindPlatform == 3) {
            fragment.toastResourceFragmentDefault(R.string.bind_error_net)
        } else {
            fragment.toastMessageFragmentDefault(error.message)
        }
    }

    override fun onSuccess(platform: Int, isBind: Boolean) {
        fragment.reload()
    }
}
