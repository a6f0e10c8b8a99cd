/*
 * Returns the lowercase hex MD5 of a string's UTF-8 bytes, or an empty string for null or empty
 * input or on failure.
 */
package com.telmezo.android.renvolix.utils

import android.text.TextUtils
import java.security.MessageDigest

object HashUtil {
fun md5(str: String?): String {
    if (str == null || TextUtils.isEmpty(str)) {
        return ""
    }
    try {
        val instance = MessageDigest.getInstance("MD5")
        val digest = instance.digest(str.toByteArray())
        var result = ""
        for (element in digest) {
            var temp = Integer.toHexString(element.toInt() and 0xff)
            // Pads single digits, so byte 10 gives 0a.
            if (temp.length == 1) {
                temp = "0$temp"
            }
            result += temp
        }
        return result
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
}
