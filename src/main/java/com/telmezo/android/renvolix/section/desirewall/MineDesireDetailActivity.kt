/*
 * Shows one wish in detail: the wish card at the top and a paged list of its replies below.
 * onCreate reads the wish id and the extra map, builds the views, then starts the first load.
 * loadData fetches one page at a time using a server cursor plus the count of items already shown,
 * and each response fills both the reply list and the header through updateWish. EventBus events
 * and RelationshipManager callbacks keep follow state current, reload the list after block
 * changes, and close the screen when this wish is deleted. All requests share one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.telmezo.android.renvolix.section.desirewall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.ActivityMineDesireDetailBinding
import com.telmezo.android.renvolix.section.discover.recommend.RecommendRvAdapter
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import app.event.DesireDeleteEvent
import app.event.FollowChangedEvent

import org.greenrobot.eventbus.Subscribe

import image.loadStaticImageWithDefaults

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.ThreadMode

import app.stats.VisitTracker

class MineDesireDetailActivity : KaraActivity<ActivityMineDesireDetailBinding>() {

    /**
     * Created in initView; the lifecycle flow and event handlers check isInitialized before using
     * it.
     */
    private lateinit var adapter: RecommendRvAdapter

    /**
     * 该Activity 所属的模块
     */
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    private var wishId: String? = null
    /**
     * Used by the failure state of the empty view, so a retry shows the loading state again and
     * reloads from the first page.
     */
    private val onRetryListener = View.OnClickListener { initData() }
    private val disposables = CompositeDisposable()

    /**
     * Tracks whether the screen is between onResume and onPause; the value is passed to the
     * adapter when follow state changes.
     */
    private var isResumed = false

    private var wish: Wish? = null
    /**
     * Paging cursor returned by the server; 0 asks for the first page and is reset on every
     * refresh.
     */
    private var cursor: Long = 0

    companion object {
        /**
         * Packs the wish id and extra map under the same keys that onCreate reads back.
         */
        fun start(ctx: Context, wishId: String, refer: String?, extra: HashMap<String, String>?) {
            val intent = Intent(ctx, MineDesireDetailActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("wish_id", wishId)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("REFER", refer)
            ctx.startActivity(intent)
        }
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        mViewBinding.apply {
            btnMore.setOnClickListener {
                wishId?.let {
                    DesireDeleteSelectDialog(this@MineDesireDetailActivity, it).show()
                }
            }

            btnBack.setOnClickListener {
                finish()
            }

            adapter = RecommendRvAdapter(ArrayList(), refer, extra).apply {
                isNeedPlayerBottom = true
            }

            rvMineDesireDetail.setupLinearAdapter(adapter)

            // Logs an MV preview each time a reply row is attached to the window, so a row
            // scrolled away and back is logged again.
            rvMineDesireDetail.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = rvMineDesireDetail.getChildAdapterPosition(view)
                    // A negative position means the view has no adapter position yet, so it is
                    // skipped.
                    if (position < 0) return
                    if (position < adapter.data.size) {
                        val item = adapter.data[position]
                        val data = item.data
                        // Only rows of type "music_video" that carry an MV are logged; the
                        // position is the adapter index, counting any other rows before it.
                        if ("music_video" == item.type && data is MV) {
                            VisitTracker.logMvClick(data, "wish_board", position, data.serverLogExtra, extra)
                            UmengLogger.logEvent("wish_detail", "preview_mv")
                        }
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {

                }

            })

            refreshLayout.apply {
                setOnLoadMoreListener {
                    loadData(false)
                }
                // Only load-more is offered; a full reload goes through initData.
                setEnableRefresh(false)
            }

            emptyView.apply {
                setEmptyRetry(false)
                setEmptyText(getString(R.string.WishWall_NoReply))
            }

            // Collection runs only while the screen is at least STARTED and restarts on each
            // start, so membership changes refresh the rows only while the screen is visible.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    AccountManager.memberStateCodeSharedFlow.collect {
                        if (::adapter.isInitialized) {
                            adapter.memberStatusChange()
                        }
                    }
                }
            }
            RelationshipManager.observe2(this@MineDesireDetailActivity, requireFollowObserver(), requireBlackObserver())
        }
    }

    /**
     * With isRefresh true it clears the list and asks for the first page with cursor 0 and offset
     * 0. Otherwise it sends the saved cursor and the number of non-ad items already shown. For
     * example, after a first page of 10 replies, the next call sends offset 10.
     */
    private fun loadData(isRefresh: Boolean) {
        // Without a wish id no request is made.
        wishId ?: return
        // 加载下一页
        var count = 0
        var offset = 0
        // If reading nonAdCount throws, count stays 0 and the next page is requested with offset
        // 0.
        try {
            count = adapter.nonAdCount
        } catch (e: Exception) {
        }
        if (isRefresh) {
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            adapter.refreshData(ArrayList())
            cursor = 0
            // Stamps the time of this full reload, which onBlackChange compares against.
            recordRequestTimestamp()
        } else {
            offset = count
        }
        val disposable = HttpManager.api.getWishDetail(cursor, wishId!!, offset)
                .unwrapOnMainThread()
                .subscribe({
                    mViewBinding.emptyView.loadComplete()
                    // An empty or missing reply list leaves the adapter as it is; on a refresh it
                    // was already cleared above.
                    it.replies?.let { items ->
                        if (items.isNotEmpty()) {
                            if (isRefresh) {
                                adapter.refreshData(items)
                            } else {
                                adapter.addData(items)
                            }
                        }
                    }
                    it.wish?.let {
                        wish = it
                        updateWish()
                    }
                    // Only a refresh can show the empty state; an empty later page just leaves the
                    // existing rows.
                    if (isRefresh && it.replies.isNullOrEmpty()) {
                        mViewBinding.emptyView.loadEmpty()
                    }
                    // A missing next cursor means this was the last page, so load-more is turned
                    // off until the next refresh turns it back on.
                    it.pagination?.nextCursor?.let {
                        cursor = it
                        mViewBinding.refreshLayout.finishLoadMore()
                    } ?: run {
                        mViewBinding.refreshLayout.apply {
                            finishLoadMoreWithNoMoreData()
                            setEnableLoadMore(false)
                        }
                    }
                }, {
                    // Failure keeps any rows already shown and ends the load-more spinner, so the
                    // user can try again.
                    mViewBinding.emptyView.loadFail(onRetryListener)
                    mViewBinding.refreshLayout.finishLoadMore()
                    toastErrorDefault(it)
                })
        // Kept so that onDestroy can cancel requests still running and stop their callbacks from
        // touching views afterwards.
        disposables.add(disposable)
    }

    private fun startPlaybackPage() {
        PlaybackActivity.start(this)
    }

    private fun updateWish() {
        // Fills the header from the latest wish; fields that are null keep whatever the view
        // showed before.
        val data = wish ?: return
        mViewBinding.apply {
            mineDesireDetailContainer.visibility = View.VISIBLE
            data.user?.avatarUrl?.let { url ->
                mineDesireDetailAvatar.loadStaticImageWithDefaults(url, 3)
            }
            data.user?.screenName?.let { name ->
                mineDesireDetailUsername.text = name
            }
            // ctimeMs is read as epoch milliseconds and shown as year/month/day in the device time
            // zone; if formatting throws, the old text stays.
            try {
                // 格式化成字符串
                mineDesireDetailTime.text =
                    SimpleDateFormat("yyyy/MM/dd")
                        .format(Date(data.ctimeMs))
            } catch (e: Exception) {
            }
            data.content?.let { content ->
                mineDesireDetailContent.text = content
            }
            // The reply count is placed into the WishWall_ReplyNum template as a string, so 5
            // replies fills the placeholder with "5".
            mineDesireDetailReplyCount.text = String.format(
                getString(R.string.WishWall_ReplyNum),
                data.numReplies.toString()
            )
            val song = data.song
            // Without a song, the song block is hidden and the vertical line moves up to a 26dp
            // top margin; with a song it sits at 124dp below the song block.
            if (song == null) {
                mineDesireDetailBackground.visibility = View.GONE
                mineDesireDetailMvCover.visibility = View.GONE
                mineDesireDetailMvTitle.visibility = View.GONE
                mineDesireDetailMvAuthor.visibility = View.GONE
                mineDesireDetailMvPoint.visibility = View.GONE

                vVerticalLine.layoutParams.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        topMargin = DensityUtils2.dpIntToPxWithContext(vVerticalLine.context, 26).toInt()
                    }
                }
            } else {
                mineDesireDetailBackground.visibility = View.VISIBLE
                mineDesireDetailMvCover.visibility = View.VISIBLE
                mineDesireDetailMvTitle.visibility = View.VISIBLE
                mineDesireDetailMvAuthor.visibility = View.VISIBLE

                vVerticalLine.layoutParams.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        topMargin = DensityUtils2.dpIntToPxWithContext(vVerticalLine.context, 124).toInt()
                    }
                }

                song.cover?.let { cover ->
                    mineDesireDetailMvCover.loadStaticImageWithDefaults(cover, 3)
                }
                song.name?.let { name ->
                    mineDesireDetailMvTitle.text = name
                }
                // The point marker is shown only when canScore is exactly 1.
                mineDesireDetailMvPoint.visibility = if (song.canScore == 1) View.VISIBLE else View.GONE
                song.artist?.let { artist ->
                    mineDesireDetailMvAuthor.text = artist
                }
            }
        }
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun isAttachMiniPlayer(): Boolean = true

    /**
     * Reloads from the first page only if the block change is newer than the last full reload.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    /**
     * The state saved in onSaveInstanceState takes precedence over the intent when the activity is
     * recreated. refer is set before initView because the adapter is built from it, and initView
     * must run before initData because loading uses the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            wishId = intent?.getStringExtra("wish_id")
            extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        } else {
            wishId = savedInstanceState.getString("wish_id")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        }
        refer = "wish_board"
        initView()
        initData()
        EventBusHelper.register(this)
        UmengLogger.logEvent("wish_detail", "enter")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDesireDeleteEvent(desireDeleteEvent: DesireDeleteEvent) {
        when {
            // Closes the screen only for a successful delete of this same wish id; any other
            // delete event is ignored.
            desireDeleteEvent.deleteSuccess && desireDeleteEvent.id == this.wishId -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Requests are cancelled and listeners removed before the base class tears down.
     */
    override fun onDestroy() {
        disposables.disposeIfActive()
        RelationshipManager.removeObservers2(this)
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Follow changes arrive through onFollowChangedEvent instead.
     */
    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
        // DO NOTHING，使用 FollowChangedEvent 事件进行逻辑
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(followChangedEvent: FollowChangedEvent) {
        // Updates only the rows of the user in the event, using the relation carried by the event.
        if (::adapter.isInitialized) {
            adapter.refreshFollowState(
                followChangedEvent.user.uid,
                followChangedEvent.user.relation,
                isResumed
            )
        }
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * Stores the keys that onCreate reads back when savedInstanceState is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("wish_id", wishId)
        outState.putSerializable("EXTRA", extra)
        outState.putString("REFER", refer)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called by KaraActivity to inflate the layout that mViewBinding refers to.
     */
    override fun bindingView(): ActivityMineDesireDetailBinding {
        return ActivityMineDesireDetailBinding.inflate(layoutInflater)
    }
}
