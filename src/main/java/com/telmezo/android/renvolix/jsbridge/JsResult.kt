package com.telmezo.android.renvolix.jsbridge

class JsResult constructor(val value: Map<String, Any>, val success: Boolean) {
    companion object {
        fun success(value: Map<String, Any>?): JsResult {
            if (value == null) {
                return JsResult(mapOf(), true)
            }
            return JsResult(value, true)
        }

        /**
         * A callback result that carries an action code and its data as given by the native side
         * (the browser's input page passes 1001 when closed, 1002 with the sent text). The data
         * key is left out when data is null.
         */
        fun result(code: Int, data: Any?): JsResult {
            val value: MutableMap<String, Any> = mutableMapOf()
            value["code"] = code
            data?.let {
                value["data"] = it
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
