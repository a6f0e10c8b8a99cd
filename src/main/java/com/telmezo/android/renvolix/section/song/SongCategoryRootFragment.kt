/*
 * Shows the song section as a view pager filled by SongCategoryPagerAdapter, with a scaling tab
 * strip, a back button forwarded to the host activity, and a starting page taken from the "TYPE"
 * argument. newInstance stores that argument. onViewCreated sets the adapter first, then builds
 * the tabs from its names, then applies the starting page.
 */
package com.telmezo.android.renvolix.section.song

import android.os.Bundle
import android.view.View

import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.ScaleTabAdapter
import com.telmezo.android.renvolix.common.baseview.TabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentSongCategoryRootBinding
import com.telmezo.android.renvolix.section.search.SearchActivity

import net.lucode.hackware.magicindicator.ViewPagerHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SongCategoryRootFragment : KaraFragment<FragmentSongCategoryRootBinding>() {

    private lateinit var pagerAdapter: SongCategoryPagerAdapter

    override fun getPathId() = "group"

    companion object {
        const val PAGE_CATEGORY = "category"
        const val PAGE_PLAYLIST = "playlist"

        /**
         * PAGE_CATEGORY opens on page 0 and PAGE_PLAYLIST on page 1. Any other string leaves the
         * pager on its default item.
         */
        fun newInstance(type: String): SongCategoryRootFragment {
            return SongCategoryRootFragment().apply {
                val bundle = Bundle()
                bundle.putString("TYPE", type)
                arguments = bundle
            }
        }
    }

    private fun back() {
        activity?.onBackPressed()
    }

    private fun initIndicator(names: Array<String>) {
        val commonNavigator = CommonNavigator(context)
        // Tapping a tab moves the pager to that position. The ViewPagerHelper binding below
        // handles the other direction, so the strip follows swipes.
        commonNavigator.adapter =
            ScaleTabAdapter(requireContext(), TabStyle(names)) { position ->
                mViewBinding.viewPager.currentItem = position
            }
        mViewBinding.tabLayout.navigator = commonNavigator
        commonNavigator.isFollowTouch = false
        ViewPagerHelper.bind(mViewBinding.tabLayout, mViewBinding.viewPager)
    }

    private fun setFirstPage(type: String) {
        when (type) {
            PAGE_CATEGORY -> mViewBinding.viewPager.setCurrentItem(0, false)
            // Passing false jumps straight to the page without a scroll animation.
            PAGE_PLAYLIST -> mViewBinding.viewPager.setCurrentItem(1, false)
            else -> return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = SongCategoryPagerAdapter(childFragmentManager)
        mViewBinding.viewPager.adapter = pagerAdapter
        initIndicator(pagerAdapter.names)
        mViewBinding.toolbarBack.setOnClickListener { back() }

        arguments?.let {
            // The PAGE_CATEGORY default applies only when "TYPE" is missing or null. With no
            // arguments bundle at all, this block never runs.
            val categoryName = it.getString("TYPE", PAGE_CATEGORY)
            categoryName?.let { type -> setFirstPage(type) }
        }
    }

    override fun bindingView(): FragmentSongCategoryRootBinding {
        return FragmentSongCategoryRootBinding.inflate(layoutInflater)
    }

    /**
     * The event is logged even when no activity is attached and no search is started.
     */
    private fun startSearch() {
        activity?.let {
            SearchActivity.startRootSearchForResult(it)
        }
        UmengLogger.logEvent("search", "enter_bar")
    }
}
