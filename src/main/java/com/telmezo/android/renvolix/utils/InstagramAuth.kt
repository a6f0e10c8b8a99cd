/*
 * Opens the Instagram authorization page, asking for the user_profile scope and a code response,
 * in the in-app browser without fullscreen.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import com.telmezo.android.renvolix.section.webview.BrowserActivity

fun openInstagramAuth(ac: Activity) {
    val url = "https://api.instagram.com/oauth/authorize?app_id=YOUR_INSTAGRAM_APP_ID&redirect_uri=https%3A%2F%2Fwww.app-site.example%2Fweb%2Fins_auth%2F&scope=user_profile&response_type=code"
    BrowserActivity.start(ac, url, fullscreen = false)
}
