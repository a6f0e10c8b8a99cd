/*
 * Shows a paged feed of recommended items for one classification id, fetched by cursor and
 * displayed through a RecommendRvAdapter inside a refresh layout. onCreate reads the id and title
 * from saved state or the launching intent, builds the views, starts the first load and only then
 * registers for bus events. loadData serves both pull-to-refresh and load-more: a refresh clears
 * the list and resets the cursor, and a response with a next cursor stores it and gives the
 * adapter a PageRequest for the following page. Login, logout, follow and member-state events
 * reload or update the adapter, and network subscriptions share one CompositeDisposable disposed
 * in onDestroy.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ClassificationData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ActivityClassificationRecommendListBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchAndCollectIn
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassificationRecommendListActivity : KaraActivity<ActivityClassificationRecommendListBinding>() {

    companion object {
        fun start(ctx: Context, classifyId: Int, title: String) {
            ctx.startActivity(Intent(ctx, ClassificationRecommendListActivity::class.java).also {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                if (ctx !is Activity) it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.putExtra("id", classifyId)
                it.putExtra("title", title)
            })
        }
    }

    lateinit var adapter: RecommendRvAdapter

    private var classificationId: Int = 0
    private var title: String = ""

    private var cursor = 0L
    /**
     * Tracks whether the screen is in the foreground; passed to refreshFollowState on follow
     * changes.
     */
    private var isResumed = false

    private val disposables = CompositeDisposable()

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun isAttachMiniPlayer(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent so a recreated activity keeps the same classification;
        // a missing key yields 0.
        classificationId = if (savedInstanceState != null) {
            savedInstanceState.getInt("id")
        } else {
            intent.getIntExtra("id", 0)
        }
        // With a saved bundle, getString returns "" for a missing title, so the intent title is
        // read only on first creation.
        title = savedInstanceState?.getString("title", "") ?: intent.getStringExtra("title") ?: ""
        initView()
        initData()
        // Registration comes after initView, so a sticky LogoutEvent delivered during register
        // already finds the adapter initialized.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        // Disposing cancels pending feed requests so their callbacks never touch views after
        // destruction.
        disposables.dispose()
        super.onDestroy()
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    /**
     * Passed to emptyView.loadFail; a retry shows the loading state again and reloads from the
     * first page.
     */
    private val onRetryListener = View.OnClickListener {
        initData()
    }

    private fun initView() {
        mViewBinding.mineDesireDetailTitle.text = title
        mViewBinding.btnBack.setOnClickListener { finish() }

        adapter = RecommendRvAdapter(ArrayList(), "classificationId_$classificationId").apply {
            isNeedPlayerBottom = true
        }
        val rv = mViewBinding.recyclerView
        rv.setupLinearAdapter(adapter)
        mViewBinding.refreshLayout.apply {
            setOnLoadMoreListener { loadData(false) }
            setOnRefreshListener { loadData() }
        }
        // Collection is scoped to this activity; the guard covers emissions before the adapter is
        // assigned.
        AccountManager.instance.memberStateCodeSharedFlow.launchAndCollectIn(this) {
            if (::adapter.isInitialized) {
                adapter.memberStatusChange()
            }
        }
        rv.addViewImpressionCallback({
            it.forEach { index ->
                if (index >= 0 && index < adapter.data.size) {
                    val item = adapter.data[index]
                    if ("music_video" == item.type && item.data is MV) {
                        val mv = item.data as MV
                        VisitTracker.instance.logMvShow(mv, "feed_api_feed_recommend", index, mv.serverLogExtra)
                    }
                }
            }
        })
    }

    private fun loadData(isRefresh: Boolean = true) {
        // Number of non-ad items already shown, sent along with the next page request
        var localCount: Int
        // Falls back to 0 if reading nonAdCount throws.
        try {
            localCount = adapter.nonAdCount
        } catch (e: Exception) {
            localCount = 0
        }
        // A refresh restarts paging: after two pages the cursor is non-zero, but here it and
        // localCount return to 0 so the first page is requested again.
        if (isRefresh) {
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            adapter.refreshData(ArrayList())
            cursor = 0
            localCount = 0
        }
        val p = HttpManager.instance.api.getClassificationFeed(cursor, classificationId).unwrapOnMainThread()
        disposables.add(p.subscribe({ t: ClassificationData ->
            mViewBinding.emptyView.loadComplete()
            val ts = t.items ?: ArrayList()
            if (isRefresh) {
                adapter.refreshData(
                    ts
                )
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                adapter.addData(ts)
            }
            if (isRefresh) {
                // The empty view appears only for a refresh with no items; a load-more returning
                // nothing just appends an empty list.
                if (t.items == null || t.items!!.isEmpty()) {
                    mViewBinding.emptyView.loadEmpty()
                }
            }
            // A non-null next cursor means more pages exist. localCount was read before this
            // page's items were added, so with 20 non-ad items shown before a load-more,
            // local_count is sent as 20 alongside the new cursor.
            if (t.pagination?.nextCursor != null) {
                cursor = t.pagination?.nextCursor!!
                mViewBinding.refreshLayout.finishLoadMore()
                adapter.requestBean = PageRequest(
                    7,
                    HttpManager.instance.resolveUrl("/x/feed/star"),
                    "cursor",
                    cursor.toString(),
                    "local_count",
                    localCount.toString()
                )
            } else {
                // Without a next cursor, load-more is switched off until the next refresh
                // re-enables it.
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                mViewBinding.refreshLayout.setEnableLoadMore(false)
                adapter.requestBean = PageRequest(inNoMoreData = true)
            }
        }, {
            // On failure both refresh and load-more indicators are stopped so the layout is not
            // left spinning.
            mViewBinding.emptyView.loadFail(onRetryListener)
            mViewBinding.refreshLayout.finishLoadMore()
            mViewBinding.refreshLayout.finishRefresh()
            toastErrorDefault(it)
        }))
    }

    private fun startPlaybackPage() = PlaybackActivity.start(this)

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("id", classificationId)
        outState.putString("title", title)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        isResumed = true
        super.onResume()
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        if (::adapter.isInitialized) {
            adapter.refreshFollowState(e.user.uid, e.user.relation, isResumed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // Reloads only when the login event carries a uid.
        if (e.hasUid()) {
            initData()
        }
    }

    /**
     * Being sticky, a LogoutEvent posted before this screen opened is delivered at registration,
     * clearing the list and reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLogoutEvent(e: LogoutEvent) {
        if (::adapter.isInitialized) {
            adapter.refreshData(ArrayList())
            initData()
        }
    }

    override fun bindingView(): ActivityClassificationRecommendListBinding {
        return ActivityClassificationRecommendListBinding.inflate(
            layoutInflater
        )
    }
}
