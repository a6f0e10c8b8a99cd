/*
 * Supplies ViewPager2 with one SongRankFragment per rank key in list, each built from the song id,
 * tab and song held here. updateData sets those values and five fixed keys. Item ids are the hash
 * of each key, and containsItem accepts any id handed out so far. getItem looks up an already
 * created page through the fragment tag.
 */
package com.telmezo.android.renvolix.section.song

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.data.bean.Song

class SongDetailVpAdapter(private var fm: Fragment) : FragmentStateAdapter(fm) {

    var list: MutableList<String> = arrayListOf()
    var songId: String? = null
    var tab: String? = null
    var mSong: Song? = null

    override fun createFragment(position: Int): Fragment {
        val rank = list[position]
        return SongRankFragment.newInstance(songId, rank, tab, mSong)
    }

    fun getItem(position: Int) : KaraBaseFragment? {
        // FragmentStateAdapter tags its pages "f" plus the item id in the host's child manager.
        // The result is null if the page isn't created yet or isn't a KaraBaseFragment.
        val fragment = fm.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
        if (fragment is KaraBaseFragment) {
            return fragment
        }
        return null
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private val longIdSet= mutableSetOf<Long>()

    override fun getItemId(position: Int): Long {
        // The same key always yields the same id, so a key keeps its id across updateData calls.
        val longId = list[position].hashCode().toLong()
        longIdSet.add(longId)
        return longId
    }

    override fun containsItem(itemId: Long): Boolean {
        return longIdSet.contains(itemId)
    }

    /**
     * The fields are set before notifyDataSetChanged so fragments created after the refresh
     * receive these values.
     */
    fun updateData(songId: String, tab: String?, mSong: Song?) {
        this.songId = songId
        this.mSong = mSong
        this.tab = tab
        list.run {
            clear()
            add("new_pop")
            add("gift")
            add("popularity")
            add("challenge")
            add("vocal")
            notifyDataSetChanged()
        }
    }
}
