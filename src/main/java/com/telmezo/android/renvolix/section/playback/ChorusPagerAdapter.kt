package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The playback detail pages, in the order of the pager's tab titles: with chorus, the hot and the
 * new chorus lists, then comments and gifts; without, only comments and gifts.
 */
class ChorusPagerAdapter(fm: FragmentManager, private val hasChorus: Boolean) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = if (hasChorus) 3 else 1

    override fun getItem(position: Int): Fragment = when {
        hasChorus && position == 0 -> PlaybackChorusFragment.newInstance(true)
        hasChorus && position == 1 -> PlaybackChorusFragment.newInstance(false)
        else -> PlaybackCommentFragment.newInstance()
    }
}
