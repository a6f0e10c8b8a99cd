/*
 * Passes a back press down a fragment tree. handleBackPressed offers it to each fragment from last
 * to first and pops the manager's back stack if none takes it. handleChildFragmentBack applies
 * this to a fragment's children, and handleViewPagerBack applies it to the pager's current page. A
 * fragment takes part only if it is visible, has its user-visible hint set, and implements
 * BackPressable.
 */
package app.backpress

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

object FragmentBackHandler {

    fun handleChildFragmentBack(fragment: Fragment): Boolean {
        return handleBackPressed(fragment.childFragmentManager)
    }

    fun handleBackPressed(fragmentManager: FragmentManager): Boolean {
        val fragments = fragmentManager.fragments ?: return false
        // Walks in reverse so the most recently added fragment gets the first chance.
        for (i in fragments.indices.reversed()) {
            val fragment = fragments[i]
            if (handleFragmentBack(fragment)) {
                return true
            }
        }
        // Reached only when no fragment handled the press; a non-empty back stack then counts as
        // handled.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return true
        }
        return false
    }

    fun handleViewPagerBack(vp: ViewPager?): Boolean {
        if (vp == null) {
            return false
        }
        val adapter = vp.adapter ?: return false
        return handleFragmentBack(
            when (adapter) {
                is FragmentPagerAdapter -> adapter.getItem(vp.currentItem)
                is FragmentStatePagerAdapter -> adapter.getItem(vp.currentItem)
                else -> null
            }
        )
    }

    fun handleFragmentBack(fragment: Fragment?): Boolean {
        // All four conditions must hold; a hidden or non-BackPressable fragment returns false
        // without being called.
        return fragment != null && fragment.isVisible && fragment.userVisibleHint && fragment is BackPressable && (fragment as BackPressable).onBackPressed()
    }

}
