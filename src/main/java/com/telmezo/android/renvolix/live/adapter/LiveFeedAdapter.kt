/*
 * Feeds a RecyclerView with a mixed list of live-feed entries, each tagged with an integer type
 * that picks both its view holder and its grid span. Callers replace the list with refreshData or
 * append pages with addData. Both give live and radio rooms a running statPosition from a counter
 * that only refreshData resets. Binding casts each entry's data to the type its holder expects,
 * and taps go out through clickAction as an action code plus a payload.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ActivityBannerBean
import com.telmezo.android.renvolix.databinding.ItemGameAndLiveRankAndRecordBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvListBinding
import com.telmezo.android.renvolix.databinding.ItemKaraActivityBannerBinding
import com.telmezo.android.renvolix.databinding.ItemLiveFeedEmptyBinding
import com.telmezo.android.renvolix.databinding.ItemLiveFeedFriendBinding
import com.telmezo.android.renvolix.databinding.ItemLiveFeedLiveBinding
import com.telmezo.android.renvolix.databinding.ItemLiveFeedMoreFriendBinding
import com.telmezo.android.renvolix.databinding.ItemLiveFeedTitleBinding
import com.telmezo.android.renvolix.live.adapter.holder.KaraActivityBannerViewHolder
import com.telmezo.android.renvolix.live.adapter.holder.LiveFeedEmptyHolder
import com.telmezo.android.renvolix.live.adapter.holder.LiveFeedFriendHolder
import com.telmezo.android.renvolix.live.adapter.holder.LiveFeedLiveHolder
import com.telmezo.android.renvolix.live.adapter.holder.LiveFeedMoreFriendViewHolder
import com.telmezo.android.renvolix.live.adapter.holder.LiveFeedRankAndRecordHolder
import com.telmezo.android.renvolix.live.adapter.holder.LiveFeedTitleHolder
import com.telmezo.android.renvolix.live.data.MultiLiveFeedData
import com.telmezo.android.renvolix.section.ktv.RecommendKtvListItemHolder
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataFriendLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataTitle

/**
 * multiList is the adapter's backing store and is changed in place by addData and refreshData, so
 * a list passed in here is changed as well.
 */
class LiveFeedAdapter(val multiList: MutableList<MultiLiveFeedData> = mutableListOf(),
        val lifecycleOwner: LifecycleOwner,
        var clickAction: ((Int, Any?) -> Unit)? = null)
    :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The TYPE_ codes double as RecyclerView view types; TYPE_LIVE and TYPE_OBS share one holder
     * and are told apart at bind time. The ACTION_ codes are clickAction's first argument, and
     * ACTION_JOIN_LIVE is the only one this adapter sends.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_LIVE = 2
        const val TYPE_FRIEND = 3
        const val TYPE_OBS = 4
        const val TYPE_ACTIVITY_BANNER = 5
        const val TYPE_MORE_FRIENDS_LIVE = 6
        const val TYPE_LIVE_RADIO = 7
        const val TYPE_LIVE_RANK_AND_RECORD = 8 // 游戏厅，房间排行和打榜记录
        const val ACTION_JOIN_LIVE = 1
        const val ACTION_JOIN_LIVE_FRIEND = 2
    }

    /**
     * Next statPosition to hand out; it keeps counting across addData calls.
     */
    private var nextPosition: Int = 0
    /**
     * Holds the value from the latest addData or refreshData call and is passed to radio holders
     * on every bind, so a change also affects rows bound later.
     */
    private var isAllTab = false

    fun addData(list: MutableList<MultiLiveFeedData>, isAllTab: Boolean = false) {
        this.isAllTab = isAllTab
        val oldSize = multiList.size
        // Rooms already shown are skipped
        val dupKtvRooms = mutableListOf<MultiLiveFeedData>()
        // Duplicates are found with contains, so equality of MultiLiveFeedData decides. Titles,
        // friends, banners and other types are never filtered.
        list.forEach {
            if (it.type == TYPE_LIVE_RADIO || it.type == TYPE_LIVE || it.type == TYPE_OBS) {
                if (multiList.contains(it)) {
                    dupKtvRooms.add(it)
                }
            }
        }
        val temp = list.toMutableList()
        // removeAll drops every incoming element equal to a found duplicate, including repeats
        // within the page itself.
        temp.removeAll(dupKtvRooms)
        // OBS entries are filtered above but get no number here. Example: with nextPosition at 5,
        // a page of live, OBS, radio numbers the live room 5 and the radio room 6, leaving
        // nextPosition at 7.
        temp.forEach {
            if (it.type == TYPE_LIVE || it.type == TYPE_LIVE_RADIO) {
                (it.data as? RoomFeedDataLive)?.room?.statPosition = nextPosition++
            }
        }

        multiList.addAll(temp)
        // The new rows sit after the old ones, so the insert starts at the previous size.
        notifyItemRangeInserted(oldSize, temp.size)
    }

    fun applyManagerSpanSizeLookUp(manager: GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // These types fill the whole row. Live, radio, more-friends and unknown types take
                // one span, so with spanCount 2 rooms show two per row.
                if ((getItemViewType(position) == TYPE_TITLE)
                    || (getItemViewType(position) == TYPE_LIVE_RANK_AND_RECORD)
                    || (getItemViewType(position) == TYPE_FRIEND)
                    || (getItemViewType(position) == TYPE_OBS)
                    || (getItemViewType(position) == TYPE_ACTIVITY_BANNER)
                ) {
                    return manager.spanCount
                } else {
                    return 1
                }
            }

        }
    }

    override fun getItemCount(): Int = multiList.size

    override fun getItemViewType(position: Int): Int {
        // The stored type is returned as is, so an unlisted value reaches onCreateViewHolder's
        // else branch.
        return multiList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull and safe casts mean that a data object of the wrong type reaches its holder as
        // null instead of throwing.
        when (holder) {
            is LiveFeedTitleHolder -> holder.bind(multiList.getOrNull(position)?.data as? RoomFeedDataTitle, clickAction)
            is LiveFeedLiveHolder -> holder.bind(multiList.getOrNull(position)?.data as? RoomFeedDataLive,
                multiList.getOrNull(position)?.type == TYPE_OBS, clickAction)
            is LiveFeedFriendHolder -> holder.bind(multiList.getOrNull(position)?.data as? RoomFeedDataFriendLive, clickAction)
            is KaraActivityBannerViewHolder -> holder.bind(multiList.getOrNull(position)?.data as? ActivityBannerBean)
            is LiveFeedMoreFriendViewHolder ->
                holder.bind((multiList.getOrNull(position)?.data as? RoomFeedDataLive)?.room, clickAction)
            is RecommendKtvListItemHolder -> {
                // The room is captured once, so the listener reports the room bound at this time.
                val rawData = (multiList.getOrNull(position)?.data as? RoomFeedDataLive)?.room
                holder.bindLiveInfo(rawData,
                    "",
                    position,
                    isAllTab = isAllTab,
                    listener = {
                        clickAction?.invoke(ACTION_JOIN_LIVE, rawData)
                    }
                )
            }
            is LiveFeedRankAndRecordHolder -> holder.bind(multiList.getOrNull(position)?.data as? List<Nothing>)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_TITLE -> LiveFeedTitleHolder(
                ItemLiveFeedTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_LIVE, TYPE_OBS -> LiveFeedLiveHolder(
                ItemLiveFeedLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_FRIEND -> LiveFeedFriendHolder(
                ItemLiveFeedFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_MORE_FRIENDS_LIVE -> LiveFeedMoreFriendViewHolder(
                ItemLiveFeedMoreFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_LIVE_RADIO -> RecommendKtvListItemHolder(
                ItemHomeRecommendKtvListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_ACTIVITY_BANNER -> KaraActivityBannerViewHolder(
                ItemKaraActivityBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false), lifecycleOwner)
            TYPE_LIVE_RANK_AND_RECORD ->
                LiveFeedRankAndRecordHolder(ItemGameAndLiveRankAndRecordBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            else ->
                if (App.isDebug()) {
                    // An unknown type stops debug builds at once, while other builds show an empty
                    // row.
                    throw IllegalArgumentException("LiveFeedAdapter has unknown viewType!!!")
                } else {
                    LiveFeedEmptyHolder(ItemLiveFeedEmptyBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
                }
        }

    fun refreshData(list: MutableList<MultiLiveFeedData>, isAllTab: Boolean = false) {
        // Reset first so that the first live or radio room in the new list gets 0.
        nextPosition = 0
        this.isAllTab = isAllTab
        multiList.clear()
        // Numbering writes into the caller's room objects before they are stored.
        list.forEach {
            if (it.type == TYPE_LIVE || it.type == TYPE_LIVE_RADIO) {
                (it.data as? RoomFeedDataLive)?.room?.statPosition = nextPosition++
            }
        }
        multiList.addAll(list)
        // The whole list was replaced, so every row is rebound instead of notifying a range.
        notifyDataSetChanged()
    }

}
