/*
 * A LinearLayout that shows song-detail recommendations in one of two modes: a horizontal
 * RecyclerView of mixed items, or a single MV card. onFinishInflate binds the layout and builds
 * the adapter, so the two check methods only take effect after inflation. checkShowMultiView fills
 * the adapter from typed entries. checkShowSingleMv logs impression events and makes the card open
 * playback on click. Impression callbacks on the list log room previews, and detaching clears the
 * adapter and stops tag-sing players that are still attached.
 */
package com.telmezo.android.renvolix.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendData
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRecommendMvBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import logging.Logger2

class SongDetailMultiRecommendWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, 0) {

    /**
     * Assigned only in initView; any access before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemWidgetSongDetailRecommendMvBinding
    /**
     * Stays null until initView runs, so earlier calls through ?. do nothing instead of failing.
     */
    private var multiAdapter: SongDetailMultiRecommendAdapter? = null


    /**
     * A null or empty list returns before any visibility change, so whichever mode was shown
     * before stays on screen. This method only adds to the adapter and never clears it.
     */
    fun checkShowMultiView(info: SongMultiRecommendInfo) {
        if (info.multiList.isNullOrEmpty()) {
            return
        }
        mViewBinding.multiRecommendRv.setVisible()
        mViewBinding.multiRecommendSingleContainer.setGone()
        mViewBinding.multiRecommendTitle.text = info.title
        info.multiList?.forEach {
            // Only types 0, 1, 2, 3 and 6 map to view types. An entry of any other type, or one
            // with null data, is skipped without notice, so type 4 adds nothing.
            when (it.type) {
                0 -> it.data?.let { it1 ->
                    multiAdapter?.addElement(
                        it1,
                        SongDetailMultiRecommendAdapter.viewTypeOfKind0()
                    )
                }
                1 -> it.data?.let { it1 ->
                    multiAdapter?.addElement(
                        it1,
                        SongDetailMultiRecommendAdapter.viewTypeOfKind1()
                    )
                }
                2 -> it.data?.let { it1 ->
                    multiAdapter?.addElement(
                        it1,
                        SongDetailMultiRecommendAdapter.viewTypeTagSing()
                    )
                }
                3 -> it.data?.let { it1 ->
                    multiAdapter?.addElement(
                        it1,
                        SongDetailMultiRecommendAdapter.viewTypeOfKind3()
                    )
                }
                6 -> it.data?.let { it1 ->
                    multiAdapter?.addElement(
                        it1,
                        SongDetailMultiRecommendAdapter.viewTypeOfKind6()
                    )
                }
            }
        }


        // One full refresh after all additions, instead of a notification per item.
        multiAdapter?.notifyDataSetChanged()
    }

    fun checkShowSingleMv(
        title: String?,
        recommendMv: MV,
        description: String?,
        avatarCount: Int? = 1,
        trackTag: String?
    ) {
        // This map is also captured by the click listener below, which merges it into the MV's
        // logExtra at click time.
        val tagLogMap: HashMap<String, String> = HashMap()
        tagLogMap["recommend_content"] = trackTag ?: ""
        tagLogMap["cover_gif"] = if (recommendMv.coverUrl?.isGif == true) "1" else "0"
        if (!tagLogMap.containsKey("log_extra")) {
            tagLogMap["log_extra"] = recommendMv.serverLogExtra.toString()
        }
        // These events fire on every call, whether or not the card is actually visible yet.
        AppLog.logEvent("visit", "view", tagLogMap)

        UmengLogger.onEventWithKey(
            "visit", "recommend_song_imp",
            key = recommendMv.mvIdString
        )
        AppLog.logEvent(
            "song_detail_recommend", "click",
            hashMapOf(
                "track_tag" to trackTag.toString(),
                "mv_id" to recommendMv.mvIdString,
                "dev_type" to "SongDetailMultiRecommendWidget"
            )
        )
        mViewBinding.multiRecommendSingleContainer.setVisible()
        mViewBinding.multiRecommendRv.setGone()
        mViewBinding.multiRecommendTitle.text = title
        mViewBinding.multiRecommendSingleTitle.text = description
        val users = ArrayList<User>()
        // A count of exactly 1 shows the MV's user. Any other value, including null, collects the
        // head and tail vocal users, up to two of them. For example, null with both vocal users
        // present builds a list of 2 while addUserPhoto below receives 1.
        if (avatarCount == 1) {
            recommendMv.user?.let { users.add(it) }

        } else {
            if (recommendMv.vocalSourceHeadUser != null) {
                users.add(recommendMv.vocalSourceHeadUser!!)
            }

            if (recommendMv.vocalSourceTailUser != null) {
                users.add(recommendMv.vocalSourceTailUser!!)
            }
        }
        mViewBinding.multiRecommendSinglePhoto.addUserPhoto(
            users,
            avatarCount ?: 1,
            context.dpToPx(24),
            context.dpToPx(13)
        )

        mViewBinding.multiRecommendSingleContainer.setOnClickListener {
            UmengLogger.onEvent(
                "visit", "recommend_song_play"
            )
            // Merging at click time gives playback the recommend_content, cover_gif and log_extra
            // values computed when the card was shown.
            recommendMv.logExtra.putAll(tagLogMap)
            (context.findActivity() as? Activity)?.also {
                PlaybackActivity.launchWithMv(
                    mv = recommendMv,
                    context = it,
                    enter = "song_detail",
                    null
                )
            }
        }
    }

    /**
     * Players are stopped only at positions whose holder is still attached.
     * findViewHolderForAdapterPosition returns null for positions scrolled off or recycled, so
     * those are not reached here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiAdapter?.onCleared()
        multiAdapter?.typeList?.forEachIndexed { index, type ->
            if (type == SongDetailMultiRecommendAdapter.viewTypeTagSing()) {
                val vh =
                    mViewBinding.multiRecommendRv.findViewHolderForAdapterPosition(index)
                if (vh is SongDetailMultiRecommendAdapter.TagSingViewHolder) {
                    vh.stopPlayer()
                }
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        // bind(this) needs the child views already inflated, which is why this runs from
        // onFinishInflate and not from the constructor.
        mViewBinding = ItemWidgetSongDetailRecommendMvBinding.bind(this)
        val linearLayoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter receives the cached max-lines value once, at creation.
        multiAdapter = SongDetailMultiRecommendAdapter(AppResourceCache.getMaxLines())
        mViewBinding.multiRecommendRv.apply {
            layoutManager = linearLayoutManager
            adapter = multiAdapter

            // Only the first item gets a 12dp left inset. Spacing between later items comes from
            // their own layouts.
            addItemDecoration(SpaceItemDecoration2(12))
        }
        // The callback receives adapter positions. Each one is looked up both as an attached
        // holder and as an itemList entry.
        mViewBinding.multiRecommendRv.addViewImpressionCallback(
            {
                it.forEach {
                    // Stale positions can make get throw. Any Throwable is logged at debug level
                    // and the loop moves on to the next position.
                    try {
                        val vh =
                            mViewBinding.multiRecommendRv.findViewHolderForAdapterPosition(it)
                        // A non-SongMultiRecommendData item becomes null, and that skips logging
                        // for this position.
                        val roomData =
                            multiAdapter?.itemList?.get(it) as? SongMultiRecommendData

                        if (vh is SongDetailMultiRecommendAdapter.LiveRoomViewHolder) {
                            val lounge = roomData?.lounge
                            if (lounge != null) {
                                AppLog.logEvent(
                                    "ktv_room", "room_preview", hashMapOf(
                                        "room_id" to lounge.roomId.toString(),
                                        "owner_id" to lounge.owner?.uid.toString()
                                    )
                                )
                            }
                        } else if (vh is SongDetailMultiRecommendAdapter.LiveHolder) {
                            val liveRoom = roomData?.liveRoom
                            if (liveRoom != null) {
                                AppLog.logEvent(
                                    if (liveRoom.liveMode == 1)
                                        "live_room" else "radio_room", "room_preview",
                                    hashMapOf(
                                        "room_id" to liveRoom.roomId,
                                        "owner_id" to liveRoom.owner?.uid.toString(),
                                        "play_way_type" to "${liveRoom.playWayType}"
                                    )
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        Logger2.d(e)
                    }
                }
            }
        )

    }

    // Adds the given dp spacing to the left of the first item only.
    private class SpaceItemDecoration2(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        /**
         * outRect is left untouched for every item except the first, so those items keep zero
         * offsets.
         */
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                // Converted on each call with the app context and truncated by toInt. For example,
                // 12dp at density 2.75 gives 33px.
                outRect.left = DisplayUtils.dpIntToPxWithContext(App.appContext(), spacing).toInt()
            }
        }
    }

}
