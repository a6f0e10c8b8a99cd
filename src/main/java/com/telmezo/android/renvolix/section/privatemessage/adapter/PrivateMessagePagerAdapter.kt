/*
 * Feeds a ViewPager2 with fragments built by the caller: each page returns the fragment at its
 * index, and the page count is the list size.
 */
package com.telmezo.android.renvolix.section.privatemessage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PrivateMessagePagerAdapter(val activity: FragmentActivity,
                                 val fragmentList: List<Fragment>) :
  FragmentStateAdapter(activity) {
  override fun createFragment(position: Int): Fragment {
    return fragmentList[position]
  }

  override fun getItemCount(): Int {
    return fragmentList.size
  }
}
