/*
 * Extends AnkoContextImpl with an empty alreadyHasView override, so that this hook does nothing
 * for this context.
 */
package com.telmezo.android.mini_anko

import android.content.Context

class ReusableAnkoContext<T>(
        override val ctx: Context,
        override val owner: T,
        setContentView: Boolean)
    : AnkoContextImpl<T>(ctx, owner, setContentView) {

    @Suppress("RedundantOverride")
    override fun alreadyHasView() {}
}
