/*
 * A fragment that shows one user's gift messages as a paged list, either received or sent,
 * according to the "type" argument. onViewCreated reads that argument first, then initView builds
 * the wallet button, filter selectors, list and refresh listeners, initObserver connects the view
 * model's LiveData, and initData shows the loading state and resets the time filter. Requests go
 * out from loadData, which the option-change observer, pull-to-refresh, load-more and the retry
 * view all call. The shared cursor field carries the paging position between one response and the
 * next request.
 */
package com.telmezo.android.renvolix.section.message

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.databinding.CommonRefreshListV2Binding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.getAppString
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GiftHistoryFragment : Hilt_GiftHistoryFragment<CommonRefreshListV2Binding>() {

    companion object {
        const val TYPE_RECEIVE_GIFT = 1
        const val TYPE_SEND_GIFT = 2

        /**
         * The type is stored under the "type" key. onViewCreated reads it back and falls back to
         * TYPE_RECEIVE_GIFT when the argument is absent.
         */
        fun newInstance(type: Int) = GiftHistoryFragment().apply {
            val args = Bundle()
            args.putInt("type", type)
            setArguments(args)
        }

        /**
         * Page size sent with every receive or send history request.
         */
        const val PAGE_COUNT = 20
    }

    /**
     * Holds the default until onViewCreated reads the argument. It must be set before initView,
     * because the wallet label, the adapter and loadData all branch on it.
     */
    private var type = TYPE_RECEIVE_GIFT

    private val viewModel: GiftHistoryViewModel by viewModels()
    private lateinit var adapter: GiftMsgRvAdapter
    /**
     * Paging position: 0 asks for the first page. After each non-empty page it holds the msgId of
     * the last item.
     */
    private var cursor: Long = 0

    /**
     * The retry view can be clicked after the fragment has detached. Without a context, the
     * reload does not run.
     */
    private val onRetryListener = OnClickListener {
        if (context == null) {
            return@OnClickListener
        }
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    override fun bindingView() = CommonRefreshListV2Binding.inflate(layoutInflater)

    private fun initData() {
        mViewBinding.emptyView.loading()
        mViewBinding.emptyView.setEmptyText(getString(R.string.Message_NewsNull))
        setDefaultTime()
    }

    private fun initObserver() {
        viewModel.filterName.observe(viewLifecycleOwner) { filterName ->
            mViewBinding.giftHistoryContainer.optionsSelector.text = filterName
        }

        viewModel.optionChanged.observe(viewLifecycleOwner) { optionChange ->
            if (!optionChange) return@observe
            val filterYear = this.viewModel.filterYear.value ?: 0
            val filterMonth = this.viewModel.filterMonth.value ?: 0
            // A year and month that are both 0 (or null, read as 0) mean no time filter, so the
            // selector shows the all-time text.
            val timeText = if (filterYear == 0 && filterMonth == 0) {
                getAppString(R.string.all_time)
            } else {
                "${String.format(getAppString(R.string.year_filter_text), filterYear)}/${
                    String.format(
                        getAppString(R.string.month_filter_text), filterMonth
                    )
                }"
            }
            mViewBinding.giftHistoryContainer.timeSelector.text = timeText

            // Any accepted option change restarts the list from the first page.
            loadData(true)
        }

        // first is the page's items (may be null) and second tells whether the page came from a
        // refresh.
        viewModel.messages.observe(viewLifecycleOwner) { massagePair ->
            massagePair.first?.let { list ->
                if (list.isNotEmpty()) {
                    // A refresh replaces the adapter's items, while a load-more page is appended.
                    if (massagePair.second) {
                        adapter.refreshData(list)
                    } else {
                        adapter.addData(list)
                    }
                    // An empty or null page leaves the cursor unchanged, so the next load-more
                    // asks from the same position.
                    cursor = list.last().msgId
                }
            }
            //load next page or no next page
            if (viewModel.hasMore.value == false) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            //refresh done
            if (massagePair.second) {
                mViewBinding.refreshLayout.finishRefresh()
            }
            //refresh empty state
            if (massagePair.second && (massagePair.first?.isEmpty() == true) && (viewModel.hasMore.value != true)) {
                adapter.clearData()
                adapter.notifyDataSetChanged()
                mViewBinding.emptyView.loadEmpty(onRetryListener)
            } else {
                mViewBinding.emptyView.loadComplete()
            }
        }
    }

    private fun initView() {

        if (type == TYPE_RECEIVE_GIFT) {
            mViewBinding.enterWalletContainer.enterToWallet.text = getString(R.string.wallet_coin)
        } else {
            mViewBinding.enterWalletContainer.enterToWallet.text =
                getString(R.string.open_my_gem_wallet)
        }
        mViewBinding.enterWalletContainer.enterToWallet.setOnClickListener {
            UmengLogger.logEvent(
                "message", "gift_wallet"
            )
            // The wallet opens with the current coin amount, or 0 if the wallet LiveData has no
            // value yet.
            it.context.findActivity()?.let { activity ->
                GoldenCoinActivity.start(
                    activity,
                    AccountManager.getWalletLiveData().value?.coinAmount ?: 0, "gift_msg",
                    type = "gemstone"
                )
            }
        }
        mViewBinding.giftHistoryContainer.optionsSelector.setOnClickListener {
            AppLog.logEvent("page", "btn_click", mapOf("btn_name" to "filter_scene"))
            FilterOptionsDialogFragment().show(childFragmentManager, "FilterOptionsDialogFragment")
        }
        mViewBinding.giftHistoryContainer.timeSelector.setOnClickListener {
            AppLog.logEvent("page", "btn_click", mapOf("btn_name" to "filter_month"))
            TimeSelectDialogFragment().show(childFragmentManager, "TimeSelectDialogFragment")
        }

        // The adapter is created here, so initView must run before initObserver's messages
        // observer can use it.
        adapter = GiftMsgRvAdapter(arrayListOf(), viewLifecycleOwner, viewModel, type)
        mViewBinding.commonRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonRv.adapter = adapter
        // Receives the visible positions and logs one detail-show event for each Message whose
        // openText is not blank and whose openUrl contains the given marker.
        mViewBinding.commonRv.addViewImpressionCallback({
            it.forEach { position ->
                val msg = adapter.itemList.getOrNull(position) as? Message
                if (!msg?.openText.isNullOrBlank() && adapter.itemList.getOrNull(position).let { item ->
                        (item as? Message)?.openUrl
                    }?.contains("avatargashupon_rewards") == true) {
                    AppLog.logLabelEvent("avatar", "item_gift_view_detail_show")
                }
            }
        }, adapter = adapter, lifecycleOwner = viewLifecycleOwner)
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        // Registered with the view's lifecycle owner and removed with the same owner in
        // onDestroyView.
        RelationshipManager.observe2(
            viewLifecycleOwner, requireFollowObserver(), requireBlackObserver()
        )
    }

    private fun loadData(refresh: Boolean) {
        if (refresh) {
            // A refresh resets the cursor so the request starts from the first page.
            this.cursor = 0
        }
        if (type == TYPE_RECEIVE_GIFT) {
            viewModel.getGiftReceiveHistory(PAGE_COUNT, cursor, refresh)
        } else {
            viewModel.getGiftSendHistory(PAGE_COUNT, cursor, refresh)
        }
    }

    private fun setDefaultTime() {
        viewModel.setTime(0, 0)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while viewLifecycleOwner is still available to match
        // the registration made in initView.
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initView, which reads type to pick the wallet label and to build the
        // adapter.
        type = arguments?.getInt("type", TYPE_RECEIVE_GIFT) ?: TYPE_RECEIVE_GIFT
        if (type == TYPE_RECEIVE_GIFT) {
            updateNodeId("gift")
        } else {
            updateNodeId("gift_send")
        }
        initView()
        initObserver()
        initData()
        // The page-show event is logged 1500 ms after the view is created, posted on the root
        // view.
        mViewBinding.root.postDelayed({
            AppLog.logLabelEvent("page", "page_show")
        }, 1500)
    }


}
