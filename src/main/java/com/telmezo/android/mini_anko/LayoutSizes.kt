/*
 * Exposes the platform MATCH_PARENT and WRAP_CONTENT constants both as static fields and as getter
 * functions.
 */
package com.telmezo.android.mini_anko

import android.view.ViewGroup

object LayoutSizes {
@JvmField val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
@JvmField val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
fun getMatchParent(): Int {
    return matchParent
}

fun getWrapContent(): Int {
    return wrapContent
}
}
