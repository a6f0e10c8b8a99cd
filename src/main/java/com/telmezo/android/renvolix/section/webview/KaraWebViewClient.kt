/*
 * Base WebViewClient whose subclasses name their screen in source, which tags every
 * render-process-loss report and log line. Its handler either removes and destroys the dead
 * WebView and claims the loss, or only reports it and keeps the default handling.
 */
package com.telmezo.android.renvolix.section.webview

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import logging.Logger2

abstract class KaraWebViewClient(val source: String) : WebViewClient() {

    /**
     * Reports the lost render process; when enabled in the config, detaches and
     * destroys the WebView and reports the event as handled.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // The detail methods need API 26, and the config flag switches the cleanup on; if either
        // check fails, the default branch runs.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ClientConfigManager.xConfig.debug.webviewClientRenderProcess) {
            AnalyticsTracker.recordEvent(
                "app_buginfo", "webview_onRenderProcessGone", source, mutableMapOf(
                    "did_crash" to detail?.didCrash().toString(),
                    "url" to view?.url.toString(),
                    "render_priority" to detail?.rendererPriorityAtExit().toString()
                )
            )
            Logger2.tag("KaraWebViewClient")
                .logMessage("onRenderProcessGone - source:$source - url:${view?.url} didCrash:${detail?.didCrash()} renderPriority:${detail?.rendererPriorityAtExit()}")
            // A WebView whose renderer is gone can't be reused, so it is taken out of its parent
            // before destroy. A failure here is only logged, and the loss is still claimed.
            try {
                (view?.parent as? ViewGroup)?.removeView(view)
                view?.apply {
                    destroy()
                }
            } catch (e: Exception) {
                Logger2.tag("KaraWebViewClient").logError(e)
            }
            // Returning true tells the system the app dealt with the loss, so the app process is
            // not killed.
            true
        } else {
            AnalyticsTracker.logValueEvent("app_buginfo", "webview_onRenderProcessGone", source)
            Logger2.tag("KaraWebViewClient")
                .logMessage("onRenderProcessGone - source:$source - url:${view?.url}")
            // The default returns false, which lets the system end the app process.
            super.onRenderProcessGone(view, detail)
        }
    }
}
