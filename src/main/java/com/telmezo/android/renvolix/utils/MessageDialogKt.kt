package com.telmezo.android.renvolix.utils

import android.app.Activity
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

/**
 * A server message in a tip dialog over this activity; with a link (openUrl), its button opens
 * the link. Nothing shows on a finishing activity.
 */
fun Activity.showMessageDialog(msg: String, link: String? = null, openUrl: String? = link) {
    if (isFinishing || isDestroyed) return
    KaraTipDialog(
        this,
        "",
        msg,
        clickUnitAction = {
            if (!openUrl.isNullOrEmpty()) WebViewLauncher.openUrl(this, openUrl)
        }
    ).show()
}
