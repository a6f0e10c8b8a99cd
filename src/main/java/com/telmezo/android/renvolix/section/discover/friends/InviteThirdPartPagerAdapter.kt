package com.telmezo.android.renvolix.section.discover.friends

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of the invite screens (friends, invite, moments): one fragment a tab, titled in the
 * same order. Every slot of fragments is filled by the screens before the adapter is set.
 */
class InviteThirdPartPagerAdapter(
    fm: FragmentManager,
    private val fragments: Array<out Fragment?>,
    private val titles: Array<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]!!

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
