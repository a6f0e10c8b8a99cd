/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager by position. getPageTitle indexes
 * titles with the page position, so both lists must have the same length and order.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LiveMGMainRankPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>, private val titles : ArrayList<String>) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
