package com.telmezo.android.renvolix.section.me.personal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListFragment

/**
 * ViewPager2 adapter for the personal profile page tabs.
 * It manages the creation of Moment, Dynamic, Chorus, UGC, and Lounge fragments.
 * The tabs are set through refreshData; the visit source decides the parent path given to each fragment.
 */
class PersonalViewPagerAdapter :
    FragmentStateAdapter {

    constructor(fg: Fragment, visitSource: Int) : super(fg) {
        getPageNodeTag(visitSource)
    }

    constructor(ac: FragmentActivity, visitSource: Int) : super(ac) {
        getPageNodeTag(visitSource)
    }

    companion object {
        const val VISIT_PROFILE = 1
        const val VISIT_MINE = 0
    }

    private var parent: String = ""
    private val fgTypeList by lazy(FgTypeListFactory)
    private val pageIds by lazy(PageIdSetFactory)

    /**
     * Any other source leaves parent empty, which also selects PersonalMomentFragment for tab 0.
     */
    private fun getPageNodeTag(visitSource: Int) {
        parent = when (visitSource) {
            VISIT_PROFILE -> {
                "com.telmezo.android.renvolix.section.me.ProfileActivity"
            }
            VISIT_MINE -> {
                "com.telmezo.android.renvolix.section.me.MineFragment"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * FragmentStateAdapter asks this to decide whether a saved fragment still belongs; ids of the
     * tabs currently in the list count.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fgTypeList.any { it.toLong() == itemId }
    }

    override fun getItemCount() = fgTypeList.size

    override fun createFragment(position: Int): Fragment {
        // Records the tab type as a live item id.
        pageIds.add(fgTypeList[position].toLong())
        return when (fgTypeList[position]) {
            0 -> {
                if (parent == "com.telmezo.android.renvolix.section.me.MineFragment") {
                    PersonalMineMomentFragment.newInstance().apply {
                        localPathParent = parent
                    }
                } else {
                    PersonalMomentFragment.newInstance().apply {
                        localPathParent = parent
                    }
                }
            }
            1 -> {
                PersonalDynamicFragment.newInstance().apply { localPathParent = parent }
            }
            2 -> {
                PersonalChorusFragment.newInstance().apply { localPathParent = parent }
            }
            3 -> {
                LoungeMineListFragment.newInstance("profile").apply { localPathParent = parent;localPathId="ktv_lounge" }
            }
            4 -> {
                PersonalUgcFragment.newInstance().apply { localPathParent = parent }
            }
            else -> {
                // Types outside 0 to 4 throw here, since refreshData accepts any integers.
                throw IllegalArgumentException("max = ${4}")
            }
        }
    }

    /**
     * Item ids are the tab types themselves, so the list must not repeat a type.
     */
    override fun getItemId(position: Int): Long = fgTypeList[position].toLong()

    /**
     * Gives -1 when the tab is absent; getTabByPosition also gives -1 for out-of-range positions.
     */
    fun getPositionByTab(tab: Int): Int = fgTypeList.indexOf(tab)

    fun getTabByPosition(pos: Int): Int {
        return fgTypeList.getOrNull(pos) ?: -1
    }

    fun refreshData(list: List<Int>) {
        fgTypeList.clear()
        fgTypeList.addAll(list)
        // Old ids are dropped; a page counts as present while its tab is in the list.
        pageIds.clear()
        notifyDataSetChanged()
    }
}
