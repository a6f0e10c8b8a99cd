package com.telmezo.android.renvolix.common.network

import android.text.TextUtils
import java.util.Locale

fun String.parseCookies(): HashMap<String, String> {
    val retList = HashMap<String, String>()
    val cookieList = split(";".toRegex()).dropLastWhile { it.isEmpty() }
    for (cookie in cookieList) {
        if (TextUtils.isEmpty(cookie)) {
            continue
        }
        try {
            // An entry without "=" throws here (indexOf is -1), and the catch skips it.
            var key = cookie.substring(0, cookie.indexOf("="))
            // Keys are trimmed and lowercased, so "Foo" and "foo" collide and the later one wins.
            // Values are not trimmed.
            key = key.trim().lowercase(Locale.getDefault())
            when (key) {
                "path", "domain",
                "expires", "max-age",
                "httponly", "secure", "" -> {
                    continue
                }
                else -> {}
            }
            // Value is everything after the first "=": "a=b=c" gives a -> "b=c".
            val value = cookie.substring(cookie.indexOf("=") + 1, cookie.length)
            retList[key] = value
        } catch (ignore: Exception) {
        }
    }
    return retList
}

/**
 * Every pair ends with ";", e.g. {a=1} -> "a=1;". Order follows the map's iteration.
 */
fun Map<String, String>.serializeCookies(): String {
    val buffer = StringBuffer()
    for ((key, value) in this) {
        buffer.append(key)
        buffer.append("=")
        buffer.append(value)
        buffer.append(";")
    }
    return buffer.toString()
}
