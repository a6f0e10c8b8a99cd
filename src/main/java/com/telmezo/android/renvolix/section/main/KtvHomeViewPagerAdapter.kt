/*
 * Supplies ViewPager2 pages from a list of string tab keys, building a lounge or live-feed
 * fragment for each key and tagging it with MainActivity's class name. A page's item id is its
 * key's hash code. pageIds records the ids whose fragments were created, so containsItem accepts
 * only those, and refreshData replaces the keys, forgets the ids and notifies the pager.
 */
package com.telmezo.android.renvolix.section.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.live.fragment.LiveFeedFragment
import com.telmezo.android.renvolix.section.ktv.feed.LoungeFragment

class KtvHomeViewPagerAdapter : FragmentStateAdapter {
    /**
     * Set by both constructors and passed to each created fragment through setLocalPathId.
     */
    private var tag = ""

    private val fgTypeList: MutableList<String> by lazy {
        mutableListOf()
    }

    constructor(fg: Fragment) : super(fg) {
        getPageNodeTag()
    }

    private val pageIds: HashSet<Long> by lazy {
        hashSetOf()
    }

    constructor(ac: FragmentActivity) : super(ac) {
        getPageNodeTag()
    }

    private fun getPageNodeTag() {
        tag = MainActivity::class.java.name
    }


    /**
     * After refreshData this is false for every id until createFragment runs for that position
     * again.
     */
    override fun containsItem(itemId: Long): Boolean {
        return pageIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        pageIds.add(getItemId(position))
        // Any key other than the two below throws.
        return when (fgTypeList[position]) {
            "ktv_house" -> LoungeFragment.newInstance()
                .apply { setLocalPathId(tag) }
            "live_house" -> LiveFeedFragment.newInstance().apply { setLocalPathId(tag) }
            else -> throw IllegalArgumentException("max = 3")
        }
    }

    /**
     * A position at or past the end returns an empty string instead of throwing.
     */
    fun getItem(position: Int): String = if (position < fgTypeList.size) {
        fgTypeList[position]
    } else {
        ""
    }

    override fun getItemCount(): Int {
        return fgTypeList.size
    }

    /**
     * Equal keys in the list get the same id.
     */
    override fun getItemId(position: Int): Long {
        return fgTypeList[position].hashCode().toLong()
    }

    fun getPositionByTab(tabId: String): Int {
        // Returns -1 when the tab key is not in the list.
        return fgTypeList.indexOf(tabId)
    }

    fun refreshData(list: List<String>) {
        fgTypeList.clear()
        fgTypeList.addAll(list)
        // Cleared before notifying, so fragments from the old list are no longer reported as
        // contained.
        pageIds.clear()
        notifyDataSetChanged()
    }
}
