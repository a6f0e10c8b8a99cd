package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager whose own scrolling can be switched off with setScrollAttr(false),
 * for option lists nested in a scrolling page, which then lay out at full height.
 */
class AutoScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var scrollEnabled = true

    fun setScrollAttr(scrollEnabled: Boolean): AutoScrollLinearLayoutManager {
        this.scrollEnabled = scrollEnabled
        return this
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
