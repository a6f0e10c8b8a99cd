/*
 * Shows a family's history notices in a pull-to-refresh, load-more list. The activity reads a
 * family id from its launch intent, logs an entry event, then asks the view model for messages,
 * passing whether the request is a refresh. The view model reports progress through stateLiveData,
 * while the items are read from its noticesList. The observer copies that list into the nested
 * adapter and switches the empty view between loading, empty, failed and content. The isLoading
 * flag, set by any non-terminal state, stops a second request from starting while one is in
 * flight.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyHistoryMsgBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyHistoryMsgBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyNotice
import com.telmezo.android.renvolix.utils.formatTimeOrDate
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FamilyHistoryMsgActivity : KaraActivity<ActivityFamilyHistoryMsgBinding>() {

    companion object {
        /**
         * Stores the id under "family_id", the same key onCreate reads back.
         */
        fun start(context: Context, familyId: Long) {
            val intent = Intent(context, FamilyHistoryMsgActivity::class.java)
            intent.putExtra("family_id", familyId)
            context.startActivity(intent)
        }
    }

    private val viewModel: FamilyHistoryMsgViewModel by viewModels()
    private val mAdapter = FamilyHistoryMsgActivity.Adapter()
    private var isLoading = false

    /**
     * Retry from the empty or failed view reruns initData, so the loading indicator shows again
     * before the refresh starts.
     */
    private val mOnRetryListener = View.OnClickListener {
        initData()
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent, getLongExtra falls back to 0.
        viewModel.familyId = intent?.getLongExtra("family_id", 0)

        val map = hashMapOf("family_id" to viewModel.familyId.toString())
        UmengLogger.logEventWithParams(
            event = "allmember_message",
            label = "allmember_receive_enter",
            extra = map,
        )

        initView()
        initObserver()
        // The observer is registered before initData sends the first request.
        initData()
    }

    override fun bindingView(): ActivityFamilyHistoryMsgBinding {
        return ActivityFamilyHistoryMsgBinding.inflate(layoutInflater)
    }

    private fun initView() {
        mViewBinding.refreshLayout.apply {
            setOnRefreshListener {
                loadData(true)
            }
            setOnLoadMoreListener {
                loadData(false)
            }
        }
        mViewBinding.recyclerview.adapter = mAdapter

        mViewBinding.emptyView.setEmptyText(getString(R.string.Family_MessageEmpty))

        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        // A refresh or load-more gesture is dropped while a request is still pending. The
        // gesture's indicator is then stopped only when the next state arrives.
        if (isLoading) {
            return
        }
        viewModel.getMsgList(isRefresh)
    }

    private fun initObserver() {
        viewModel.stateLiveData.observe(this) {
            val list = viewModel.noticesList
            // Both indicators are stopped on every state, including the in-progress one, before
            // the state is inspected.
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()

            when (it) {
                FamilyHistoryMsgViewModel.LoadState.NORMAL -> {
                    isLoading = false
                    mAdapter.setData(list)
                    mViewBinding.refreshLayout.finishLoadMore()
                    // An empty result shows the empty view with a retry action instead of a blank
                    // list.
                    if (list.isEmpty()) {
                        mViewBinding.emptyView.loadEmpty(mOnRetryListener)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }
                FamilyHistoryMsgViewModel.LoadState.ERROR -> {
                    isLoading = false
                    // On error the adapter is left untouched. Items already shown stay visible,
                    // and the failure view appears only when there is nothing to show.
                    if (list.isEmpty()) {
                        mViewBinding.emptyView.loadFail(mOnRetryListener)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }
                FamilyHistoryMsgViewModel.LoadState.COMPLETE -> {
                    //没有更多数据啦～
                    isLoading = false
                    mAdapter.setData(list)
                    // Marks the end of the data so further load-more gestures stop asking for
                    // pages.
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    if (list.isEmpty()) {
                        mViewBinding.emptyView.loadEmpty(mOnRetryListener)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }
                else -> {
                    // Any state other than NORMAL, ERROR or COMPLETE counts as a request in flight
                    // and blocks loadData.
                    isLoading = true
                }
            }
        }
    }

    class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * The adapter keeps its own list, filled only through setData.
         */
        private val dataList = ArrayList<FamilyNotice>()

        class ViewHolder(val v: ItemFamilyHistoryMsgBinding) :
            KaraViewHolder<ItemFamilyHistoryMsgBinding>(v)

        override fun getItemCount(): Int {
            return dataList.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<FamilyNotice>) {
            dataList.clear()
            if (data.isNotEmpty()) {
                dataList.addAll(data)
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position in 0..dataList.size) {
                val data = dataList[position]
                holder.v.apply {
                    // The notice's ts is shown through formatTimeOrDate, and the text is shown as
                    // it stands.
                    noticeTimeTv.text = formatTimeOrDate(data.ts)
                    noticeTextTv.text = data.text
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemFamilyHistoryMsgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }
    }

}
