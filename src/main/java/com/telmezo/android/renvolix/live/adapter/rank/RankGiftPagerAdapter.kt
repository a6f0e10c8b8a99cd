/*
 * Supplies a three-page pager of gift-ranking fragments for one room, each built from the room id,
 * the current source and its page index, and titled day, week or month from string resources.
 */
package com.telmezo.android.renvolix.live.adapter.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.live.fragment.rank.RankingGiftItemFragment

class RankGiftPagerAdapter(
        fm: FragmentManager,
        val roomId: String,
        source: String? = null
) : FragmentPagerAdapter(fm) {
    var source: String? = source
    override fun getCount(): Int {
        return 3
    }

    override fun getItem(position: Int): Fragment {
        return RankingGiftItemFragment.newInstance(roomId, source, position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Any position other than 0 or 1 gets the month title, so index 2 and beyond share it.
        return when (position) {
            0 -> App.instance.getString(R.string.room_rich_list_day)
            1 -> App.instance.getString(R.string.room_rich_list_week)
            else -> App.instance.getString(R.string.room_rich_list_month)
        }
    }
}
