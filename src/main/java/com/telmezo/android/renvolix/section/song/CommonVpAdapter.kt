/*
 * Serves a fixed array of fragments to a ViewPager, one page for each array element, in array
 * order.
 */
package com.telmezo.android.renvolix.section.song

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommonVpAdapter(fm: FragmentManager, val fragments: Array<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
