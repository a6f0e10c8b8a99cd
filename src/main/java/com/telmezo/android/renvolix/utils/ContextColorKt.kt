package com.telmezo.android.renvolix.utils

import android.content.Context

/** The call form of Context.getContextColor that callers write as getContextColor(context, colorRes). */
fun getContextColor(context: Context, color: Int): Int = context.getContextColor(color)
