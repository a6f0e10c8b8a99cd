/*
 * Gives a ViewPager2 one search result fragment per SearchTab, choosing the fragment class from
 * the tab's tabId. Each tab's hashCode is its item id, and longIdSet records those ids so that
 * containsItem can tell FragmentStateAdapter which saved fragments still belong to a tab.
 * updateData swaps the tab list and rebuilds the set before notifying, and getItem finds an
 * already created fragment by the "f" plus item id tag that FragmentStateAdapter gives its
 * fragments.
 */
package com.telmezo.android.renvolix.section.search.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.section.discover.EmptyPlaceHolderFragment
import com.telmezo.android.renvolix.section.search.result.SearchAllFragment
import com.telmezo.android.renvolix.section.search.result.SearchChorusFragment
import com.telmezo.android.renvolix.section.search.result.SearchMvFragment
import com.telmezo.android.renvolix.section.search.result.SearchSongFragment
import com.telmezo.android.renvolix.section.search.result.SearchTab
import com.telmezo.android.renvolix.section.search.result.SearchUserFragment

class SearchResultPagerAdapter(
    val fm: Fragment,
    var datas: List<SearchTab> = ArrayList(),
    var refer: String? = null,
    var extra: HashMap<String, String>? = null
) : FragmentStateAdapter(fm) {

    /**
     * These are the ids handed out by getItemId. The set is rebuilt in updateData, so ids of tabs
     * that were removed no longer count as contained.
     */
    private val longIdSet = LinkedHashSet<Long>()
    override fun containsItem(itemId: Long): Boolean {
        return longIdSet.contains(itemId)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Every call also records the id, so ids asked for at any position count as contained even
     * before updateData runs.
     */
    override fun getItemId(position: Int): Long {
        // 以 tab 对象的 hashCode 作为 id
        val tabIdHashCode = datas[position].hashCode().toLong()
        // 记录已生成的 id，供 containsItem 判断
        longIdSet.add(tabIdHashCode)
        return tabIdHashCode
    }

    override fun createFragment(position: Int): KaraBaseFragment {
        // An unknown tabId gets a placeholder fragment keyed by its position, so position 3 passes
        // "3".
        when (datas[position].tabId) {
            "all" -> return SearchAllFragment.newInstance(refer, extra)
            "song" -> return SearchSongFragment.newInstance(
                refer = refer,
                extra = extra
            )
            "mv" -> return SearchMvFragment.newInstance(
                refer = refer,
                extra = extra
            )
            "chorus" -> return SearchChorusFragment.newInstance(
                refer = refer,
                extra = extra
            )
            "user" -> return SearchUserFragment.newInstance(refer, extra)
            else -> return EmptyPlaceHolderFragment.create(position.toString())
        }
    }

    fun getItem(position: Int): KaraBaseFragment? {
        // Returns null when the fragment for that position has not been created yet or is not a
        // KaraBaseFragment.
        return fm.childFragmentManager.findFragmentByTag("f" + getItemId(position)) as? KaraBaseFragment
    }


    fun updateData(data: List<SearchTab>) {
        datas = data
        longIdSet.clear()
        // The set is rebuilt before notifying, so fragments whose tab ids are gone no longer count
        // as contained.
        data.forEach { longIdSet.add(it.hashCode().toLong()) }
        notifyDataSetChanged()
    }
}
