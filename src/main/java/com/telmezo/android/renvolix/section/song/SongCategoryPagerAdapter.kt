/*
 * Supplies a two-page pager holding a category fragment and a playlist collection fragment. The
 * tab titles come from app string resources in the same order. Each page fragment is created once
 * per adapter and returned for every getItem call. Only the visible page is moved to the resumed
 * state.
 */
package com.telmezo.android.renvolix.section.song

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

class SongCategoryPagerAdapter(private val fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: Array<Fragment> = arrayOf(
            SongCategoryFragment.newInstance(), PlaylistCollectionFragment.Companion.newInstance().apply {
        localPathParent = SongCategoryRootActivity::class.java.name
        localPathId = "songlist"
    }
    )

    /**
     * The order here must match the fragments array, because getPageTitle uses the same position
     * to index both arrays.
     */
    val names: Array<String> = arrayOf(App.instance.getString(R.string.song_category_tab_cat),
            App.instance.getString(R.string.song_category_tab_song_list))

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = names[position]

}
