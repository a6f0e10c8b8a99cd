/*
 * Pages a fixed list of prebuilt fragments in a ViewPager2: the page count is the list size, and
 * each position returns the fragment stored at that index.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment

class SudGameRecordPageAdapter(
    val activity: KaraBaseActivity,
    val frgList: List<KaraBaseFragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return frgList.size
    }

    override fun createFragment(position: Int): Fragment {
        return frgList[position]
    }

}
