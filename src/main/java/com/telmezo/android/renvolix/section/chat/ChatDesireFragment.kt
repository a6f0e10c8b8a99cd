/*
 * Shows a paged list of wishes in a RecyclerView, fetching pages from the wish recommendation
 * endpoint with a numeric cursor. loadData runs the request on an IO thread and filters duplicates
 * in distinctData. It then passes the result to onRequestSuccess or onRequestFail on the main
 * thread. All requests share the cursor field and the single httpDisposable, so each new request
 * cancels the one in flight. The first page loads when the view is created; later pages come from
 * the pull gesture, which is enabled only while the server returns a next cursor.
 */
package com.telmezo.android.renvolix.section.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.data.bean.WishListBean
import com.telmezo.android.renvolix.databinding.FragmentChatDesireBinding
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import app.event.ConversationHistoryLoadedEvent
import app.eventbus.EventBusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChatDesireFragment : KaraFragment<FragmentChatDesireBinding>() {
    companion object {
        fun create(): ChatDesireFragment {
            return ChatDesireFragment()
        }

        fun newInstance(): ChatDesireFragment = create()
    }

    private val chatDesireAdapter = ChatDesireAdapter()
    /**
     * Cursor sent with the next request; 0 asks for the first page, and the value is left
     * unchanged when a response has no next cursor.
     */
    private var cursor: Long = 0
    /**
     * Only one request is tracked; it is disposed before each new request and when the view is
     * destroyed.
     */
    private var httpDisposable: Disposable? = null

    /**
     * Given to the empty view's failure state so a retry starts again from the first page.
     */
    private val retryListener = View.OnClickListener {
        loadData(true)
    }

    override fun bindingView(): FragmentChatDesireBinding {
        return FragmentChatDesireBinding.inflate(layoutInflater)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData(true)
        AppLog.logLabelEvent("chat_desire", "enter")
        // Posted once per view creation, right after the first request is started rather than
        // after it completes.
        EventBusHelper.post(ConversationHistoryLoadedEvent(0L, "cid_wishpool", ""))
    }
    private fun initView() {
        mViewBinding.toolbar.setOnClickListener {
            activity?.onBackPressed()
            if (ConfigManager.xConfig.debug.chatActivityFinishReport) {
                AppLog.logLabelEvent("app_buginfo", "ChatDesireFragment_back")
            }
        }
        // Both gestures start disabled; onRequestSuccess turns refresh on once a next cursor is
        // known, and load-more stays off.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        // The pull gesture fetches the next page with isRefresh false instead of reloading from
        // the start, so the stored cursor is kept.
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(false)
        }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(mViewBinding.recyclerView.context)
        mViewBinding.recyclerView.adapter = chatDesireAdapter
    }

    /**
     * isRefresh true resets the cursor to 0 and later replaces the adapter contents; false
     * requests the page after the stored cursor and adds to what is shown.
     */
    private fun loadData(isRefresh: Boolean) {
        httpDisposable?.dispose()
        if (isRefresh) {
            cursor = 0
        }
        httpDisposable = HttpManager.api.getWishRec(cursor)
            .subscribeOn(Schedulers.io())
            .unwrapData()
            .map {
               // Runs before observeOn, so the filtering happens off the main thread.
               distinctData(it, isRefresh)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            onRequestSuccess(it, isRefresh)
        }, { e ->
            onRequestFail(e, isRefresh)
        })
    }

    /**
     * On refresh every wish is kept because the adapter contents are about to be replaced;
     * otherwise a wish whose id is already in the adapter is dropped, e.g. adapter ids 1,2 and
     * response ids 2,3 leave only 3. A null wishes list becomes an empty one.
     */
    private fun distinctData(resp: WishListBean, isRefresh: Boolean): WishListBean {
        val originData = chatDesireAdapter.wishList
        val addRec = ArrayList<Wish>()
        resp.wishes?.forEach { wish ->
            if (isRefresh || originData.indexOfFirst { it.id == wish.id } < 0) {
                addRec.add(wish)
            }
        }
        resp.wishes = addRec
        return resp
    }

    private fun onRequestFail(error: Throwable, isRefresh: Boolean) {
        if (isRefresh) {
            mViewBinding.refreshLayout?.finishRefresh()
            // The retry screen appears only when nothing is shown; a failed refresh over existing
            // items just stops the spinner.
            if (chatDesireAdapter.itemCount == 0) {
                mViewBinding.emptyView?.loadFail(retryListener)
            }
        } else {
            // A failed page load keeps the current items and reports the error as a toast.
            mViewBinding.refreshLayout?.finishRefresh()
            mViewBinding.refreshLayout?.finishLoadMore()
            toastErrorFragmentDefault(error)
        }
    }

    private fun onRequestSuccess(wishBean: WishListBean, isRefresh: Boolean) {
        mViewBinding.emptyView.loadComplete()
        val newCursor = wishBean.pagination?.nextCursor
        if (newCursor != null) {
            cursor = newCursor
        }
        mViewBinding.refreshLayout.finishRefresh()
        // nextCursor 42 stores 42 and keeps the pull gesture on; null keeps the old cursor and
        // turns the gesture off, ending paging.
        mViewBinding.refreshLayout.setEnableRefresh(newCursor != null)
        if (isRefresh) {
            chatDesireAdapter.refreshData(wishBean.wishes)
            // Empty page
            if (wishBean.wishes.isNullOrEmpty()) {
                mViewBinding.emptyView.loadEmpty(null)
            } else {
                // Jumps to the last item after the first page is shown.
                mViewBinding.recyclerView.scrollToPosition(chatDesireAdapter.itemCount - 1)
            }
        } else {
            chatDesireAdapter.addData(wishBean.wishes)
            // Scrolls the list back by 50dp after the new page is added.
            mViewBinding.recyclerView.smoothScrollBy(0, mViewBinding.recyclerView.context.dpToPx(-50))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending request so its callbacks do not run against a destroyed view.
        httpDisposable?.dispose()
    }
}
