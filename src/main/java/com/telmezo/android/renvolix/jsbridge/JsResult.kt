package com.telmezo.android.renvolix.jsbridge

class JsResult constructor(val value: Map<String, Any>, val success: Boolean) {
    companion object {
        fun success(value: Map<String, Any>?): JsResult {
            if (value == null) {
                return JsResult(mapOf(), true)
            }
            return JsResult(value, true)
        }

        fun error(code: Int, desc: String?): JsResult {
            val value: MutableMap<String, Any> = mutableMapOf()
            value["code"] = code
            desc?.let {
                value["description"] = it
            }
            return JsResult(value, false)
        }
    }
}
