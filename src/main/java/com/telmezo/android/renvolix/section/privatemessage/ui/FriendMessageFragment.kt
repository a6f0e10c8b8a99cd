/*
 * Shows a paged list of friend conversations with a swipe menu that pins or deletes rows.
 * onViewCreated sets up the view, then the observers, then starts the first load, and the view
 * model's live data feeds each page into the adapter while switching the empty view and the
 * load-more footer. A refresh-event flow, collected only while the view is started, removes the
 * row at the view model's deleteIndex. Every resume after the first reloads the list, while the
 * first one only logs a page-show event.
 */
package com.telmezo.android.renvolix.section.privatemessage.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.RefreshConversationListEvent
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.databinding.FragmentFriendMessageBinding
import com.telmezo.android.renvolix.section.privatemessage.adapter.FriendMessageAdapter
import com.telmezo.android.renvolix.section.privatemessage.viewmodel.FriendMessageViewModel
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.widget.EmptyView
import swipe.MessageSwipeHelper
import kotlinx.coroutines.flow.FlowCollector

class FriendMessageFragment : KaraFragment<FragmentFriendMessageBinding>() {

    /**
     * Stays false until the first onResume, which logs analytics; every later resume calls
     * initData instead.
     */
    private var isFirstResume: Boolean = false
    val viewModel = FriendMessageViewModel()
    /**
     * Built once per fragment with an empty list and the fragment's own lifecycleScope, so it
     * outlives a recreated view.
     */
    val adapter = FriendMessageAdapter(arrayListOf(), lifecycleScope)

    companion object {
        @JvmStatic
        fun newInstance(): FriendMessageFragment = FriendMessageFragment()

        fun create(): FriendMessageFragment = newInstance()
    }


    private fun initConversationListObserver() {
        viewLifecycleOwner.lifecycleScope.launchInScope {
            // Collection is cancelled whenever the view falls below STARTED and restarts on
            // return, so events emitted while stopped never reach this collector.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //接收通知，刷新会话列表
                ConversationManager.flow.collect(ConversationDeleteCollector(this@FriendMessageFragment))
            }
        }
    }

    fun initData() {
        mViewBinding.emptyView.loading()
        viewModel.loadListData()
    }

    fun initView() {
        // Pull-to-refresh stays off; paging happens only through load-more.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.emptyView.setRetryListener(onRetryListener)
        context?.let {
            // The swipe menu is attached only while a context is available.
            MessageSwipeHelper.setupSwipeMenu(it, adapter, mViewBinding.rvMessageList)
        }

        mViewBinding.rvMessageList.setHasFixedSize(true)
        mViewBinding.rvMessageList.setOnItemMenuClickListener { menu, position ->
            menu.closeMenu()
            // menu entry 0 pins the conversation, any other entry deletes it
            if (menu.position == 0) {
                // The click position indexes adapter.datas directly.
                viewModel.handleTop(adapter.datas[position], position, adapter)
            } else {
                viewModel.deleteItem(context, adapter, position)
            }
        }
        mViewBinding.rvMessageList.setupLinearAdapter(adapter, false)
    }

    fun initListener() {
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadListData(false)
        }
        activity?.let {
            // These observers are tied to the fragment view's lifecycle, not to the hosting
            // activity's.
            viewModel.dataListLiveData.observe(viewLifecycleOwner) { conversationList ->
                if (viewModel.nextPageStr.isNullOrEmpty()) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    mViewBinding.refreshLayout.setEnableRefresh(false)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                }
                // An empty page keeps existing rows visible and shows EMPTY only when nothing has
                // been loaded at all.
                if (conversationList.isEmpty()) {
                    if (adapter.datas.isEmpty()) {
                        showEmptyView(EmptyView.ViewState.EMPTY)
                    } else {
                        hideEmptyView()
                    }
                } else {
                    hideEmptyView()
                    // addDatas appends, so each page is added after the rows already shown.
                    setView(conversationList.toMutableList())
                }
            }

            viewModel.netWorkErrorLiveData.observe(viewLifecycleOwner) {
                mViewBinding.refreshLayout.finishLoadMore()
                // With rows already shown, an error only stops the footer spinner; FAIL and the
                // disabled load-more apply only to an empty list.
                if (adapter.datas.isEmpty()) {
                    showEmptyView(EmptyView.ViewState.FAIL)
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }

        initConversationListObserver()
    }

    override fun bindingView(): FragmentFriendMessageBinding {
        return FragmentFriendMessageBinding.inflate(layoutInflater)
    }

    /**
     * initData runs last, so the loading state and request begin after the adapter and observers
     * are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            isFirstResume = true
            AnalyticsTracker.logEvent("page", "page_show", hashMapOf(Pair("tab_name", "msg_social_friends")))
        } else {
            initData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setView(listData: MutableList<ConversationItem>) {
        adapter.addDatas(listData)
    }

    fun showEmptyView(state: EmptyView.ViewState) {
        mViewBinding.emptyView.setState(state)
    }

    fun hideEmptyView() {
        mViewBinding.emptyView.loadComplete()
    }

    /**
     * For three rows, indices 0 to 2 pass, while -1 and 3 fail.
     */
    fun indexIsValid(index: Int): Boolean {
        return adapter.datas.size > index && index >= 0
    }

    /**
     * Reloads only while the fragment is attached to a context.
     */
    private val onRetryListener = View.OnClickListener {
        if (context != null) {
            initData()
        }
    }

    private class ConversationDeleteCollector(private val fragment: FriendMessageFragment) : FlowCollector<RefreshConversationListEvent> {
        override suspend fun emit(value: RefreshConversationListEvent) {
            removeDeletedItem(value)
        }

        private fun removeDeletedItem(event: RefreshConversationListEvent) {
            // Events that are not deletions, or that arrive while the fragment is not added, are
            // ignored.
            if (fragment.isAdded && event.isDelete) {
                if (fragment.indexIsValid(fragment.viewModel.deleteIndex)) {
                    fragment.adapter.datas.removeAt(fragment.viewModel.deleteIndex)
                    fragment.adapter.notifyItemRemoved(fragment.viewModel.deleteIndex)
                    // Resetting to -1 makes a repeated delete event fail indexIsValid instead of
                    // removing another row.
                    fragment.viewModel.deleteIndex = -1
                }
            }
        }
    }
}
