/*
 * Supplies the preview pager's pages: one MV page when vocalType is 3, otherwise MV, preview and
 * score pages in that order. The fragments array sets the page count. Each fragment the pager asks
 * for is written back into it, so the array holds the latest instances.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SingPreviewPagerAdapter(
    vocalType: Int,
    playType: Int,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * With vocalType 3 there is one page, so the pager only asks for position 0.
     */
    val fragments: Array<Fragment> = when {
        vocalType == 3 -> {
            arrayOf<Fragment>(SingPreviewMvFragment.newInstance())
        }

        else -> {
            arrayOf<Fragment>(
                SingPreviewMvFragment.newInstance(),
                SingPreviewFragment.newInstance(),
                SingPreviewScoreFragment.newInstance()
            )
        }
    }

    /**
     * position must lie in 0 until fragments.size. A new instance is created on every call and
     * stored in fragments at that position.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> SingPreviewMvFragment.newInstance()
            1 -> SingPreviewFragment.newInstance()
            else -> SingPreviewScoreFragment.newInstance()
        }
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
