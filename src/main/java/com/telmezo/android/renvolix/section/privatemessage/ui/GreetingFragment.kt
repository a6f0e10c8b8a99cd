/*
 * Shows a paged list of greeting entries loaded through GreetingViewModel, appends each delivered
 * page to GreetingAdapter, and sets the refresh layout and empty view from each result.
 * onViewCreated runs initView, initListener and initData in that order, so the retry listener, the
 * adapter and the observers are in place before the first load starts. Tapping a row opens its
 * chat URL in a web view. Tapping the greet button asks the view model to greet that user, and the
 * index it reports back updates that row and opens the chat. Clicks and the first resume are
 * logged through AppLog.
 */
package com.telmezo.android.renvolix.section.privatemessage.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GreetingItemData
import com.telmezo.android.renvolix.databinding.FragmentGreetingBinding
import com.telmezo.android.renvolix.section.privatemessage.adapter.GreetingAdapter
import com.telmezo.android.renvolix.section.privatemessage.dialog.EditGreetMessageDialog
import com.telmezo.android.renvolix.section.privatemessage.viewmodel.GreetingViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.widget.EmptyView

class GreetingFragment : KaraFragment<FragmentGreetingBinding>() {

    /**
     * Set on the first onResume, so the page_show event is logged once per fragment instance and
     * not each time the fragment resumes.
     */
    private var isFirstResume: Boolean = false
    private val viewModel: GreetingViewModel = GreetingViewModel()
    private val adapter: GreetingAdapter = GreetingAdapter(mutableListOf())
    /**
     * Retrying from the fail state reloads only while context is non-null.
     */
    private val onRetryListener = View.OnClickListener {
        if (context != null) initData()
    }

    companion object {
        @JvmStatic
        fun newInstance(): GreetingFragment {
            return GreetingFragment()
        }
    }

    override fun bindingView(): FragmentGreetingBinding =
        FragmentGreetingBinding.inflate(layoutInflater)

    fun hideEmptyView() {
        mViewBinding.emptyView.loadComplete()
    }

    /**
     * Guards indexes that the view model reports back, which may no longer match the list: with 3
     * items, 0 to 2 pass and 3 or -1 fail.
     */
    fun indexIsValid(index: Int): Boolean {
        return adapter.datas.size > index && index >= 0
    }

    fun initData() {
        mViewBinding.emptyView.loading()
        viewModel.loadData(false)
    }

    fun initListener() {
        mViewBinding.btnEditGreet.setOnClickListener {
            EditGreetMessageDialog().showDialog(activity, "EditGreetMessageDialog")
            reportGreetClickEvent(1)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadData(false)
        }

        // The callback receives the clicked view and its position. The row root and the greet
        // button are told apart by view id, and any other id does nothing.
        adapter.callBack = { view, index ->
            val item = adapter.datas[index]
            if (view.id == R.id.item_root) {
                if (activity != null) openChatPage(item.openUrl)
            } else if (view.id == R.id.btn_greet_btn) {
                item.user?.let { user ->
                    viewModel.greetByNetWork(user.uid, index)
                    reportGreetClickEvent(0, user.uid)
                }
            }
        }

        activity?.let {
            // These observers are tied to the fragment's view lifecycle, not to the activity's
            // lifecycle.
            viewModel.greetDataLivedata.observe(viewLifecycleOwner) { dataList ->
                if (viewModel.nextPageStr.isNullOrEmpty()) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    mViewBinding.refreshLayout.setEnableRefresh(false)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.refreshLayout.setEnableRefresh(true)
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                }
                // An empty page shows the empty state only when nothing was loaded before.
                // Otherwise the rows already shown stay visible.
                if (dataList.isEmpty()) {
                    if (adapter.datas.isEmpty()) showEmptyView(EmptyView.ViewState.EMPTY)
                    else hideEmptyView()
                } else {
                    hideEmptyView()
                    setView(dataList)
                }
            }

            viewModel.netWorkErrorLiveData.observe(viewLifecycleOwner) { e ->
                mViewBinding.refreshLayout.finishLoadMore()
                // A failed load shows the fail state and disables load-more only when the list is
                // empty. If rows are present, it just ends the load-more indicator.
                if (adapter.datas.isEmpty()) {
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                    showEmptyView(EmptyView.ViewState.FAIL)
                }

            }

            viewModel.greetResultLiveData.observe(viewLifecycleOwner) { index ->
                if (indexIsValid(index)) {
                    val item = adapter.datas[index]
                    // Resets canGreetType to 0 and redraws only that row, then opens the chat for
                    // the greeted user.
                    item.canGreetType = 0
                    adapter.notifyItemChanged(index)
                    openChatPage(item.openUrl)
                }
            }
        }
    }

    fun initView() {
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.emptyView.setRetryListener(onRetryListener)
        // With item animations off, notifyItemChanged redraws a row without a change animation.
        mViewBinding.rvMessageList.itemAnimator = null
        mViewBinding.rvMessageList.setHasFixedSize(true)
        mViewBinding.rvMessageList.setupLinearAdapter(adapter, false)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            isFirstResume = true
            AppLog.logEvent("page", "page_show", hashMapOf("tab_name" to "msg_social_greeting"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    fun openChatPage(uri: String?){
        activity?.apply {
            WebViewLauncher.open(this,uri)
        }
    }

    fun reportGreetClickEvent(clickType: Int, toUid: String? = null) {
        val params = mutableMapOf(
            "path" to pagepath.PathTracker.getPath(),
            "btn_name" to if (clickType == 1) "edit_my_greeting" else "greet"
        ).apply {
            // to_uid is added only when a non-empty user id is passed. A clickType of 1 is logged
            // as the edit button, and any other value is logged as greet.
            if (!toUid.isNullOrEmpty()) {
                put("to_uid", toUid)
            }
        }
        AppLog.logEvent("chat", "msg_social_page_click", params)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setView(listData: List<GreetingItemData>) {
        adapter.apply {
            // Pages are appended, never replaced, so each load-more result extends the list. A
            // full redraw is used because the inserted range is not tracked.
            datas.addAll(listData)
            notifyDataSetChanged()
        }
    }

    fun showEmptyView(state: EmptyView.ViewState) {
        mViewBinding.emptyView.setState(state)
    }
}
