/*
 * Shows a paginated list of recommended stars fetched with a cursor, where loadData either resets
 * and refills the list or appends the next page. The cursor, the refer value and the extra map are
 * shared between setup, loading and state saving. initView must run before initData because
 * loading reads and fills the adapter. Login, logout and block-list changes trigger a full reload.
 * The event-bus and relationship registrations made during creation are removed in onDestroy, and
 * pending requests are cleared there too.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityStarRecommendListBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.safedk.android.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StarRecommendListActivity : KaraActivity<ActivityStarRecommendListBinding>() {

    /**
     * Holds the nextCursor of the last successful page; a refresh resets it to 0 before the
     * request so the first page is fetched.
     */
    private var cursor: Long = 0L
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    private val disposables = CompositeDisposable()

    /**
     * Set in onResume and cleared in onPause, then passed to the adapter when follow state
     * changes.
     */
    private var isResumed = false

    override fun getPathId(): String {
        return "feed_star_recommend"
    }

    lateinit var adapter: RecommendRvAdapter

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    /**
     * Keeps refer and extra across recreation; onCreate reads them back when a saved bundle
     * exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first launch reads the intent extras, while a recreation reads the values saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            refer = intent.getStringExtra("REFER")
            @Suppress("UNCHECKED_CAST")
            extra = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
        } else {
            refer = savedInstanceState.getString("REFER")
            @Suppress("UNCHECKED_CAST")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        }
        // The adapter receives this fixed value whatever the intent or the saved state held.
        refer = "star_recommend"
        initView()
        initData()
        EventBusHelper.register(this)

        UmengLogger.logEvent("feed_star_recommend", "enter")
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener { finish() }
        adapter = RecommendRvAdapter(ArrayList(), refer, extra).apply {
            isNeedPlayerBottom = true
        }

        mViewBinding.recyclerView.setupLinearAdapter(adapter)
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        mViewBinding.refreshLayout.setOnRefreshListener { loadData() }
        // Refresh the list items whenever the membership status changes while the page is started
        val memberStatusFlow = AccountManager.memberStatusFlow
        // repeatOnLifecycle collects only while the page is at least STARTED, cancelling on stop
        // and collecting again on the next start.
        lifecycleScope.launchCoroutine {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                memberStatusFlow.collect {
                    if (::adapter.isInitialized) {
                        adapter.memberStatusChange()
                    }
                }
            }
        }
        // Block-list changes reach onBlackChange, which may reload the page.
        RelationshipManager.observe2(this, requireFollowObserver(), requireBlackObserver())
    }

    /**
     * With the default of true, a pull-to-refresh resets the list; only load-more passes false to
     * append.
     */
    private fun loadData(isRefresh: Boolean = true) {
        var localCount = 0
        // If reading nonAdCount throws, localCount stays 0 and the request still goes out.
        try {
            localCount = adapter.nonAdCount
        } catch (e: Exception) {
        }
        // A refresh empties the list, turns load-more back on, zeroes the cursor and count, and
        // records the request time used by onBlackChange.
        if (isRefresh) {
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            adapter.refreshData(ArrayList())
            cursor = 0
            localCount = 0
            recordRequestTimestamp()
        }
        disposables.add(
            HttpManager.api.getFeedStar(cursor, localCount)
                .unwrapOnMainThread()
                .subscribe({
                    mViewBinding.emptyView.loadComplete()
                    val items = it.items ?: ArrayList()
                    if (isRefresh) {
                        adapter.refreshData(items)
                        mViewBinding.refreshLayout.finishRefresh()
                    } else {
                        adapter.addData(items)
                    }
                    // The empty view is shown only for a refresh that returned no items; an empty
                    // load-more page leaves the current list visible.
                    if (isRefresh && (it.items.isNullOrEmpty())) {
                        mViewBinding.emptyView.loadEmpty()
                    }
                    // A missing pagination or nextCursor ends paging, so further load-more
                    // gestures do nothing.
                    if (it.pagination == null || it.pagination?.nextCursor == null) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        mViewBinding.refreshLayout.setEnableLoadMore(false)
                        adapter.requestBean = PageRequest(inNoMoreData = true)

                    } else {
                        // For example, if nextCursor is 40 and localCount was 20, the adapter's
                        // request carries cursor "40" and local_count "20". localCount is the
                        // count taken before this page was added.
                        cursor = it.pagination?.nextCursor!!
                        mViewBinding.refreshLayout.finishLoadMore()
                        adapter.requestBean = PageRequest(
                            7,
                            HttpManager.resolveUrl("/x/feed/star"),
                            "cursor", cursor.toString(), "local_count", localCount.toString()
                        )
                    }
                }, {
                    // A failed load-more keeps the loaded items, while a failed refresh shows the
                    // retry view. Both spinners are stopped either way.
                    if (isRefresh) {
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    }
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.refreshLayout.finishRefresh()
                    toastErrorDefault(it)
                })
        )
    }

    private fun startPlaybackPage() {
        PlaybackActivity.start(this)
    }

    /**
     * Retrying goes through initData so the loading state appears again before the refresh.
     */
    private val onRetryListener = View.OnClickListener { initData() }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // Reloads only when the change is newer than the last refresh. For example, a timestamp of
        // 1000 against a last request at 900 reloads, while 800 does not.
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(followChangedEvent: FollowChangedEvent) {
        // Follow events can arrive before the adapter exists, so they are ignored until it is set
        // up.
        if (::adapter.isInitialized) {
            adapter.refreshFollowState(
                followChangedEvent.user.uid,
                followChangedEvent.user.relation,
                isResumed
            )
        }
    }

    /**
     * Because the subscription is sticky, a logout posted before registration is delivered on
     * register. By then initView has already set up the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        if (::adapter.isInitialized) {
            adapter.refreshData(ArrayList())
            initData()
        }
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        isResumed = true
        super.onResume()
    }

    /**
     * Clearing the disposables drops pending responses so their callbacks do not touch the
     * destroyed views.
     */
    override fun onDestroy() {
        EventBusHelper.unregister(this)
        RelationshipManager.removeObservers(this)
        disposables.clear()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Only a login that carries a uid reloads the list.
        if (loginEvent.hasUid()) {
            initData()
        }
    }

    companion object Launcher {
        fun start(ctx: Context, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(ctx, StarRecommendListActivity::class.java)
            // A non-Activity context has no task to join, so a new task is requested.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            safedkContextStartActivity(ctx, intent)
        }

        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // With a null intent the log line is still written, but nothing is started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun bindingView(): ActivityStarRecommendListBinding {
        return ActivityStarRecommendListBinding.inflate(layoutInflater)
    }
}
