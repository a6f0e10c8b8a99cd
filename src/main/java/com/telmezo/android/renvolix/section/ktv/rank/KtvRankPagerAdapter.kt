/*
 * Serves a fixed list of ready-made fragments to a ViewPager2 instead of creating new ones. Item
 * ids come from each fragment object's identity hash, and containsItem checks against the current
 * list. After updateData swaps in a new list, fragments that are no longer present count as
 * removed.
 */
package com.telmezo.android.renvolix.section.ktv.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class KtvRankPagerAdapter(ac: FragmentActivity, private var fragments: List<Fragment>) : FragmentStateAdapter(ac) {

  override fun createFragment(position: Int): Fragment {
    return fragments[position]
  }

  override fun getItemCount(): Int {
    return fragments.size
  }

  override fun getItemId(position: Int): Long {
    // The id is tied to the object, so the same instance listed twice gets one id.
    return System.identityHashCode(fragments[position]).toLong()
  }

  override fun containsItem(itemId: Long): Boolean {
    return fragments.any { System.identityHashCode(it).toLong() == itemId }
  }

  fun updateData(fgs: List<Fragment>) {
    fragments = fgs
    notifyDataSetChanged()
  }
}
