/*
 * Shows a two-column, paged feed of rooms for one special topic. The topic's related name and
 * title arrive as intent extras set by start. onCreate reads the extras, sets up the grid and the
 * refresh and load-more listeners, then asks for page zero. Each request replaces any request
 * still in flight through httpDisposable. Responses are turned from typed feed items into
 * MultiKtvData entries, which either replace or extend the adapter list, move feedPage forward
 * when more exists and toggle the empty view. Every child attached to the window logs a preview
 * event chosen by its view type.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivitySpecialSubjectBinding
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoom
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.section.ktv.home.SongKtvFragment
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.ToastUtils
import io.reactivex.disposables.Disposable

class SpecialTopicActivity : KaraActivity<ActivitySpecialSubjectBinding>() {

    /**
     * Zero-based page sent with each request. It is reset to 0 on refresh and incremented only
     * after a success that reports hasMore, so a failed load-more asks for the same page again.
     */
    private var feedPage = 0
    /**
     * Holds only the latest request. It is disposed before each new request and in onDestroy, so
     * no callback touches the views afterwards.
     */
    private var httpDisposable: Disposable? = null
    var relatedName = ""
    var topicName = ""

    private val mAdapter = SpecialTopicAdapter()

    companion object {
        // The extra keys used here must match the ones initView reads back.
        fun start(context: Context, relatedName: String, topicName: String) {
            val intent = Intent(context, SpecialTopicActivity::class.java)
            intent.putExtra("related_name", relatedName)
            intent.putExtra("topic_name", topicName)
            context.startActivity(intent)
        }
    }

    override fun bindingView(): ActivitySpecialSubjectBinding {
        return ActivitySpecialSubjectBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        initListener()
        // The first load goes through the refresh path, so the adapter is replaced rather than
        // appended to.
        getNetData(true)
        AnalyticsTracker.logLabelEvent("page", "page_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        httpDisposable?.let {
            RxUtils.disposeSubscriptionIfActive(it)
        }
    }

    private fun initListener() {
        mViewBinding.toolbarBack?.setOnClickListener {
            finish()
        }
        mViewBinding.mRefreshLayout?.setOnLoadMoreListener {
            getNetData(false)
        }
        mViewBinding.mRefreshLayout?.setOnRefreshListener {
            // A refresh restarts from page 0, so load-more is switched back on before the request
            // is sent.
            mViewBinding.mRefreshLayout?.setEnableLoadMore(true)
            getNetData(true)
        }
    }

    private fun initView() {
        // A missing extra falls back to an empty string, and the request is still sent with that
        // empty related name.
        relatedName = intent?.getStringExtra("related_name") ?: ""
        topicName = intent?.getStringExtra("topic_name") ?: ""
        mViewBinding.tvTitle?.text = topicName
        initRecyclerView()
    }


    private fun initRecyclerView() {
        mViewBinding.mRefreshLayout?.setEnableRefresh(true)
        val manager = GridLayoutManager(this, 2)
        mViewBinding.mRecyclerView?.layoutManager = manager
        // The offsets for each item come from setRecyclerViewDecoration, which uses the same
        // manager to find the item's column.
        mViewBinding.mRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                setRecyclerViewDecoration(manager, itemPosition, outRect, parent)
            }
        })
        mViewBinding.mRecyclerView?.adapter = mAdapter
        // This fires every time a child attaches, including when it scrolls back into view, so one
        // item can log more than one preview.
        mViewBinding.mRecyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                previewEvent(view)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }
    private fun getNetData(isRefresh: Boolean) {
        if (isRefresh) {
            feedPage = 0
        }
        // Cancelling the previous request first keeps a stale response from mixing with the
        // current one. For example, a refresh during a load-more drops the load-more result, so
        // its page is never appended after the fresh page 0.
        httpDisposable?.let {
            RxUtils.disposeSubscriptionIfActive(it)
        }

        httpDisposable = HttpManager.api
            .getLiveRecFeedNext2("special_topic", feedPage, relatedName)
            .unwrapOnMainThread()
            .subscribe({
                getNetSuccess(it, isRefresh)
            }, {
                getNetError(it, isRefresh)
            })
    }

    /**
     * Stops only the indicator that started this request. The retry view appears only when nothing
     * is shown yet; otherwise the items already loaded stay visible.
     */
    private fun getNetError(it: Throwable, isRefresh: Boolean) {
        ToastUtils.toastError(this, it)
        if (isRefresh) {
            mViewBinding.mRefreshLayout?.finishRefresh()
        } else {
            mViewBinding.mRefreshLayout?.finishLoadMore()
        }
        if (mAdapter.isEmpty()) {
            mViewBinding.mEmptyView?.loadFail(View.OnClickListener {
                getNetData(true)
            })
        } else {
            mViewBinding.mEmptyView?.loadComplete()
        }
    }

    /**
     * A refresh replaces the list and an append extends it. The page counter and the no-more-data
     * state then follow hasMore, and the empty view is set from the adapter's resulting size.
     */
    private fun getNetSuccess(it: RoomFeedResponse, isRefresh: Boolean) {
        val newData = convertMultiData(it)
        if (isRefresh) {
            mAdapter.refreshData(newData)
        } else {
            mAdapter.addData(newData)
        }
        if (isRefresh) {
            mViewBinding.mRefreshLayout?.finishRefresh()
        }
        // hasMore is nullable, and null counts as no more data, so paging stops.
        if (it.hasMore == true) {
            feedPage++
            mViewBinding.mRefreshLayout?.finishLoadMore()
        } else {
            mViewBinding.mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (mAdapter.isEmpty()) {
            mViewBinding.mEmptyView?.loadEmpty(View.OnClickListener {
                getNetData(true)
            })
        } else {
            mViewBinding.mEmptyView?.loadComplete()
        }
    }

    /**
     * Builds the adapter entries in feed order. For "room" items, room.type picks the view type:
     * for example, 99 becomes activityEntranceType. An unknown type, or data that is not a
     * RoomFeedDataRoom, adds nothing. Any "live" item is added with the list-item type.
     */
    private fun convertMultiData(activityData: RoomFeedResponse): List<MultiKtvData> {
        val data = mutableListOf<MultiKtvData>()
        activityData.items?.forEach {
            when (it.type) {
                "room" -> {
                    val roomData = it
                        .data as? RoomFeedDataRoom
                    when (roomData?.room?.type) {
                        0 -> SongKtvBaseAdapter.recommendKtvListItemType

                        1 -> SongKtvBaseAdapter.recommendPokeMatchType
                        99 -> SongKtvBaseAdapter.activityEntranceType
                        2 -> SongKtvBaseAdapter.recommendKtvOfficialType
                        else -> null
                    }.also {
                        if (it != null) {
                            // The view type is non-null only when roomData?.room?.type matched a
                            // case, so roomData is non-null at this point.
                            data.add(MultiKtvData(it, (roomData as RoomFeedDataRoom).room))
                        }
                    }
                }
                "live" -> {
                    val roomData = it.data as? RoomFeedDataLive
                    data.add(
                        MultiKtvData(
                            SongKtvBaseAdapter.recommendKtvListItemType,
                            roomData?.room
                        )
                    )
                }
                else -> null
            }
        }
        return data
    }

    /**
     * Matches the attached child's view type to a label passed to logRoomPreview. View types not
     * listed here log nothing.
     */
    private fun previewEvent(view: View) {
        val itemPosition = mViewBinding.mRecyclerView.getChildAdapterPosition(view)
        if (itemPosition < mAdapter.itemCount) {
            val viewType = mAdapter.getItemViewType(itemPosition)
            when (viewType) {
                SongKtvBaseAdapter.recommendKtvListItemType -> {
                    SongKtvFragment.logRoomPreview(
                        mAdapter.multiData[itemPosition],
                        "special_topic", "ktv_room"
                    )
                }
                SongKtvBaseAdapter.recommendKtvOfficialType -> {
                    SongKtvFragment.logRoomPreview(
                        mAdapter.multiData[itemPosition],
                        "special_topic", "ktv_room_official"
                    )
                }
                SongKtvBaseAdapter.activityEntranceType -> {
                    SongKtvFragment.logRoomPreview(
                        mAdapter.multiData[itemPosition],
                        "special_topic", "event"
                    )
                }
                SongKtvBaseAdapter.recommendPokeMatchType -> {
                    SongKtvFragment.logRoomPreview(
                        mAdapter.multiData[itemPosition],
                        "special_topic",
                        "match"
                    )
                }

            }
        }
    }

    /**
     * Gives the two columns mirrored side margins and the same top margin.
     */
    private fun setRecyclerViewDecoration(
        manager: GridLayoutManager,
        itemPosition: Int,
        outRect: Rect,
        parent: RecyclerView
    ) {
        // Passing 2 as the span count gives index 0 for the left column and 1 for the right. With
        // span size 1, position 3 has index 1 and goes to the else branch.
        val spanIndex = manager.spanSizeLookup.getSpanIndex(itemPosition, 2)
        // The left column gets the card dimen on its left and the extra-large dimen on its right,
        // and the right column gets the reverse.
        if (spanIndex % 2 == 0) {
            outRect.right = AppResourceCache.getDimenExtraLarge().toInt()
            outRect.left = AppResourceCache.getDimenCard().toInt()
        } else {
            outRect.right = AppResourceCache.getDimenCard().toInt()
            outRect.left = AppResourceCache.getDimenExtraLarge().toInt()
        }
        outRect.top = AppResourceCache.getDimenColumn().toInt()
    }
}
