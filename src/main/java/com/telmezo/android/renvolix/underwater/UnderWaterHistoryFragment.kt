/*
 * Shows a bottom-sheet dialog that lists sea-history entries, which the view model loads page by
 * page using a cursor. onViewCreated first sets up the list and the load-more footer, then
 * subscribes to the view model's results, then starts the first load. A result with cursor 0
 * replaces the list and any later result appends to it. Each result also decides whether the
 * title, the empty/retry state and further loading are shown.
 */
package com.telmezo.android.renvolix.underwater

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.databinding.UnderWaterHistoryDailogBinding
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible

class UnderWaterHistoryFragment :
    BaseBottomSheetDialogFragment<UnderWaterHistoryDailogBinding>() {

    private val viewModel by viewModels<UnderWaterHistoryVM>()

    /**
     * Lazy creation means the same adapter instance that initView attaches is the one the observer
     * fills.
     */
    private val adapter by lazy {
        UnderWaterHistoryAdapter()
    }

    /**
     * Retry restarts from scratch through initData, so the list is cleared and the loading state
     * returns.
     */
    private val retryListener = View.OnClickListener {
        initData()
    }

    private fun initData() {
        viewModel.loadData(true)
        // Clearing the rows here keeps old entries from showing behind the loading state.
        adapter.refreshData(emptyList())
        mViewBinding.underWaterHistoryRecyclerTitle.setInvisible()
        mViewBinding.underWaterHistoryEmpty.loading()
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed, so
        // the binding is never touched afterwards.
        viewModel.underWaterDetail.observe(viewLifecycleOwner) {
            when (it) {
                is LoadCursorResult.Success -> {
                    //设置数据
                    it.data?.seaHistory?.let { songInfos ->
                        if (it.cursor == 0L) {
                            // A cursor of 0 marks the first page, so its entries replace the list,
                            // while any other cursor appends them.
                            adapter.refreshData(songInfos)
                        } else {
                            adapter.addData(songInfos)
                        }
                    }
                    //设置Empty状态
                    if (it.data?.seaHistory.isNullOrEmpty() && it.cursor == 0L) {
                        // Only an empty first page shows the empty view. For example, cursor 0
                        // with null history shows retry, but an empty later page keeps the rows
                        // already shown.
                        mViewBinding.underWaterHistoryRecyclerTitle.setInvisible()
                        mViewBinding.underWaterHistoryEmpty.loadEmpty(retryListener)
                    } else {
                        mViewBinding.underWaterHistoryRecyclerTitle.setVisible()
                        mViewBinding.underWaterHistoryEmpty.loadComplete()
                    }

                    //设置刷新
                    val wasLast = it.data?.pagination?.nextCursorStr.isNullOrEmpty().not()
                    // A non-empty next cursor means more pages exist, so the footer stays ready; a
                    // null or empty one ends loading.
                    if (wasLast) {
                        mViewBinding.underWaterHistoryRefreshLayout.finishLoadMore()
                    } else {
                        mViewBinding.underWaterHistoryRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                is LoadCursorResult.Error -> {
                    ToastUtils.toastErrorFragmentDefault(this, it.err)
                    // The footer is released on every error, so load-more can be tried again.
                    mViewBinding.underWaterHistoryRefreshLayout.finishLoadMore()
                    // A failed first page leaves nothing to show and offers retry, while a failed
                    // later page keeps the existing rows.
                    if (it.cursor == 0L) {
                        mViewBinding.underWaterHistoryRecyclerTitle.setInvisible()
                        mViewBinding.underWaterHistoryEmpty.loadEmpty(retryListener)
                    } else {
                        mViewBinding.underWaterHistoryRecyclerTitle.setVisible()
                        mViewBinding.underWaterHistoryEmpty.loadComplete()
                    }
                }
            }
        }
    }

    private fun initView() {
        disableDraggable()
        mViewBinding.underWaterHistoryClose.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.underWaterHistoryList.apply {
            adapter = this@UnderWaterHistoryFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Pull-to-refresh is off, so restarting happens only through retry.
        mViewBinding.underWaterHistoryRefreshLayout.setEnableRefresh(false)
        mViewBinding.underWaterHistoryRefreshLayout.setOnLoadMoreListener {
            viewModel.loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter before any result can reach the observer.
        initView()
        initObserver()
        initData()
    }

    override fun bindingView(): UnderWaterHistoryDailogBinding {
        return UnderWaterHistoryDailogBinding.inflate(layoutInflater)
    }

    companion object {

        const val TAG = "UnderWaterHistoryFragment"

        fun show(fg: Fragment) {
            UnderWaterHistoryFragment().showDialog(fg, TAG)
        }

    }

}
