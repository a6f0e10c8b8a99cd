/*
 * Carries a command number, JSON parameters and a function name, and checks whether the command
 * falls in the accepted range.
 */
package com.telmezo.android.renvolix.section.webview.jsobj

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class WsSend(
        @SerializedName("command") val command: Int? = null,
        @SerializedName("parameters") val parameters: JSONObject? = null,
        @SerializedName("func_name") val funcName: String? = null
) {

    fun isValid(): Boolean {
        // valid commands lie in the range 4000 until 5000
        return command?.let {
            // Both ends are inclusive, so 4999 passes and 5000 fails. A null command yields false.
            it in 4000..4999
        }?: false
    }
}
