/*
 * Shows a message screen. Creating the view wires a RecyclerView, a pull-to-refresh layout and an
 * empty-state view, then loads message types from the API. Each load splits the items by type: the
 * first three summary items fill the follow, gift and comment header rows in order, and the rest
 * go to the list adapter. Login and network checks gate each load, and a login event from the
 * event bus starts a fresh load. View lookups go through a per-fragment cache, which is cleared
 * when the view is destroyed, after pending requests are disposed and the bus is unregistered.
 */
package com.telmezo.android.renvolix.section.message

import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.MainMsgBinding
import app.event.LoginEvent
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.image.load
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.analytics.Analytics2
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.data.bean.MessageItem
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.NetworkUtils2
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.disposeAll
import com.telmezo.android.renvolix.utils.ioToMain
import com.telmezo.android.renvolix.widget.EmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainMsgFragment : KaraBindFragment<MainMsgBinding>() {

    companion object {
        fun newInstance() = MainMsgFragment()
    }

    /**
     * Maps view id to view and is created on first lookup. A null entry counts as a miss, so an id
     * with no view is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private lateinit var adapter: MessageRvAdapter

    /**
     * Holds every load subscription so onDestroyView can dispose them together, which stops
     * callbacks from reaching views that are gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared by the failure, no-network and not-logged-in empty states. The context check skips
     * reloading once the fragment is detached.
     */
    private val retryListener = View.OnClickListener {
        if (context != null) {
            resetState()
        }
    }

    /**
     * initViews must run before resetState, because a load calls replaceData on the lateinit
     * adapter. Registering afterwards means login events only reach a fragment whose views are
     * already set up.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViews()
        resetState()
        EventBusHelper.register(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_main_msg
    }

    override fun bindVb(vb: MainMsgBinding) {
        //do nothing
    }

    /**
     * Clears the empty view and starts a refresh load. Used on start, on retry and after a login
     * event.
     */
    private fun resetState() {
        findViewByIdCached<EmptyView>(R.id.empty_view)!!.reset()
        loadMessages(true)
    }

    private fun initViews() {
        findViewByIdCached<ImageView>(R.id.toolbar_back)!!.setOnClickListener { activity?.finish() }

        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.inset_common_divider))

        // The adapter starts with an empty list, and each successful load swaps its contents
        // through replaceData.
        val messageList = ArrayList<MessageItem>()
        adapter = MessageRvAdapter(messageList)

        findViewByIdCached<RecyclerView>(R.id.message_rv)!!.layoutManager =
            LinearLayoutManager(activity)
        findViewByIdCached<RecyclerView>(R.id.message_rv)!!.adapter = adapter
        findViewByIdCached<RecyclerView>(R.id.message_rv)!!.addItemDecoration(
            dividerItemDecoration
        )

        findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnRefreshListener {
            loadMessages(true)
        }

        Analytics2.track("message", "enter")
    }

    /**
     * isRefresh picks which indicator to stop: finishRefresh for pull-to-refresh, finishLoadMore
     * otherwise. Every call in this class passes true.
     */
    private fun loadMessages(isRefresh: Boolean) {
        // Not logged in: shows a login prompt in the empty view and stops the indicator without
        // sending a request. Pressing its button first swaps the texts to the no-data and retry
        // strings, then opens the login screen.
        if (!AccountManager.session.isLogin()) {
            findViewByIdCached<EmptyView>(R.id.empty_view)!!.setEmptyText(getString(R.string.Login_Free))
            findViewByIdCached<EmptyView>(R.id.empty_view)!!.setEmptyBtnText(getString(R.string.Login_Login))
            findViewByIdCached<EmptyView>(R.id.empty_view)!!.loadEmpty(View.OnClickListener {
                findViewByIdCached<EmptyView>(R.id.empty_view)!!.setEmptyText(getString(R.string.Friend_NoneData))
                findViewByIdCached<EmptyView>(R.id.empty_view)!!.setEmptyBtnText(getString(R.string.Tips_ClickRetry))
                LoginActivity.start(it.context, trigger = "message")
                getString(R.string.Tips_ClickRetry)
            })
            if (isRefresh) {
                findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
            } else {
                findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
            }
            return
        }
        // When this returns false, the helper has already put the empty view into the matching
        // state.
        if (!checkLoginAndNetwork(isRefresh)) {
            return
        }

        disposables.add(
            ApiProvider
                .api
                .getMessageType()
                .ioToMain()
                .subscribe({
                    // A null response or a null item list leaves the list and header rows as they
                    // were, but the indicator below is still finished.
                    it?.items?.let { items ->
                        val summaryList = ArrayList<MessageItem>()
                        val bodyList = ArrayList<MessageItem>()
                        // Follow, gift, following and comment entries fill the header rows; the rest go to the list
                        for (item in items) {
                            if (item == null) {
                                continue
                            }
                            // Example: types [follow, system, gift, comment] give summary [follow,
                            // gift, comment] and body [system]. The summary keeps the response
                            // order, and bindSummaryItems fills slots by position.
                            when (item.type) {
                                "follow", "gift", "following", "comment" -> {
                                    item.let(summaryList::add)
                                }
                                else -> {
                                    item.let(bodyList::add)
                                }
                            }
                        }
                        bindSummaryItems(summaryList)
                        adapter.replaceData(bodyList)
                        // The empty state depends only on the body list. Header rows stay filled
                        // even when no body items arrive.
                        if (bodyList.isEmpty()) {
                            findViewByIdCached<EmptyView>(R.id.empty_view)!!.showEmptyState()
                        } else {
                            findViewByIdCached<EmptyView>(R.id.empty_view)!!.hideEmptyState()
                        }
                    }
                    if (isRefresh) {
                        findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    } else {
                        findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                    }
                }, {
                    // A failed refresh shows the load-failure state with a retry button. A failed
                    // load-more hides the empty state and keeps the current list. Safe calls are
                    // used because findViewByIdCached returns null once the fragment has no view.
                    ToastUtils.showError(this, it)
                    if (isRefresh) {
                        findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                        findViewByIdCached<EmptyView>(R.id.empty_view)?.loadFail(retryListener)
                    } else {
                        findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                        findViewByIdCached<EmptyView>(R.id.empty_view)?.hideEmptyState()
                    }
                })
        )
    }

    /**
     * Fills slots by index, whatever the item type: 0 goes to the follow row, 1 to gift and 2 to
     * comment. With only two items, the comment row keeps what it showed before. A badge shows
     * only for a non-null count above zero, so a count of 3 shows "3", while 0 or null hides it.
     */
    private fun bindSummaryItems(items: List<MessageItem>) {
        if (items.size >= 1) {
            findViewByIdCached<SimpleDraweeView>(R.id.item_message_follow_ic)!!.let {
                load(it, Uri.parse(items[0].iconUrl))
            }
            val followCount: Int? = items[0].count
            if (followCount?.let { it > 0 } == true) {
                findViewByIdCached<TextView>(R.id.item_message_follow_count)!!.text =
                    "${followCount.toString()}"
                findViewByIdCached<TextView>(R.id.item_message_follow_count)!!.visibility = View.VISIBLE
            } else {
                findViewByIdCached<TextView>(R.id.item_message_follow_count)!!.visibility = View.GONE
            }
            findViewByIdCached<TextView>(R.id.item_message_follow_name)!!.text = items[0].name
        }
        if (items.size >= 2) {
            findViewByIdCached<SimpleDraweeView>(R.id.item_message_gift_ic)!!.let {
                load(it, Uri.parse(items[1].iconUrl))
            }
            val giftCount: Int? = items[1].count
            if (giftCount?.let { it > 0 } == true) {
                findViewByIdCached<TextView>(R.id.item_message_gift_count)!!.text =
                    "${giftCount.toString()}"
                findViewByIdCached<TextView>(R.id.item_message_gift_count)!!.visibility = View.VISIBLE
            } else {
                findViewByIdCached<TextView>(R.id.item_message_gift_count)!!.visibility = View.GONE
            }
            findViewByIdCached<TextView>(R.id.item_message_gift_name)!!.text = items[1].name
        }
        if (items.size >= 3) {
            findViewByIdCached<SimpleDraweeView>(R.id.item_message_comment_ic)!!.let {
                load(it, Uri.parse(items[2].iconUrl))
            }
            val commentCount: Int? = items[2].count
            if (commentCount?.let { it > 0 } == true) {
                findViewByIdCached<TextView>(R.id.item_message_comment_count)!!.text =
                    "${commentCount.toString()}"
                findViewByIdCached<TextView>(R.id.item_message_comment_count)!!.visibility = View.VISIBLE
            } else {
                findViewByIdCached<TextView>(R.id.item_message_comment_count)!!.visibility = View.GONE
            }
            findViewByIdCached<TextView>(R.id.item_message_comment_name)!!.text = items[2].name
        }

        // Listeners are bound again on every load and capture that load's list. The size checks
        // make a tap on an unfilled slot do nothing. A tap opens the link and hides that row's
        // badge on screen only.
        findViewByIdCached<RelativeLayout>(R.id.item_message_follow_layout)!!.setOnClickListener {
            if (items.isNotEmpty()) {
                openLink(items[0].link, items[0].name)
                findViewByIdCached<TextView>(R.id.item_message_follow_count)!!.visibility = View.GONE
                Analytics2.track("message", "click_follow")
            }
        }

        findViewByIdCached<RelativeLayout>(R.id.item_message_gift_layout)!!.setOnClickListener {
            if (items.size > 1) {
                openLink(items[1].link, items[1].name)
                findViewByIdCached<TextView>(R.id.item_message_gift_count)!!.visibility = View.GONE
                Analytics2.track("message", "click_gift")
            }
        }

        findViewByIdCached<RelativeLayout>(R.id.item_message_comment_layout)!!.setOnClickListener {
            if (items.size > 2) {
                openLink(items[2].link, items[2].name)
                findViewByIdCached<TextView>(R.id.item_message_comment_count)!!.visibility = View.GONE
                Analytics2.track("message", "click_comment")
            }
        }
    }

    /**
     * Does nothing when the link is null or the fragment is detached. A null name falls back to
     * the generic message title.
     */
    private fun openLink(link: String?, title: String?) {
        if (link != null) {
            context?.let {
                WebViewLauncher.launch(
                    it,
                    link,
                    title ?: it.getString(R.string.message)
                )
            }
        }
    }

    /**
     * Returns false after putting the empty view into the no-network or not-logged-in state. The
     * network check is skipped when there is no context. When not logged in, the login screen
     * opens unless the arguments carry "hasSecond" set to true.
     */
    private fun checkLoginAndNetwork(isRefresh: Boolean): Boolean {
        context?.let {
            if (!NetworkUtils2.isNetworkAvailable(it)) {
                findViewByIdCached<EmptyView>(R.id.empty_view)!!.noNetwork(retryListener)
                if (isRefresh) {
                    findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                } else {
                    findViewByIdCached<SmartRefreshLayout>(R.id.refresh_layout)!!.i()
                }
                return false
            }
        }

        if (!AccountManager.session.isLogin()) {
            if (arguments?.getBoolean("hasSecond", false) != true) {
                LoginActivity.start(context!!, trigger = "message")
            }
            findViewByIdCached<EmptyView>(R.id.empty_view)!!.loadEmpty(retryListener)
            return false
        }
        return true
    }

    /**
     * Delivered on the main thread because the handler touches views. Events with isLoggedIn false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLoggedIn) {
            resetState()
        }
    }

    /**
     * Unregistering and disposing come before super, so no event or response handler runs against
     * the old views. The cache is cleared last so a later view hierarchy never gets stale views
     * from it.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        disposeAll(disposables)
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * On a miss, searches the current root view and stores the result. Returns null when the
     * fragment has no view. The cast relies on the caller's type parameter, so asking for one id
     * with two different view types fails at the call site with a ClassCastException.
     */
    override fun <T : View?> findViewByIdCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cached = viewCache?.get(id)
        if (cached == null) {
            val view = view ?: return null
            val result = view.findViewById<T>(id)
            viewCache?.put(id, result)
            return result
        }
        @Suppress("UNCHECKED_CAST")
        return cached as T
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

}
