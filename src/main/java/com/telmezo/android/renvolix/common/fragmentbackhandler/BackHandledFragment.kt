package com.telmezo.android.renvolix.common.fragmentbackhandler

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.backpress.BackPressable
import app.backpress.FragmentBackHandler

abstract class BackHandledFragment :Fragment(), BackPressable {

    override fun onBackPressed(): Boolean {
        val viewPager = this.backHandleViewPager
        // Interception runs first and short-circuits. Without a view pager, the press goes to the
        // child fragments; otherwise the view pager handles it.
        return interceptBackPressed() || (if (viewPager == null)
            FragmentBackHandler.handleChildFragmentBack(this) else
            FragmentBackHandler.handleViewPagerBack(viewPager))
    }

    /**
     * Whether the back press is consumed before child fragments or the view pager get it
     */
    open fun interceptBackPressed(): Boolean {
        return false
    }

    open val backHandleViewPager: ViewPager?
        get() = null
}
