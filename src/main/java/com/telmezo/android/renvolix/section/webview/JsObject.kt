/*
 * Lets page JavaScript open a URL in a new web view from the current activity, and returns theme
 * colors picked from the page URL this object was built with.
 */
package com.telmezo.android.renvolix.section.webview

import android.webkit.JavascriptInterface
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.launchCoroutine

class JsObject(private val mUrl: String) {

    @JavascriptInterface
    fun call(url: String?) {
        // The open runs inside launchCoroutine rather than directly in the bridge call; a null or
        // blank URL, or no current activity, does nothing.
        launchCoroutine {
            val activity = KaraBaseActivity.currentActivity()
            if(!url.isNullOrBlank() && activity != null) {
                WebViewLauncher.open(activity, url)
            }
        }
    }

    /**
     * Returns the H5 style for the page's theme mode.
     */
    @JavascriptInterface
    fun pokeUI(): String {
        return if(mUrl.isNotEmpty()) {
            val isForceDark = WebViewLauncher.isDarkUrl(mUrl)
            val isFollowSystem = WebViewLauncher.isLightUrl(mUrl)
            ThemeManager.applyThemeColors(isForceDark, isFollowSystem)
        } else
            ThemeManager.applyThemeColors()
    }
}
