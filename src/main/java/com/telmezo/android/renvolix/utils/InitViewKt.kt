package com.telmezo.android.renvolix.utils

import android.view.View

/**
 * Puts a detaching widget back to its initial view state: running view animations are cancelled,
 * so nothing animates a view that is no longer attached (the playback widgets call it from
 * onDetachedFromWindow).
 */
fun View.initView() {
    animate().cancel()
    clearAnimation()
}

@JvmName("initViewOf")
fun initView(view: View) = view.initView()
