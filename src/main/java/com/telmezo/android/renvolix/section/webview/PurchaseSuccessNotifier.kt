/*
 * On a purchase-success call, posts a WebPurchaseSuccessEvent on the shared event bus. It does not
 * read the parameters or call the callback.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.event.WebPurchaseSuccessEvent
import com.telmezo.android.renvolix.jsbridge.JsResult
import app.eventbus.EventBusHelper

/**
 * The object is itself a function of (parameters, callback), so it can be passed anywhere such a
 * handler is expected.
 */
object PurchaseSuccessNotifier : (Map<String, Any>?, (JsResult) -> Unit) -> Unit {

    override operator fun invoke(parameters: Map<String, Any>?, callback: (JsResult) -> Unit) {
        EventBusHelper.instance.post(WebPurchaseSuccessEvent())
    }
}
