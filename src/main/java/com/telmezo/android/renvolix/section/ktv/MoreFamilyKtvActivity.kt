/*
 * Shows hot family KTV rooms in a two-column grid and pages through them with load-more.
 * getHotFamilyFeed requests the page in feedPage, moves to the next page only when the server
 * reports more, and then either replaces or appends the adapter's data. The empty view switches
 * between empty, failed and complete, and its click listeners restart from page zero. Tapping a
 * room opens LiveRoomActivity, and each grid cell that attaches reports a family view. Only the
 * latest request stays subscribed, because each fetch disposes the one before it and onDestroy
 * disposes the last.
 */
package com.telmezo.android.renvolix.section.ktv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.log.FamilyViewReporter
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.databinding.ActivityMoreFamilyKtvBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.toastError
import io.reactivex.disposables.Disposable

class MoreFamilyKtvActivity: KaraActivity<ActivityMoreFamilyKtvBinding>() {

    /**
     * The latest request's subscription, kept so the next fetch or onDestroy can cancel it.
     */
    private var httpDisposable: Disposable? = null

    /**
     * Page index for the next request: reset to 0 on refresh, and advanced by one after each
     * response whose hasMore is true.
     */
    private var feedPage = 0

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MoreFamilyKtvActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // because there is no calling task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroy() {
        // Disposing before the activity is torn down stops a late response from touching the
        // destroyed view binding.
        httpDisposable?.dispose()
        super.onDestroy()
    }

    private fun getHotFamilyFeed(isRefresh: Boolean) {
        if (isRefresh) {
            feedPage = 0
        }
        // A new fetch cancels any request still in flight, so a refresh drops a pending load-more
        // instead of letting both results land in the adapter.
        httpDisposable?.dispose()
        httpDisposable = HttpManager.api.getLoungeHotFamilyRoom(feedPage).unwrapOnMainThread().subscribe(
            {
                // Example: page 0 comes back with hasMore true, feedPage becomes 1 and the next
                // load-more asks for page 1; if hasMore is false the footer shows no more data and
                // feedPage stays the same.
                if (it.hasMore) {
                    feedPage += 1
                    mViewBinding.refreshLayout.finishLoadMore()
                } else {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // When rooms is null, the list and empty view stay unchanged, but the footer state
                // above has already been updated.
                it.rooms?.let { rooms ->
                    if (isRefresh) {
                        // Only a refresh can show the empty state; an appended page always clears
                        // the overlay, even when it is empty.
                        if (rooms.isEmpty()) {
                            mViewBinding.emptyView.loadEmpty(onEmptyListener)
                        } else {
                            mViewBinding.emptyView.loadComplete()
                        }
                        familyAdapter.refreshData(rooms)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                        familyAdapter.addData(rooms)
                    }
                }
            },
            {
                // On failure feedPage is not advanced, so the next load-more asks for the same
                // page again; the failure view with retry appears only when nothing is listed yet.
                toastError(it)
                mViewBinding.refreshLayout.finishLoadMore()
                if (familyAdapter.datas.isEmpty()) {
                    mViewBinding.emptyView.loadFail(onRetryListener)
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
            }
        )
    }

    private val onEmptyListener: View.OnClickListener = View.OnClickListener {
        getHotFamilyFeed(true)
    }

    private val onRetryListener : View.OnClickListener = View.OnClickListener {
        getHotFamilyFeed(true)
    }

    /**
     * Created on first access, which is the adapter assignment in initView. The click callback
     * receives an action code and a parameter of any type.
     */
    internal val familyAdapter: MoreFamilyKtvAdapter by lazy {
        MoreFamilyKtvAdapter(
            clickAction = { action, param ->
                when (action) {
                    MoreFamilyKtvAdapter.ACTION_JOIN_ROOM -> {
                        // A parameter that is not a FamilyRoom ends the callback without doing
                        // anything.
                        val room = (param as? FamilyRoom) ?: return@MoreFamilyKtvAdapter
                        val roomId = room.room?.openUrl
                        val familyId = room.family?.familyId
                        // openUrl is passed as the room id, and either id may be null.
                        LiveRoomActivity.enterRoom(this, roomType = 2, familyId = familyId, roomId = roomId)
                        UmengLogger.logEvent("ktv", "click_hotfamily_ktv")
                    }
                }
            }
        )
    }

    private fun initData() {
        getHotFamilyFeed(true)
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        // Pull-to-refresh is turned off, so after the first fetch only load-more and the empty or
        // retry listeners trigger requests.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getHotFamilyFeed(false)
        }
        mViewBinding.moreFamilyRecyclerview.also { moreFamilyRecyclerview ->
            moreFamilyRecyclerview.adapter = familyAdapter
            moreFamilyRecyclerview.layoutManager = GridLayoutManager(moreFamilyRecyclerview.context, 2, RecyclerView.VERTICAL, false)
            moreFamilyRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    val context = moreFamilyRecyclerview.context
                    outRect.top = context.dpToPx(10)
                    // Even positions are in the left column. Position 4 gets 12dp left and 4dp
                    // right, and position 5 gets 4dp left and 12dp right, giving 12dp outer edges
                    // and an 8dp gap between the columns.
                    if (itemPosition % 2 == 0) {
                        outRect.left = context.dpToPx(12)
                        outRect.right = context.dpToPx(4)
                    } else {
                        outRect.left = context.dpToPx(4)
                        outRect.right = context.dpToPx(12)
                    }
                }
            })

            moreFamilyRecyclerview.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
                override fun onChildViewDetachedFromWindow(view: View) {
                }

                override fun onChildViewAttachedToWindow(view: View) {
                    val position = moreFamilyRecyclerview.getChildAdapterPosition(view)
                    // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being
                    // removed or whose data is changing, so the bounds check keeps the datas index
                    // valid.
                    if (position < 0 || position >= familyAdapter.datas.size) {
                        return
                    }
                    val data = familyAdapter.datas[position]
                    data.family?.let {
                        // Reports every time a cell attaches, so a family scrolled off and back on
                        // screen is reported again.
                        FamilyViewReporter.reportView(it, "ktv_tab_hot")
                    }
                }
            })
        }
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityMoreFamilyKtvBinding {
        return ActivityMoreFamilyKtvBinding.inflate(layoutInflater)
    }
}
