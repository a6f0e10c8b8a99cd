/*
 * Wraps a parameter map and callback so that invoking it hands the "fields" entry to
 * collectConfigFields.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.jsbridge.JsResult

class FieldsCallbackCoroutine(private val parameters: Map<String, Any?>?, private val callback: (JsResult) -> Unit) {

    operator fun invoke() {
        // If the map or the "fields" key is missing, this passes the string "null".
        collectConfigFields(parameters?.get("fields").toString(), callback)
    }
}
