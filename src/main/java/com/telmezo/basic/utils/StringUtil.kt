/*
 * Helpers for Base64 text conversion, decimal and byte-size formatting, and digit-only checks;
 * each function stands alone.
 */
package com.telmezo.basic.utils

import android.util.Base64
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.text.Charsets

/**
 * Any decoding failure yields an empty string.
 */
fun String.base64Decode(): String {
    return try {
        String(Base64.decode(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: Exception) {
        ""
    }
}

fun String.base64Encode(): String {
    return try {
        String(Base64.encode(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: Exception) {
        ""
    }
}

/**
 * 保留指定位数小数
 * 多余的位数按 RoundingMode.FLOOR 舍去，例如保留小数点后面2位，输入 88.888 会变为 88.88。
 */
fun formatWithDigits(number: Double, keepCount: Int = 0): String {
    // keepCount 2 builds the pattern "0.##"; # places drop trailing zeros, so 1.5 prints "1.5",
    // not "1.50".
    val pattern = StringBuilder("0")
    if (keepCount > 0) {
        pattern.append(".")
        for (i in 0 until keepCount) {
            pattern.append("#")
        }
    }
    return DecimalFormat(pattern.toString()).apply {
        // FLOOR rounds toward negative infinity: -2.9 with keepCount 0 gives "-3".
        roundingMode = RoundingMode.FLOOR
    }.format(number)
}

/**
 * Below 1024 the bare number is returned with no unit; 1536 gives "1.5K", and all sizes from
 * 1024*1024 upward use M.
 */
fun getFormatSize(size: Long): String {
    return if (size < 1024L) {
        size.toString()
    } else {
        val decimalFormat = DecimalFormat("0.0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        when {
            size < 1024 * 1024 -> {
                decimalFormat.format(
                    BigDecimal(size).divide(BigDecimal(1024))
                ) + "K"
            }
            else -> {
                decimalFormat.format(
                    BigDecimal(size).divide(BigDecimal(1024 * 1024))
                ) + "M"
            }
        }
    }
}

fun String.isNumeric(): Boolean {
    val len = this.count()
    // Whitespace-only strings return false; Character.isDigit also accepts non-ASCII Unicode
    // digits.
    if (this.isBlank()) {
        return false
    }
    for (i in len - 1 downTo 0) {
        if (!Character.isDigit(this[i])) {
            return false
        }
    }
    return true
}

fun CharSequence.isNumeric(): Boolean {
    val len = this.count()
    // Only an empty sequence is rejected up front; whitespace fails later, in the isDigit loop.
    if (this.count() == 0) {
        return false
    }
    for (i in len - 1 downTo 0) {
        if (!Character.isDigit(this[i])) {
            return false
        }
    }
    return true
}
