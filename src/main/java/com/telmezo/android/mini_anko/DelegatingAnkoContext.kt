/*
 * Wraps an existing ViewGroup as an AnkoContext, so its context and root view come from that group
 * and added views go straight into it.
 */
package com.telmezo.android.mini_anko

import android.content.Context
import android.view.View
import android.view.ViewGroup

class DelegatingAnkoContext<out T: ViewGroup>(
        override val owner: T) : AnkoContext<T> {
    override val ctx: Context = owner.context
    override val view: View = owner

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        // A null view is ignored, and a null params lets the ViewGroup use its default layout
        // params.
        if(view == null)
            return
        if (params == null) {
            owner.addView(view)
        } else {
            owner.addView(view, params)
        }
    }
}
