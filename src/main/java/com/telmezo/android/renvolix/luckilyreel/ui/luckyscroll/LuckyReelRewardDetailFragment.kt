/*
 * Shows a full-screen dialog that lists the user's lucky-reel reward records, paged by cursor
 * through LuckyReelRewardDetailVM. onViewCreated sets up the views, then subscribes to
 * rewardDetail, then starts the first load, and the load-more footer asks for further pages. Each
 * successful result replaces the list when its cursor is 0 and appends to it otherwise. Each
 * result also shows or hides the three summary views and switches the empty/loading view. A height
 * can be passed to newInstance before showing, and initView applies it to the container.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.luckyscroll

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.databinding.FragmentKtvLuckyScrollMineRewardDetailBinding
import com.telmezo.android.renvolix.luckilyreel.ui.LuckilyReelDialog
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault

class LuckyReelRewardDetailFragment : KaraDialogFragment<FragmentKtvLuckyScrollMineRewardDetailBinding>() {

    companion object {
        const val TAG = "ktv_lucky_scroll_mine_reward_detail"

        /**
         * The height is kept in mHeight and applied in initView. Left null, the container keeps
         * its inflated layout height.
         */
        fun newInstance(height: Int): LuckyReelRewardDetailFragment = LuckyReelRewardDetailFragment().also {
            it.mHeight = height
        }

        fun show(fg: Fragment, height: Int) {
            newInstance(height).showDialog(fg, TAG)
        }
    }

    /**
     * The owner lambda returns this fragment, so the view model lives as long as this dialog, not
     * its parent or the activity.
     */
    private val viewModel: LuckyReelRewardDetailVM
            by viewModels({ this })

    private val adapter by lazy {
        LuckyReelRewardDetailAdapter()
    }

    private var mHeight: Int? = null

    /**
     * Retrying from the empty view reruns initData, which starts again from the first page.
     */
    private val retryListener = View.OnClickListener {
        initData()
    }

    /**
     * The list is cleared and the summary views are hidden while loading, so rows from an earlier
     * attempt never show beside the spinner. The load-more listener calls loadData with no
     * argument, whereas this call passes true.
     */
    private fun initData() {
        viewModel.loadData(true)
        adapter.refreshData(emptyList())
        mViewBinding.luckyScrollMineRewardRewardInfo.setGone()
        mViewBinding.luckyScrollMineRewardPlayCount.setGone()
        mViewBinding.luckyScrollMineRewardTime.setGone()
        mViewBinding.luckyScrollMineRewardEmpty.loading()
    }

    private fun initObserver() {

        viewModel.rewardDetail.observe(viewLifecycleOwner) {
            if (it is LoadCursorResult.Success) {
                it.data?.items?.let { items ->
                    if (it.cursor == 0L) {
                        adapter.refreshData(items)
                    } else {
                        adapter.addData(items)
                    }
                }
                // Only an empty first page shows the empty view with retry. An empty later page
                // leaves the rows already loaded on screen.
                if (it.data?.items.isNullOrEmpty() && it.cursor == 0L) {
                    mViewBinding.luckyScrollMineRewardRewardInfo.setGone()
                    mViewBinding.luckyScrollMineRewardPlayCount.setGone()
                    mViewBinding.luckyScrollMineRewardTime.setGone()
                    mViewBinding.luckyScrollMineRewardEmpty.loadEmpty(retryListener)
                } else {
                    mViewBinding.luckyScrollMineRewardRewardInfo.setVisible()
                    mViewBinding.luckyScrollMineRewardPlayCount.setVisible()
                    mViewBinding.luckyScrollMineRewardTime.setVisible()
                    mViewBinding.luckyScrollMineRewardEmpty.loadComplete()
                }
                // When hasMore is false or null, the footer is set to no-more-data, which stops
                // further load-more requests.
                if (it.data?.hasMore == true) {
                    mViewBinding.refreshLayout.finishLoadMore()
                } else {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else if (it is LoadCursorResult.Error) {
                toastErrorFragmentDefault(it.err)
                mViewBinding.refreshLayout.finishLoadMore()
                // A failed first page falls back to the retry view. A failed later page keeps the
                // existing list visible.
                if (it.cursor == 0L) {
                    mViewBinding.luckyScrollMineRewardRewardInfo.setGone()
                    mViewBinding.luckyScrollMineRewardPlayCount.setGone()
                    mViewBinding.luckyScrollMineRewardTime.setGone()
                    mViewBinding.luckyScrollMineRewardEmpty.loadEmpty(retryListener)
                } else {
                    mViewBinding.luckyScrollMineRewardRewardInfo.setVisible()
                    mViewBinding.luckyScrollMineRewardPlayCount.setVisible()
                    mViewBinding.luckyScrollMineRewardTime.setVisible()
                    mViewBinding.luckyScrollMineRewardEmpty.loadComplete()
                }
            }
        }
    }

    private fun initView() {
        mHeight?.let {
            val cl = mViewBinding.luckyScrollMineRewardContainer.layoutParams
            cl.height = it
            mViewBinding.luckyScrollMineRewardContainer.layoutParams = cl
        }
        mViewBinding.backView.setOnClickListener {
            // The back area also dismisses the current LuckilyReelDialog instance if one exists,
            // while the close button dismisses only this dialog.
            LuckilyReelDialog.getInstance()?.dismissDialog()
            dismissDialog()
        }
        mViewBinding.luckyScrollMineRewardClose.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.luckyScrollMineRewardList.run {

            setAdapter(this@LuckyReelRewardDetailFragment.adapter)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        }
        // Only pull-up paging is enabled; pull-down refresh is off.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadData()
        }
    }

    override fun onResume() {

        dialog?.window?.attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT

        }
        // Assigning the attributes back pushes the edited width and height to the window.
        dialog?.window?.attributes = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        dialog?.window?.setDimAmount(0.0f)
        super.onResume()
    }

    override fun bindingView(): FragmentKtvLuckyScrollMineRewardDetailBinding {
        return FragmentKtvLuckyScrollMineRewardDetailBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter and refresh layout before the observer can deliver data,
        // and initData runs last to trigger the first load.
        initView()
        initObserver()
        initData()
    }
}
