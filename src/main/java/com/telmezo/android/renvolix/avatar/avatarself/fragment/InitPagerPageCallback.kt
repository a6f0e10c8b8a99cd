package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.viewpager2.widget.ViewPager2

/**
 * Overrides only onPageSelected; other page events keep the base class's empty defaults.
 */
private class InitPagerPageCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Nothing to do when a page is selected.
    }
}
