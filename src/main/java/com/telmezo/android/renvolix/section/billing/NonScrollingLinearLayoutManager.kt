/*
 * Lays items out vertically and refuses vertical scrolling, so the list never scrolls on its own.
 */
package com.telmezo.android.renvolix.section.billing

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
