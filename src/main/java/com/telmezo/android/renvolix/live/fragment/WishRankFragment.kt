/*
 * Shows a full-screen dialog listing a paged ranking for one bottle, with data loaded through
 * BottleVM. On view creation the fragment wires the list, the refresh layout and the empty view,
 * then subscribes to rankList, then requests the first page. Load-more requests call the same
 * method with false as the second argument. Each page that arrives is appended to the adapter, and
 * an empty page or a null pagination turns load-more off. Callers build it through newInstance,
 * which sets the bottle and the click and close callbacks.
 */
package com.telmezo.android.renvolix.live.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentWishRankBinding
import com.telmezo.android.renvolix.live.adapter.WishRankAdapter
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.viewmodels.BottleVM
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class WishRankFragment: KaraDialogFragment<FragmentWishRankBinding>() {

    private val bottleVM by viewModels<BottleVM>()
    /**
     * Clicks are ignored if clickWishAudience was never set, as when the system recreates the
     * fragment without newInstance.
     */
    private val mAdapter: WishRankAdapter by lazy { WishRankAdapter({ user -> clickWishAudience?.invoke(user) }) }

    private var liveId: String? = null
    private var bottleData: BottleData? = null

    private var clickWishAudience: ((User) -> Unit)? = null
    private var hideWishRankFragment: (() -> Unit)? = null

    private fun initData() {
        bottleVM.getBottleRankList(bottleData?.bottleId)
    }

    private fun initObservers() {
        bottleVM.rankList.observe(viewLifecycleOwner) {
            mViewBinding.wishRankRefreshLayout.finishLoadMore()
            // finishLoadMore has already run, so the footer stops in both branches; an empty page
            // or a missing pagination ends further paging instead of appending.
            if (it.isNullOrEmpty() || bottleVM.pagination == null) {
                mViewBinding.wishRankRefreshLayout.setEnableLoadMore(false)
            } else {
                mAdapter.addData(it)
            }
            // The empty state checks the adapter's total count, not the latest page, so an empty
            // last page after earlier items still shows the list.
            if (mAdapter.datas.size <= 0) {
                mViewBinding.emptyView.loadEmpty()
            } else {
                mViewBinding.emptyView.loadComplete()
            }
        }
    }

    private fun initView() {
        mViewBinding.wishRankRecyclerview.adapter = mAdapter
        mViewBinding.wishRankRefreshLayout.setOnLoadMoreListener {
            bottleVM.getBottleRankList(bottleData?.bottleId, false)
        }
        mViewBinding.wishRankClose.setOnClickListener {
            hideWishRankFragment?.invoke()
        }
        // Retrying from the empty or failed state repeats the one-argument first-page request that
        // initData makes.
        mViewBinding.emptyView.loadEmpty {
            bottleVM.getBottleRankList(bottleData?.bottleId)
        }
        mViewBinding.emptyView.loadFail {
            bottleVM.getBottleRankList(bottleData?.bottleId)
        }
        // The view shows loading until the first rankList emission sets empty or complete.
        mViewBinding.emptyView.loading()
    }

    /**
     * This runs from onStart, after the dialog exists, so its window can fill the screen with no
     * padding and no dimming behind it.
     */
    private fun setLayoutParams() {
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = layoutParams
        dialog?.window?.decorView?.setPadding(0,0,0,0)
        dialog?.window?.setDimAmount(0f)
    }

    override fun bindingView(): FragmentWishRankBinding {
        return FragmentWishRankBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.common_dialog_fullscreen)
    }

    override fun onStart() {
        super.onStart()
        setLayoutParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Views and the adapter are wired before observing, so the first emission can update them.
        initObservers()
        initData()
    }

    companion object {
        /**
         * The values are set as plain fields, not saved arguments, so a recreated fragment has
         * null bottleData and null callbacks.
         */
        fun newInstance(
            liveId: String?,
            bottleData: BottleData?,
            clickWishAudience: (User) -> Unit,
            hideWishRankFragment: () -> Unit
        ): WishRankFragment {
            val wishRankFragment = WishRankFragment()
            wishRankFragment.liveId = liveId
            wishRankFragment.bottleData = bottleData
            wishRankFragment.clickWishAudience = clickWishAudience
            wishRankFragment.hideWishRankFragment = hideWishRankFragment
            return wishRankFragment
        }
    }
}
