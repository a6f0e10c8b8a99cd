package com.telmezo.android.renvolix.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity

/*
 * The receiver and Int forms of the date/count formatters and of findFragmentActivity that the
 * chat, message and danmaku rows call.
 */

fun Long.formatSmartTimestamp(): String = formatSmartTimestamp(this)

fun Long?.formatLongCount(ctx: Context): String = formatLongCount(this, ctx)

fun Int.formatTimeSmartSeconds(): String = formatTimeSmartSeconds(toLong())

@JvmName("formatTimeSmartSecondsInt")
fun formatTimeSmartSeconds(timeInSec: Int): String = formatTimeSmartSeconds(timeInSec.toLong())

@JvmName("findFragmentActivityOf")
fun findFragmentActivity(context: Context?): FragmentActivity? = context.findFragmentActivity()
