/*
 * Shows a web page in a 130x52 dp centered area. It uses a WebView borrowed from WebViewPool under
 * the "fuji" tag. The WebView is only obtained and set up when loadData runs with its feature
 * switch enabled. After that, the same first child is reused. The pool's WebViews under the same
 * tag are cleared when the view is detached.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.manager.WebViewPool
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.KaraWebViewClient
import com.telmezo.android.renvolix.section.webview.configureSettings
import com.telmezo.android.renvolix.utils.DisplayUtils

class FujiMountainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private fun getWebView(): WebView {
        val child = getChildAt(0)
        // Only child 0 is checked, so a WebView at any other index is not found and a new one is
        // obtained.
        var webView: WebView? = if (child is WebView) child else null
        if(webView == null){
            val webViewPool = WebViewPool.getInstance()
            // The pooled WebView goes in as this view's first child, 130x52 dp, centered.
            webView = webViewPool.obtainWebView(context, WEBVIEW_TAG, null)
            addView(
                webView,
                0,
                LayoutParams(DisplayUtils.dpIntToPx(130).toInt(), DisplayUtils.dpIntToPx(52).toInt()).apply {
                    gravity = Gravity.CENTER
                }
            )
        }
        // The view tag marks a WebView that is already set up, so a pooled or reused instance is
        // configured only once. It is written at the end of setup, so an exception during setup
        // leaves the WebView unmarked, and setup runs again next time.
        if(webView.getTag(R.id.webview_data) != WEBVIEW_TAG){
            webView.setBackgroundColor(Color.TRANSPARENT)
            BrowserFragment.initWebView(webView)
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = FujiWebViewClient()
            webView.setTag(R.id.webview_data, WEBVIEW_TAG)
            webView.configureSettings()
        }
        return webView
    }

    fun loadData(url: String) {
        // The switch defaults to false, so nothing is created or loaded unless the switch is
        // turned on.
        if (FeatureSwitch.isEnabled("FujiMountainView_loadData", false)) {
            getWebView().loadUrl(url)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Uses the same tag passed to obtainWebView, so only this view's pool entries are
        // affected.
        WebViewPool.getInstance().clearWebViews(WEBVIEW_TAG, 0)
    }

    class FujiWebViewClient: KaraWebViewClient("FujiMountainView")

    companion object {
        private const val WEBVIEW_TAG = "fuji"
    }
}
