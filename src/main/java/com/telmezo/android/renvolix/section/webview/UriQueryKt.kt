package com.telmezo.android.renvolix.section.webview

import android.net.Uri

/**
 * 寬鬆檢查 `Uri` 中的指定參數, 只要不是 false 或 0 (不分大小寫), 皆算 true
 * key 為 null、參數不存在或查找時發生例外時返回預設值
 */
fun Uri.getBooleanQueryParameter(key: String?, defaultValue: Boolean): Boolean {
    key ?: return defaultValue
    val value = getQueryParameterSafely(key) ?: return defaultValue
    // Any other value, even "no", counts as true.
    return when (value.lowercase()) {
        "false", "0" -> false
        else -> true
    }
}

/**
 * 查找參數, 發生例外時返回 null
 */
fun Uri.getQueryParameterSafely(parameterName: String): String? = try {
    // Opaque URIs like "mailto:" make getQueryParameter throw.
    getQueryParameter(parameterName)
} catch (e: Exception) {
    null
}

object UriUtil {
    fun getQueryParameterSafely(uri: Uri, parameterName: String): String? = uri.getQueryParameterSafely(parameterName)
}

/** [getBooleanQueryParameter]'s loose reading (anything but false/0 is true), never throwing. */
fun Uri.getBooleanQueryParameterSafely(key: String?, defaultValue: Boolean): Boolean {
    key ?: return defaultValue
    val value = getQueryParameterSafely(key) ?: return defaultValue
    return when (value.lowercase()) {
        "false", "0" -> false
        else -> true
    }
}
