/*
 * Supplies ViewPager2 pages, one fragment per song feed. Each feed's item id is the hash of its id
 * string, or 0 when the id is null. longIdSet holds those ids so containsItem reports which feeds
 * are still present. setSongFeed replaces the feeds and notifies the pager.
 */
package com.telmezo.android.renvolix.section.song

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.data.bean.SongFeed

class SongListPagerAdapter(private var fm: Fragment) : FragmentStateAdapter(fm) {

    /**
     * Looks up an already created page by the "f" + item id tag under the host's child fragment
     * manager. Returns null if the page is not created yet or is not a KaraBaseFragment.
     */
    fun getItem(position: Int): KaraBaseFragment? {
        return fm.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? KaraBaseFragment
    }

    private val list = mutableListOf<SongFeed>()

    /**
     * Ids of the current feeds, rebuilt whenever the feeds are set, so containsItem is true only
     * for feeds still in the list.
     */
    private val longIdSet = mutableSetOf<Long>()

    override fun containsItem(itemId: Long): Boolean {
        return longIdSet.contains(itemId)
    }

    fun getCount(): Int {
        return list.size
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        val songFeed = list[position]
        // Feeds with a null id, or ids whose hashes collide, share one item id.
        val id = songFeed.id?.hashCode()?.toLong() ?: 0
        longIdSet.add(id)
        return id
    }

    /**
     * Two feed ids pick dedicated fragments; every other feed gets a SongListFragment.
     */
    override fun createFragment(position: Int): KaraBaseFragment {
        val songFeed = list[position]
        return when(songFeed.id) {
            "song_feed_tab_group" -> {
                PlaylistCollectionFragment.newInstance(true)
            }
            "song_feed_tab_age" -> {
                SongAgeListFragment.newInstance(songFeed)
            }
            else -> {
                SongListFragment.newInstance(songFeed)
            }
        }
    }

    fun setSongFeed(list: List<SongFeed>) {
        this.list.clear()
        longIdSet.clear()
        // Feeds with an empty name or url are dropped, so they get no page.
        list.filter { it.name.isNotEmpty() && it.url.isNotEmpty() }.forEach {
            this.list.add(it)
            longIdSet.add(it.id?.hashCode()?.toLong() ?: 0)
        }
        notifyDataSetChanged()
    }
}
