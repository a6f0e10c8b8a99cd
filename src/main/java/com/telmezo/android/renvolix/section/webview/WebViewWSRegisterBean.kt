/*
 * Holds one websocket subscription from an embedded web page: the page, its registration id, the
 * callback name and the command ids it listens for.
 */
package com.telmezo.android.renvolix.section.webview

// 内嵌h5 - websocket
data class WebViewWSRegisterBean(
    val page: String,
    val registerId: String,
    val callbackName: String,
    val commands: Array<Int>
) {
    /**
     * Written out because a data class compares array fields by reference; here beans with equal
     * command contents are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebViewWSRegisterBean

        if (page != other.page) return false
        if (registerId != other.registerId) return false
        if (callbackName != other.callbackName) return false
        return commands.contentEquals(other.commands)
    }

    /**
     * contentHashCode keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        var result = page.hashCode()
        result = 31 * result + registerId.hashCode()
        result = 31 * result + callbackName.hashCode()
        result = 31 * result + commands.contentHashCode()
        return result
    }
}
