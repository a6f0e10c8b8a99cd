/*
 * Shows a paged, load-more-only list of friends' KTV rooms. onCreate reads an optional string map
 * from the launching intent, then initView wires the toolbar, the refresh layout, the list and
 * impression logging, and initData asks for the first page. Each successful response appends rooms
 * to the shared adapter and advances feedPage. The load-more footer and the empty view then show
 * hasMore and whether the adapter holds anything. The latest request is kept in httpDisposable and
 * disposed in onDestroy.
 */
package com.telmezo.android.renvolix.section.ktv.friend

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dpIntToPxWithContext
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityFriendKtvBinding
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.section.ktv.home.SongKtvFragment
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.safedk.android.utils.Logger
import io.reactivex.disposables.Disposable

class MoreFriendKtvActivity : KaraActivity<ActivityFriendKtvBinding>() {

    /**
     * One adapter is used for the whole screen, and each loaded page is appended to it, so the
     * items build up across pages.
     */
    private val ktvAdapter = SongKtvBaseAdapter(null, this)

    private var httpDisposable: Disposable? = null
    /**
     * Next page index to request. It starts at 0 and only goes up in the success handler, so a
     * failed page is asked for again on the next load-more; after two good loads it is 2.
     */
    private var feedPage = 0
    /**
     * Map from the launching intent, handed to the adapter as referMap; null when the caller gave
     * none.
     */
    private var extra: HashMap<String, String>? = null

    /**
     * The empty view's button starts again from page 0, while the retry button keeps the current
     * page.
     */
    private val onEmptyListener = View.OnClickListener { getFriendFeed(true) }
    private val onRetryListener = View.OnClickListener { getFriendFeed(false) }

    private fun coverData(liveRecFeedResponse: RoomFeedResponse) {
        val items = liveRecFeedResponse.items
        if (items != null) {
            for (feedItem in items) {
                // Each room is wrapped with the more-friend list type so the adapter picks that
                // row layout; a null items list adds nothing but still updates the footer and
                // empty state.
                ktvAdapter.addMultiElement(MultiKtvData(SongKtvBaseAdapter.moreFriendKtvListType, feedItem))
            }
        }
        ktvAdapter.notifyDataSetChanged()

        // A null hasMore counts as no more data, which stops further load-more calls.
        if (liveRecFeedResponse.hasMore == true) {
            mViewBinding.refreshLayout.finishLoadMore()
        } else {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // The check runs after appending, so a first page with no items shows the empty view with
        // its reload button.
        if (ktvAdapter.isEmpty()) {
            mViewBinding.emptyView.loadEmpty(onEmptyListener)
        } else {
            mViewBinding.emptyView.loadComplete()
        }
    }

    private fun getFriendFeed(reset: Boolean) {
        if (reset) {
            feedPage = 0
        }
        // The page number is read when the call is built; results come back on the main thread,
        // where feedPage and the views are safe to change.
        httpDisposable = HttpManager.getApi()
                .getLiveRecFeedNext2("lounge_friend", feedPage)
                .unwrapOnMainThread()
                .subscribe({ feedResponse ->
                    feedPage++
                    coverData(feedResponse)
                }
                ) { error ->
                    toastErrorDefault(error)

                    // On failure the footer just stops loading, without marking the end of data,
                    // so the user can pull to load more again.
                    mViewBinding.refreshLayout.finishLoadMore()
                    if (ktvAdapter.isEmpty()) {
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }
    }

    private fun initView() {

        mViewBinding.toolbarBack.setOnClickListener { finish() }

        // Pull-to-refresh is off, so only load-more starts requests after the first page.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener { getFriendFeed(false) }

        val moreKtvRecyclerview = mViewBinding.moreKtvRecyclerview
        ktvAdapter.referMap = extra
        moreKtvRecyclerview.adapter = ktvAdapter
        moreKtvRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        moreKtvRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                // Adds 21dp above the first row only and 15dp below every row.
                if (itemPosition == 0) {
                    outRect.top = moreKtvRecyclerview.context.dpIntToPxWithContext(21)
                }
                outRect.bottom = moreKtvRecyclerview.context.dpIntToPxWithContext(15)
            }
        })
        moreKtvRecyclerview.addViewImpressionCallback(
            { indexList ->
                for (i in indexList) {
                    // getOrNull skips any reported position that is not in multiData, so a stale
                    // index logs nothing and does not throw.
                    val viewData = ktvAdapter.multiData.getOrNull(i)
                    viewData?.let {
                        SongKtvFragment.logRoomPreview(it, "more_house", "friend_rooms")
                    }
                }
            },
            adapter = ktvAdapter,
            lifecycleOwner = this
        )
    }

    private fun initData() {
        getFriendFeed(true)
    }

    companion object {
        fun start(context: Context, extra: HashMap<String, String>? = null) {
            safeStartActivity(context, Intent(context, MoreFriendKtvActivity::class.java).apply {
                extra?.let {
                    // The map is stored under "EXTRA" only when given; onCreate reads the same
                    // key.
                    putExtra("EXTRA", it)
                }
            })
        }

        // Logs the launch call and ignores a null intent
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked safe cast gives null for anything that is not a HashMap. This must run
        // before initView, which copies extra into referMap.
        extra = this.intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>

        initView()
        initData()
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun bindingView(): ActivityFriendKtvBinding = ActivityFriendKtvBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // Disposing cancels a pending request so its callbacks do not touch views after the
        // activity is destroyed.
        httpDisposable?.dispose()
        super.onDestroy()
    }
}
