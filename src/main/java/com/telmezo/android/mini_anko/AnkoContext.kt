/*
 * Declares a ViewManager bound to a context, an owner and a root view. Removing views or updating
 * their layout throws UnsupportedOperationException, so implementers only need to supply addView.
 */
package com.telmezo.android.mini_anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    companion object {
    }
}
