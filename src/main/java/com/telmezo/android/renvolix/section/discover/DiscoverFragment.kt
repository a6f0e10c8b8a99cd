/*
 * Hosts the discover page: a ViewPager2 of feed pages with a tab indicator above it, both driven
 * by DiscoverViewModel. The view model's tab list fills the pager and rebuilds the indicator,
 * while a second LiveData hides or shows the indicator. The feed tab request goes out last, after
 * both observers are registered.
 */
package com.telmezo.android.renvolix.section.discover

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.databinding.FragmentDiscoverBinding
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 《探索》页面：顶部标签与各信息流页面
 */
@AndroidEntryPoint
class DiscoverFragment : KaraFragment<FragmentDiscoverBinding>() {

    companion object {
        fun newInstance(): DiscoverFragment = DiscoverFragment()
    }

    // The feed pages share this view model through requireParentFragment().
    private val viewModel: DiscoverViewModel by viewModels()

    override fun bindingView(): FragmentDiscoverBinding = FragmentDiscoverBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DiscoverPagerAdapter(this, mViewBinding.discoverViewpager.height)
        mViewBinding.discoverViewpager.adapter = adapter
        // Each new tab list replaces the pages and builds a new navigator, so the tab titles
        // follow the latest list; a tab without a name gets an empty title.
        viewModel.feedDataLiveData.observe(viewLifecycleOwner) { tabs ->
            adapter.updateData(tabs.toMutableList())
            val navigator = CommonNavigator(requireContext())
            navigator.adapter = TipTabAdapter(requireContext(), TipTabStyle(tabs.map { it.name ?: "" }.toTypedArray())) { index ->
                mViewBinding.discoverViewpager.currentItem = index
            }
            mViewBinding.discoverMagicIndicator.navigator = navigator
            // Bound after the new navigator is set, so the indicator follows the pager's page
            // changes.
            ViewPager2Helper.bind(mViewBinding.discoverMagicIndicator, mViewBinding.discoverViewpager)
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the pager doesn't shift when
        // the indicator hides.
        viewModel.hideIndicatorLiveData.observe(viewLifecycleOwner) { hide ->
            mViewBinding.discoverMagicIndicator.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        }
        viewModel.requestFeedTab()
    }
}
