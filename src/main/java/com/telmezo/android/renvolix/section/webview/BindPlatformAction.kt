/*
 * Starts account binding when the web page asks for it. With no platform given it opens the
 * account-bind screen. Otherwise it asks AccountManager to bind that platform and reports back
 * through the fragment's bindListener.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.utils.findActivity

fun bindPlatformAction(
    fragment: BrowserFragment,
    platform: String?
) {
    if (platform.isNullOrEmpty()) {
        fragment.context?.let { context ->
            AccountBindActivity.start(context)
        }
    } else {
        val platformId = platform.toInt()
        // The id is stored before the request so that BindCallback.onFailure can read which
        // platform was being bound.
        fragment.startBindPlatform = platformId
        // Binding needs a KaraBaseActivity. If the fragment has no context, or its activity is
        // another type, nothing is requested, but startBindPlatform has already been set.
        val activity = fragment.context?.findActivity() as? KaraBaseActivity
        activity?.let {
            AccountManager.instance.bindPlatform(
                fragment.bindListener,
                it,
                platformId,
                fragment.webviewExtra
            )
        }
    }
}
