/*
 * Feeds a fixed list of fragment instances to ViewPager2. Each fragment's hashCode serves as its
 * item id, so after updateData swaps the list, FragmentStateAdapter can tell which pages still
 * exist.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class GiftRankPagerAdapter(
        ac: FragmentActivity,
        private var fragments: List<Fragment>
) : FragmentStateAdapter(ac) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment =
        fragments[position]

    /**
     * The id stays stable only while the same fragment instance stays in the list.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { it.hashCode().toLong() == itemId }

    /**
     * This replaces the whole list and then refreshes every page.
     */
    fun updateData(fgs: List<Fragment>) {
        fragments = fgs
        notifyDataSetChanged()
    }
}
