/*
 * A WebView that routes page messages to handlers registered by action name. Script calls
 * window.pacific, and PacificBridge parses the message and calls back into this view. The view
 * runs the matching handler and, when the message carried a callback id, sends the handler's
 * result back as a callback event.
 */
package com.telmezo.android.renvolix.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.webview.PokeWebView
import java.lang.ref.WeakReference

@SuppressLint("SetJavaScriptEnabled")
class MEKWebView(context: Context, attrs: AttributeSet) : PokeWebView(context, attrs), MessageHandler {
    private val pacific = PacificBridge()
    private var actionHandlers: MutableMap<String, ((Map<String, Any>?, (JsResult) -> Unit) -> Unit)> = mutableMapOf()

    init {
        settings.javaScriptEnabled = true
        if (App.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        addJavascriptInterface(pacific, "pacific")
        // The view is held weakly, so the bridge object that script can reach does not keep this
        // view alive.
        pacific.setHandler(WeakReference(this))
    }

    override fun handlePacificMessage(receiver: PacificBridge, action: String, parameters: Map<String, Any>?, callbackID: Int) {
        actionHandlers[action]?.let {
            DebugLog.logDebug("openUrl $action, $parameters, callbackID:${callbackID}")
            it(parameters) { result ->
                if (callbackID != 0) {
                    dispatchCallback(callbackID, result)
                }
            }
        }
    }

    fun register(action: String, handler: (Map<String, Any>?, (JsResult) -> Unit) -> Unit) {
        actionHandlers[action] = handler
    }

    fun unregister(action: String) {
        actionHandlers.remove(action)
    }
}
