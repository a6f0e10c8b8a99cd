/*
 * Backs the main ViewPager with three fixed pages that are built once when the adapter is
 * constructed and reused afterwards.
 */
package com.telmezo.android.renvolix.section.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.section.discover.DiscoverFragment
import com.telmezo.android.renvolix.section.me.MineFragment

class MainViewPagerAdapter(private val fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Array order sets the page order: position 0 is DiscoverFragment, 1 is SongHomeFragment and 2
     * is MineFragment, so getCount returns 3.
     */
    private val fragments: Array<KaraFragment<out ViewBinding>> = arrayOf(DiscoverFragment(), SongHomeFragment(), MineFragment())

    override fun getItem(position: Int): Fragment {
        // Positions outside 0..2 throw ArrayIndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
