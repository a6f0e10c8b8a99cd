/*
 * Feeds a sectioned KTV room list into a RecyclerView. Callers append MultiKtvData rows, each
 * tagged with a view type, and the adapter inflates and binds a matching holder for each row; some
 * holders hold nested horizontal or vertical lists of rooms. Rows live in multiData in insertion
 * order, and getItemCount, getItemViewType and every bind read it by position. Callers therefore
 * add or clear rows and then notify the adapter themselves. Holders share the adapter's refer,
 * referMap, clickAction, currentRoomLabel and roomItemCounter, and the companion supplies
 * view-type ids, click-action codes, a process-wide jump action and the room-click logging that
 * holders call when a room is entered.
 */
package com.telmezo.android.renvolix.section.ktv

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ActivityBannerData
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemActivityEntranceKtvBinding
import com.telmezo.android.renvolix.databinding.ItemEmptyContainerBinding
import com.telmezo.android.renvolix.databinding.ItemFriendTagListBinding
import com.telmezo.android.renvolix.databinding.ItemHomeFamilyKtvListBinding
import com.telmezo.android.renvolix.databinding.ItemHomeFriendKtvListBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvBarBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvList1Binding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvListBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvMatchBinding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendOfficial1Binding
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendOfficialBinding
import com.telmezo.android.renvolix.databinding.ItemHotRoomList1Binding
import com.telmezo.android.renvolix.databinding.ItemKaraActivityBannerBinding
import com.telmezo.android.renvolix.databinding.ItemKtvHomeMixEnterBinding
import com.telmezo.android.renvolix.databinding.ItemMoreFriendKtvListBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendSpecialSubjectViewHolderBinding
import com.telmezo.android.renvolix.databinding.ItemSongKtvTabNoMoreDescBinding
import com.telmezo.android.renvolix.databinding.ItemTagSettingBinding
import com.telmezo.android.renvolix.live.adapter.holder.KaraActivityBannerViewHolder
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.carriage.holder.CarriageHolder
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.friend.MoreFriendKtvActivity
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeed
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataFamilyRooms
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoom
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRooms
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataTitle
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedSpecialTopic
import com.telmezo.android.renvolix.section.ktv.home.TagSearchItem
import com.telmezo.android.renvolix.section.ktv.home.TagSetting
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setThrottledClick
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.ImageRecyclable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import logging.Logger2
import image.loadStaticImageWithDefaults
import java.util.ArrayList
import java.util.HashMap

/**
 * @param multiData 当前页面展示的数据列表
 * @param currentRoomLabel 数据展示tab的对应标签
 */
class SongKtvBaseAdapter(
    var refer: String? = null,
    var lifecycleOwner: LifecycleOwner,
    var referMap: HashMap<String, String>? = null,
    var clickAction: ((Int, Any?) -> Unit)? = null
) : BaseRecyclerViewAdapter() {

    /**
     * Backing list for every position-based call below. The list index is the adapter position.
     * Each row's own position field is a separate value, handed to holders as posForData and used
     * in click logging.
     */
    var multiData: MutableList<MultiKtvData> = ArrayList()
    /**
     * Counts child views of the nested friend and hot lists as they attach, but only when the
     * child's index has a room. It only grows while the user scrolls, so a card scrolled off and
     * back is counted again. Only clearData resets it to zero.
     */
    var roomItemCounter = 0
    /**
     * Label of the tab this feed is shown for. It is read at bind time and passed to the holders,
     * so set it before rows are bound.
     */
    var currentRoomLabel: String = ""


    /**
     * Appends a row, with one exception: a recommend list item already present (by MultiKtvData
     * equality) replaces the old entry in place and takes over its position field, so refreshed
     * data keeps both its slot and its logging index. Any type missing from the accepted list,
     * such as the divider and footer types, is dropped without error. Nothing here notifies the
     * adapter.
     */
    fun addMultiElement(data: MultiKtvData) {
        if (data.type == TYPE_RECOMMEND_KTV_LIST_ITEM) {
            if (multiData.contains(data)) {
                val i = multiData.indexOf(data)
                if (i >= 0 && i < multiData.size) {
                    // Keeps the old row's position value. For example, if index 5 held a row with
                    // position 3, the new data is stored at index 5 and also reports 3.
                    data.position = multiData[i].position
                    multiData[i] = data
                }
                return
            }
        }

        // Whitelist of types this adapter renders. A type added here without its own branch in
        // extensionOnCreateViewHolder would be drawn with the recommend list layout, which is the
        // fallback there.
        if (data.type == TYPE_RECOMMEND_KTV_LIST_ITEM ||
            data.type == TYPE_RECOMMEND_POKE_MATCH ||
            data.type == TYPE_RECOMMEND_KTV_OFFICIAL ||
            data.type == TYPE_ACTIVITY_ENTRANCE_ITEM ||
            data.type == TYPE_SPECIAL_TOPIC ||
            data.type == TYPE_FRIEND_KTV_LIST ||
            data.type == TYPE_HOME_MIX_ENTER_BAR ||
            data.type == TYPE_RECOMMEND_KTV_BAR ||
            data.type == TYPE_MORE_FRIEND_KTV_LIST ||
            data.type == TYPE_FAMILY_KTV_LIST ||
            data.type == TYPE_HOT_KTV_LIST ||
            data.type == TYPE_HOT_KTV_LIST_V2 ||
            data.type == TYPE_TAG_NO_MORE ||
            data.type == TYPE_ACTIVITY_BANNER ||
            data.type == TYPE_TAG_SEARCH ||
            data.type == TYPE_TAG_SEARCH_SETTING ||
            data.type == TYPE_EMPTY
        ) {
            // Appended at the end; any grouping or order between sections comes from the order in
            // which callers add rows.
            multiData.add(data)
        }
    }

    /**
     * Returns the stored position field of the row at adapter index pos, which may be null. A pos
     * outside multiData throws.
     */
    fun getValueForPosData(pos: Int): Int? {
        return multiData[pos].position
    }

    /**
     * Adds each row in order through addMultiElement, so the replace and filter rules apply to
     * every row. An empty list returns at once.
     */
    fun addMultiElements(data: List<MultiKtvData>) {
        if (data.isEmpty()) return
        val size = data.size
        for (i in 0 until size) {
            addMultiElement(data[i])
        }
    }

    /**
     * Resets the base class state first, then the counter and the rows. The view still needs a
     * notify call from the caller.
     */
    override fun clearData() {
        super.clearData()
        roomItemCounter = 0
        multiData.clear()
    }

    /**
     * Only rows accepted into multiData count, so dropped types never take a position.
     */
    override fun getItemCount(): Int {
        return multiData.size
    }

    /**
     * Linear scan that stops at the first row of this view type. It returns false for an empty
     * list.
     */
    override fun containType(type: Int): Boolean {
        val size = multiData.size
        var contain = false
        for (i in 0 until size) {
            if (type == multiData[i].type) {
                contain = true
                break
            }
        }
        return contain
    }

    /**
     * Index of the first row with this view type, or -1 when there is none. For example, rows
     * typed [bar, item, item] asked for item return 1.
     */
    fun getViewTypePosition(viewType: Int): Int {
        var result = -1
        val size = multiData.size
        for (i in 0 until size) {
            if (viewType == multiData[i].type) {
                result = i
                break
            }
        }
        return result
    }

    override fun isEmpty(): Boolean {
        return multiData.isEmpty()
    }

    /**
     * A row's type is used directly as the RecyclerView view type, so ids from the companion must
     * stay unique.
     */
    override fun getItemViewType(position: Int): Int {
        return multiData[position].type
    }

    /**
     * Picks the holder class by view type. For recommend list items and official rooms,
     * loungeFeedCfg == 2 selects the alternate layouts. The config is read when the holder is
     * created, so holders that already exist keep their layout. Unknown view types fall through to
     * the recommend list holder.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FRIEND_KTV_LIST) {
            FriendKtvListHolder(ItemHomeFriendKtvListBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_FAMILY_KTV_LIST) {
            FamilyKtvListHolder(ItemHomeFamilyKtvListBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_RECOMMEND_KTV_BAR) {
            RecommendKtvBarHolder(ItemHomeRecommendKtvBarBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_RECOMMEND_KTV_LIST_ITEM) {
            if (ClientConfigManager.xConfig.loungeFeedCfg == 2) {
                RecommendKtv1ListItemHolder(ItemHomeRecommendKtvList1Binding.inflate(inflater, parent, false))
            } else RecommendKtvListItemHolder(ItemHomeRecommendKtvListBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_RECOMMEND_POKE_MATCH) {
            RecommendKtvMatchHolder(ItemHomeRecommendKtvMatchBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_MORE_FRIEND_KTV_LIST) {
            MoreFriendKtvItemHolder(ItemMoreFriendKtvListBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_RECOMMEND_KTV_OFFICIAL) {
            if (ClientConfigManager.xConfig.loungeFeedCfg == 2) {
                RecommendKtvOfficial1Holder(ItemHomeRecommendOfficial1Binding.inflate(inflater, parent, false))
            } else RecommendKtvOfficialHolder(ItemHomeRecommendOfficialBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_HOME_MIX_ENTER_BAR) {
            HomeMixEnterHolder(ItemKtvHomeMixEnterBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_EMPTY) {
            EmptyHolder(ItemEmptyContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else if (viewType == TYPE_ACTIVITY_ENTRANCE_ITEM) {
            ActivityEntranceHolder(ItemActivityEntranceKtvBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_HOT_KTV_LIST) {
            HotKtvListHolder(ItemHomeFriendKtvListBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_HOT_KTV_LIST_V2) {
            HotKtvList1Holder(ItemHotRoomList1Binding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_SPECIAL_TOPIC) {
            SpecialTopicViewHolder(ItemRecommendSpecialSubjectViewHolderBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_TAG_NO_MORE) {
            KtvNoMoreDescViewHolder(ItemSongKtvTabNoMoreDescBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_ACTIVITY_BANNER) {
            // The banner holder is the only one that receives the adapter's lifecycleOwner.
            KaraActivityBannerViewHolder(ItemKaraActivityBannerBinding.inflate(inflater, parent, false), lifecycleOwner)
        } else if (viewType == TYPE_TAG_SEARCH) {
            SongKtvFriendTagListViewHolder(ItemFriendTagListBinding.inflate(inflater, parent, false))
        } else if (viewType == TYPE_TAG_SEARCH_SETTING) {
            KtvTagSettingViewHolder(ItemTagSettingBinding.inflate(inflater, parent, false))
        } else RecommendKtvListItemHolder(ItemHomeRecommendKtvListBinding.inflate(inflater, parent, false))
    }


    /**
     * Binds the row at this position to its holder. Most branches cast the row's item with as, so
     * a row whose item class does not match its type throws ClassCastException. The banner,
     * tag-search and tag-setting branches use as? instead and pass null.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Logs the holder's hash and position under the jank_1 tag; onViewRecycled logs the same
        // hash, so binds and recycles can be paired.
        Logger2.tag("jank_1").log(" ^ OnBindViewHolder holder=${holder.hashCode()} position=$position, view type=${holder.itemViewType}")
        val type = holder.itemViewType
        when (type) {
            TYPE_FRIEND_KTV_LIST -> (holder as FriendKtvListHolder).refresh(
                multiData[position].item as RoomFeedDataRooms,
                currentRoomLabel,
                getValueForPosData(position)
            )

            TYPE_FAMILY_KTV_LIST -> (holder as FamilyKtvListHolder).refresh(
                multiData[position].item as RoomFeedDataFamilyRooms,
                currentRoomLabel,
                getValueForPosData(position)
            )

            TYPE_RECOMMEND_KTV_BAR -> (holder as RecommendKtvBarHolder).refresh(multiData[position].item as RoomFeedDataTitle, clickAction)
            // Either layout class can arrive here, depending on the config when the holder was
            // created, so each is checked with is instead of being cast.
            TYPE_RECOMMEND_KTV_LIST_ITEM -> {
                if (holder is RecommendKtvListItemHolder) {
                    holder.refresh(multiData[position], "recommend", position, currentRoomLabel, getValueForPosData(position))
                } else if (holder is RecommendKtv1ListItemHolder) {
                    holder.refresh(multiData[position], "recommend", position, currentRoomLabel, getValueForPosData(position))
                }
            }
            // The last argument is 1 under loungeFeedCfg == 2 and 0 otherwise, read at bind time.
            TYPE_RECOMMEND_POKE_MATCH -> (holder as RecommendKtvMatchHolder).refresh(
                multiData[position].item as RoomInfo,
                currentRoomLabel,
                getValueForPosData(position),
                if (ClientConfigManager.xConfig.loungeFeedCfg == 2) 1 else 0
            )
            // Passes the adapter's referMap, so joining a room from this card carries the same
            // refer extras.
            TYPE_MORE_FRIEND_KTV_LIST -> (holder as MoreFriendKtvItemHolder).refresh(multiData[position].item as RoomFeed,
                currentRoomLabel,
                getValueForPosData(position),
                referMap
            )
            TYPE_RECOMMEND_KTV_OFFICIAL -> {
                if (holder is RecommendKtvOfficialHolder) {
                    holder.refresh(multiData[position].item as RoomInfo, currentRoomLabel, getValueForPosData(position))
                } else if (holder is RecommendKtvOfficial1Holder) {
                    holder.refresh(multiData[position].item as RoomInfo, currentRoomLabel, getValueForPosData(position))
                }
            }
            // A full bind resets the holder's rank selection to -1 before refreshing. The payload
            // path in onBindViewHolder passes the response's currentRankPos instead. An item that
            // is not a RoomFeedResponse leaves the holder untouched.
            TYPE_HOME_MIX_ENTER_BAR -> {
                val response = multiData[position].item as? RoomFeedResponse
                response?.let {
                    (holder as HomeMixEnterHolder).currentRankPos = -1
                    holder.refresh(response.rankButtonData, response.matchTag)
                }
            }
            TYPE_EMPTY -> {
                (holder as EmptyHolder).refresh()
            }
            TYPE_ACTIVITY_ENTRANCE_ITEM -> {
                (holder as ActivityEntranceHolder).refresh(
                    multiData[position].item as RoomInfo,
                    currentRoomLabel,
                    getValueForPosData(position),
                    if (ClientConfigManager.xConfig.loungeFeedCfg == 2) 1 else 0
                )
            }
            // Hot lists receive only the room label, not the row's position value.
            TYPE_HOT_KTV_LIST -> (holder as HotKtvListHolder).refresh(multiData[position].item as RoomFeedDataRooms, currentRoomLabel)
            TYPE_HOT_KTV_LIST_V2 -> (holder as HotKtvList1Holder).refresh(multiData[position].item as RoomFeedDataRooms, currentRoomLabel)
            TYPE_SPECIAL_TOPIC -> {
                (holder as SpecialTopicViewHolder).refresh(multiData[position].item as RoomFeedSpecialTopic, currentRoomLabel,
                    getValueForPosData(position), if (ClientConfigManager.xConfig.loungeFeedCfg == 2) 1 else 0)
            }
            TYPE_TAG_NO_MORE -> {
                (holder as KtvNoMoreDescViewHolder).refresh(multiData[position].item as RoomFeedDataTitle)
            }
            // Safe casts: a mismatched holder is skipped, and a mismatched item is bound as null.
            TYPE_ACTIVITY_BANNER -> {
                (holder as? KaraActivityBannerViewHolder)?.bind((multiData[position].item as? ActivityBannerData)?.activityBanner)
            }
            TYPE_TAG_SEARCH -> {
                (holder as? SongKtvFriendTagListViewHolder)?.bind((multiData[position].item as? TagSearchItem), position, currentRoomLabel)
            }
            TYPE_TAG_SEARCH_SETTING -> {
                (holder as? KtvTagSettingViewHolder)?.refresh(multiData[position].item as? TagSetting)
            }
        }
    }

    /**
     * Partial bind. When the payloads include PAY_LOAD_NOTIFY_RANK, only the mix-enter bar's rank
     * state is refreshed and no full bind runs; any other payloads in the same list are not
     * applied. A payload list without that marker, including an empty one, is handed to the
     * superclass's onBindViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.contains(PAY_LOAD_NOTIFY_RANK)) {
            // Each occurrence of the marker refreshes the holder again with the row's current
            // data. Holders of any other class ignore it.
            payloads.forEach {
                if (it == PAY_LOAD_NOTIFY_RANK) {
                    if (holder is HomeMixEnterHolder) {
                        val response = multiData[position].item as? RoomFeedResponse
                        response?.let {
                            holder.refresh(response.rankButtonData, response.matchTag, response.currentRankPos)
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Frees per-holder resources before the view is reused. Holders that implement ImageRecyclable
     * drop their images, and carriage holders stop their countdown job, so a recycled view does
     * not keep showing or ticking for an old row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        Logger2.tag("jank_1").log(" - onViewRecycled holder=${holder.hashCode()}")
        (holder as? ImageRecyclable)?.clearImage()
        (holder as? CarriageHolder<*>)?.stopCountDownJob()
        super.onViewRecycled(holder)
    }

    /**
     * Installs a span lookup on a grid manager. The listed types take the full row width and every
     * other type takes one span. With spanCount 2, a recommend bar fills its row and the two
     * recommend items after it sit side by side. The lookup belongs to this manager, so call this
     * again after a manager is replaced.
     */
    fun fixGridLayoutManagerSpanSize(manager: GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the type through getItemViewType, so the position must be inside
                // multiData.
                val type = getItemViewType(position)

                return if (type == friendKtvListType
                    || type == tagNoMoreType
                    || type == recommendKtvBarType
                    || type == homeMixEnterBarType
                    || type == familyKtvListType
                    || type == hotKtvListType
                    || type == emptyType
                    || type == activityBannerType
                    || type == tagSearchType
                    || type == tagSearchSettingType) {
                    manager.spanCount
                } else {
                    1
                }
            }
        }
    }

    /**
     * Shows the empty-state view; it takes no row data.
     */
    inner class EmptyHolder(val itemRoot: ItemEmptyContainerBinding) :
        KaraViewHolder<ItemEmptyContainerBinding>(itemRoot) {

        fun refresh() {
            itemRoot.emptyView.loadEmpty()
        }
    }

    /**
     * Horizontal list of family rooms. Each bind builds a new adapter and layout manager, so
     * nothing from a previous row stays on the nested RecyclerView.
     */
    inner class FamilyKtvListHolder(val itemRoot: ItemHomeFamilyKtvListBinding) :
        KaraViewHolder<ItemHomeFamilyKtvListBinding>(itemRoot) {

        /**
         * X of the last ACTION_DOWN, kept between the events of one gesture.
         */
        private var slideDownX = 0f

        @SuppressLint("ClickableViewAccessibility")
        fun refresh(data: RoomFeedDataFamilyRooms?, roomLabel: String = "", posForData: Int? = null) {
            // The nested list is a child of the item layout, not its root.
            val recycler = itemRoot.roomFeedFamilyListRv
            recycler.run {
                val familyAdapter = SongKtvFamilyListAdapter(
                    refer = this@SongKtvBaseAdapter.refer,
                    clickAction = this@SongKtvBaseAdapter.clickAction,
                    roomLabel = roomLabel,
                    posForData = posForData
                )
                adapter = familyAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Null data counts as having no more, so no swipe listener is set.
                if (data?.hasMore == true) {
                    // 滑到列表末尾后继续左滑，打开更多家族房间页
                    setOnTouchListener { _, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> slideDownX = event.x
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // The drag distance is in touch pixels. The list must be pinned at
                                // its right end but still able to scroll back left, so a list that
                                // fits entirely on screen never triggers. For example, down at 700
                                // and up at 400 gives 300, which opens the page.
                                if (slideDownX - event.x > 225f
                                    && !recycler.canScrollHorizontally(1)
                                    && recycler.canScrollHorizontally(-1)
                                ) {
                                    MoreFamilyKtvActivity.start(context)
                                }
                            }
                        }
                        // Returning false leaves the event to the RecyclerView, so normal
                        // scrolling and flinging still work.
                        false
                    }
                } else {
                    // Removes a listener left by a previous bind of this recycled view when the
                    // new data has no more page.
                    setOnTouchListener(null)
                }
                // Shows at most the first 10 rooms; for example, 14 rooms bind indices 0 to 9.
                // subList is a view of the source list, so a later change in that list's size
                // makes the view invalid.
                data?.rooms?.let { rooms ->
                    familyAdapter.refreshData(if (rooms.size > 10) rooms.subList(0, 10) else rooms)
                }
            }
        }
    }

    /**
     * Horizontal list of friend rooms, built like the family list but also counting attached room
     * cards into roomItemCounter.
     */
    inner class FriendKtvListHolder(val itemRoot: ItemHomeFriendKtvListBinding) :
        KaraViewHolder<ItemHomeFriendKtvListBinding>(itemRoot) {

        private var slideDownX = 0f

        @SuppressLint("ClickableViewAccessibility")
        fun refresh(data: RoomFeedDataRooms, roomLabel: String = "", posForData: Int? = null) {
            // The layout's root is cast to RecyclerView; a layout with another root class would
            // throw here.
            val recycler = itemRoot.root as RecyclerView
            recycler.run {
                // Unlike the family list, this adapter gets no refer or clickAction, and the whole
                // room list is shown without a cap.
                val friendAdapter = SongKtvFriendListAdapter(roomLabel = roomLabel, posForData = posForData)
                adapter = friendAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                if (data.hasMore) {
                    // 滑到列表末尾后继续左滑，打开更多好友房间页
                    setOnTouchListener { _, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> slideDownX = event.x
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                if (slideDownX - event.x > 225f
                                    && !recycler.canScrollHorizontally(1)
                                    && recycler.canScrollHorizontally(-1)
                                ) {
                                    MoreFriendKtvActivity.start(context)
                                }
                            }
                        }
                        false
                    }
                } else {
                    setOnTouchListener(null)
                }
                // Removes the listener added by a previous bind of this view first. Without this,
                // each rebind would add another listener and count every attach several times.
                clearOnChildAttachStateChangeListeners()
                addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        // getChildAdapterPosition returns -1 (NO_POSITION) for a child without a
                        // position. getOrNull(-1) is null, so such children are not counted.
                        val index = recycler.getChildAdapterPosition(view)
                        if (data.rooms?.getOrNull(index) != null) {
                            roomItemCounter++
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                    }
                })
                data.rooms?.let { rooms ->
                    friendAdapter.refreshData(rooms)
                }
            }
        }
    }

    /**
     * Vertical hot-room list with an optional title and more button. The row height is set up
     * front, so the item keeps its size whatever the nested list holds.
     */
    inner class HotKtvList1Holder(val itemRoot: ItemHotRoomList1Binding) :
        KaraViewHolder<ItemHotRoomList1Binding>(itemRoot) {

        fun refresh(data: RoomFeedDataRooms?, roomLabel: String = "") {
            // Height is 64dp plus half of (screen width minus 31dp), scaled by 142/172. At a
            // density where dp2px(64) is 128 and dp2px(31) is 62, a 1080-px screen gives 128 + 509
            // × 142 / 172 ≈ 548.2, which is truncated to 548.
            itemRoot.root.layoutParams.height = (DisplayUtils.dp2px(64)
                    + (AppResourceCache.screenWidth() - DisplayUtils.dp2px(31)) / 2 * 142f / 172f).toInt()
            // With a title, both the title and the more button show, and the button sends
            // ACTION_TITLE_MORE with this row's data. Without a title, both are hidden.
            data?.title?.let { title ->
                itemRoot.hotRoomTitle.setVisibleOrGone(true)
                itemRoot.hotRoomMore.setVisibleOrGone(true)
                itemRoot.hotRoomTitle.text = title
                itemRoot.hotRoomMore.setThrottledClick {
                    clickAction?.invoke(ACTION_TITLE_MORE, data)
                }
            } ?: run {
                itemRoot.hotRoomTitle.setVisibleOrGone(false)
                itemRoot.hotRoomMore.setVisibleOrGone(false)
            }
            (itemRoot.hotRoomRv as? RecyclerView)?.let { hotRoomRv ->
                hotRoomRv.layoutManager = LinearLayoutManager(hotRoomRv.context, RecyclerView.VERTICAL, false)
                // The decoration is added only on the first bind, while no adapter is set yet.
                // Every later bind finds the adapter from the previous one, so the gap is not
                // stacked.
                if (hotRoomRv.adapter == null) {
                    hotRoomRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
                            // Every row except the first gets an 8dp top gap, so spacing appears
                            // only between rows.
                            if (parent.getChildAdapterPosition(child) > 0) {
                                outRect.top = parent.context.dip(8)
                            }
                        }
                    })
                }
                // A new adapter is built on each bind, and null rooms are passed to it as they
                // are.
                hotRoomRv.adapter = SongKtvHotListAdapter(data?.rooms, roomLabel, 1)
                hotRoomRv.clearOnChildAttachStateChangeListeners()
                hotRoomRv.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        val index = hotRoomRv.getChildAdapterPosition(view)
                        if (data?.rooms?.getOrNull(index) != null) {
                            roomItemCounter++
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                    }
                })
            }
        }
    }

    /**
     * Horizontal hot-room list drawn in the friend-list layout. When the item's root is not a
     * RecyclerView, the safe cast skips all binding.
     */
    inner class HotKtvListHolder(itemRoot: ItemHomeFriendKtvListBinding) :
        KaraViewHolder<ItemHomeFriendKtvListBinding>(itemRoot) {

        fun refresh(data: RoomFeedDataRooms?, roomLabel: String = "") {
            (itemView as? RecyclerView)?.let { view ->
                view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
                // Checks the decoration count, so rebinding a recycled view does not add another
                // 8dp gap.
                if (view.itemDecorationCount == 0) {
                    view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
                            // Every card, including the last, gets 8dp on its right.
                            outRect.right = view.context.dip(8)
                        }
                    })
                }
                view.adapter = SongKtvHotListAdapter(data?.rooms, roomLabel)
                // Same listener reset and room counting as the friend list.
                view.clearOnChildAttachStateChangeListeners()
                view.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(child: View) {
                        val index = view.getChildAdapterPosition(child)
                        if (data?.rooms?.getOrNull(index) != null) {
                            roomItemCounter++
                        }
                    }

                    override fun onChildViewDetachedFromWindow(child: View) {
                    }
                })
            }
        }
    }

    /**
     * Footer line showing the row's tips text.
     */
    inner class KtvNoMoreDescViewHolder(val v: ItemSongKtvTabNoMoreDescBinding) :
        KaraViewHolder<ItemSongKtvTabNoMoreDescBinding>(v) {

        fun refresh(data: RoomFeedDataTitle) {
            v.tvNoMoreDesc?.text = data.tips
        }
    }

    /**
     * Tag-setting entry; a click sends ACTION_TITLE_MORE with no data.
     */
    inner class KtvTagSettingViewHolder(val v: ItemTagSettingBinding) :
        KaraViewHolder<ItemTagSettingBinding>(v) {

        fun refresh(tagSetting: TagSetting?) {
            // A null setting leaves the view's text, image and click listener as they were. A null
            // text or image leaves only that part as it was.
            if (tagSetting != null) {
                tagSetting.text?.let { title ->
                    v.txtTagTitle.text = title
                }
                tagSetting.image?.let { icon ->
                    v.imgSettingFlag.loadStaticImageWithDefaults(icon)
                }
                v.root.setThrottledClick {
                    clickAction?.invoke(ACTION_TITLE_MORE, null)
                }
            }
        }
    }

    /**
     * One card in the more-friends list: friend avatars, a name, a description and a join button.
     * It binds from a "room" or a "live" feed entry; any other type string binds nothing.
     */
    inner class MoreFriendKtvItemHolder(val v: ItemMoreFriendKtvListBinding) :
        KaraViewHolder<ItemMoreFriendKtvListBinding>(v) {

        /**
         * Releases the avatar images when the holder is recycled.
         */
        override fun clearImage(visitSource: String?) {
            v.listFriendKtvAvatarContainer?.clearImage()
        }

        fun refresh(
            data: RoomFeed,
            roomLabel: String = "",
            posForData: Int? = null,
            referMap: HashMap<String, String>? = null
        ) {
            v.run {
                val type = data.type
                // Each branch also needs data.data to be the matching class with a non-null room;
                // otherwise the card keeps what it showed before.
                if (type == "room") {
                    (data.data as? RoomFeedDataRoom)?.room?.let { room ->
                        listFriendRadioLabel.setVisibleOrGone(false)
                        // room.type 0 shows the room name and type 1 shows the match name; any
                        // other value hides both.
                        listFriendKtvName.text = room.roomName
                        listFriendKtvName.setVisibleOrGone(room.type == 0)
                        listMatchName.setVisibleOrGone(room.type == 1)
                        // Friends that are null or have no avatar URL are skipped, so the avatar
                        // row may hold fewer images than there are friends.
                        room.friends?.let { friends ->
                            val avatars = ArrayList<ImageInfo>()
                            for (user in friends) {
                                user?.avatarUrl?.let { avatars.add(it) }
                            }
                            listFriendKtvAvatarContainer.refreshView(avatars)
                        }
                        room.noticeFullName?.let { notice ->
                            val index = notice.indexOf("</em>")
                            if (index != -1) {
                                listKtvDes.setEndCount(notice.substring(index + 5, notice.length).length)
                            }
                            // With no notice, the plain room description is shown instead of the
                            // highlighted text.
                            listKtvDes.setColoredHtmlChecked(notice, "#DA4FC3")
                        } ?: run {
                            listKtvDes.text = room.roomDesc
                        }
                        // The level badge shows only when the config returns a small image for
                        // this room's level values. Otherwise it is hidden, so a recycled card
                        // does not keep an old badge.
                        val levelData = ClientConfigManager.getKtvLevelItem(room.useLevelNew, room.levelNew, room.ktvLevel)
                        if (levelData?.small != null) {
                            listFriendKtvLevel.setVisible()
                            listFriendKtvLevel.loadStaticImageWithDefaults(levelData.small)
                        } else {
                            listFriendKtvLevel.setGone()
                        }
                        // The button text is one of two string resources, chosen by room.type.
                        listKtvJoin.text = root.context.getString(if (room.type == 1) 2131889180 else 2131889179)
                        listKtvJoin.setOnClickListener {
                            // A guest is sent to login with the KTV visit-source flag unless the
                            // room allows entry without login, and the click goes no further.
                            if (!AccountManager.isLogin() && !room.allowUnloginEnter()) {
                                val extras = HashMap<String, String>()
                                extras["extra_show_visit_source_ktv"] = "1"
                                LoginActivity.launch(root.context, "", extras, fromDialog = false)
                                return@setOnClickListener
                            }
                            // Type 0 logs the click, records the label for the room screen and
                            // opens the room. Type 1 opens its URL in a web view. Any other type
                            // does nothing.
                            if (room.type == 0) {
                                // refer is "feed_<label>" when a tab label is set, else
                                // "recommend".
                                reportRoomClick(
                                    data,
                                    if (roomLabel.isNotEmpty()) "feed_$roomLabel" else "recommend",
                                    "ktv_room",
                                    roomLabel,
                                    posForData
                                )
                                LiveRoomRepository.setEnterRoomLabel(roomLabel)
                                val logExtra = room.serverLogExtra?.let { hashMapOf("log_extra" to it) }
                                val context = itemView.context
                                // Extras start from the server log extra when present. referMap
                                // entries then override it, and a non-empty label finally
                                // overrides refer and position. The position is the text of
                                // posForData, which is "null" when it is absent.
                                val extras = logExtra ?: HashMap()
                                if (referMap != null) {
                                    extras.putAll(referMap)
                                }
                                if (roomLabel.isNotEmpty()) {
                                    extras["refer"] = "feed_$roomLabel"
                                    extras["position"] = posForData.toString()
                                }
                                // Opens the room screen with the room id, the owner uid, the built
                                // extras and the room's openUrl.
                                LiveRoomActivity.launch(
                                    context,
                                    1,
                                    room.roomId,
                                    room.owner?.uid,
                                    34,
                                    extras = extras,
                                    openUrl = room.openUrl
                                )
                            } else if (room.type == 1) {
                                WebViewLauncher.open(root.context, room.openUrl)
                            }
                        }
                    }
                } else if (type == "live") {
                    (data.data as? RoomFeedDataLive)?.room?.let { room ->
                        listFriendRadioLabel.setVisibleOrGone(true)
                        // Live entries always show the radio label and the name, never the match
                        // name or the level badge. Their join button opens the room's URL in a web
                        // view after the same login check.
                        listFriendKtvName.text = room.name
                        listFriendKtvName.setVisibleOrGone(true)
                        listMatchName.setVisibleOrGone(false)
                        room.friends?.let { friends ->
                            val avatars = ArrayList<ImageInfo>()
                            for (user in friends) {
                                user.avatarUrl?.let { avatars.add(it) }
                            }
                            listFriendKtvAvatarContainer.refreshView(avatars)
                        }
                        room.noticeFullName?.let { notice ->
                            val index = notice.indexOf("</em>")
                            if (index != -1) {
                                listKtvDes.setEndCount(notice.substring(index + 5, notice.length).length)
                            }
                            listKtvDes.setColoredHtmlChecked(notice, "#DA4FC3")
                        } ?: run {
                            listKtvDes.text = room.notice
                        }
                        listFriendKtvLevel.setGone()
                        listKtvJoin.text = root.context.getString(2131889179)
                        listKtvJoin.setOnClickListener {
                            if (!AccountManager.isLogin() && !room.allowUnloginEnter()) {
                                val extras = HashMap<String, String>()
                                extras["extra_show_visit_source_ktv"] = "1"
                                LoginActivity.launch(root.context, "", extras, fromDialog = false)
                                return@setOnClickListener
                            }
                            WebViewLauncher.open(root.context, room.openUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Section title bar with an optional more button. It is a nested class, not an inner one, so
     * it reads nothing from the adapter and takes clickAction as a parameter.
     */
    open class RecommendKtvBarHolder(val itemRoot: ItemHomeRecommendKtvBarBinding) :
        KaraViewHolder<ItemHomeRecommendKtvBarBinding>(itemRoot) {

        @SuppressLint("SetTextI18n")
        fun refresh(data: RoomFeedDataTitle?, clickAction: ((Int, Any?) -> Unit)? = null) {
            itemRoot.run {
                title.text = data?.title.toString()
                // The more button shows only when the title data has a non-blank openUrl. With
                // count 12, its text is the more string followed by " (12)".
                if (data?.openUrl.isNullOrBlank()) {
                    more.setGone()
                } else {
                    data?.count?.let { count ->
                        more.text = itemView.context.getString(2131886706) + " (" + count + ")"
                    } ?: run {
                        more.text = itemView.context.getString(2131886706)
                    }
                    more.setVisible()
                    // Sends ACTION_TITLE_MORE with the title data, then logs the row's eventLabel
                    // under the "ktv" event when one is set.
                    more.setOnClickListener {
                        clickAction?.invoke(ACTION_TITLE_MORE, data)
                        data?.eventLabel?.let { eventLabel ->
                            UmengLogger.onEvent("ktv", eventLabel)
                        }
                    }
                }
            }
            // Applies the row's top and bottom margins, given in dp, but only when the item's
            // layout params support margins. With null data, the previous margins stay.
            if (data != null) {
                (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = itemView.dip(data.topMargin)
                    params.bottomMargin = itemView.dip(data.bottomMargin)
                }
            }
        }
    }

    companion object {

        const val KTV_TOP_ONE = 1
        const val KTV_TOP_TWO = 2
        const val KTV_TOP_THREE = 3

        /**
         * A single value shared by the whole process, read and written through the accessors
         * below. It keeps its value until it is set again.
         */
        internal var jumpAction = 0

        fun getJumpAction() = jumpAction

        fun setJumpAction(action: Int) {
            jumpAction = action
        }

        /** setJumpAction under the name the entrances use: 1 = open the create page after login. */
        fun setLoginSource(source: Int) = setJumpAction(source)

        /**
         * Values stored in jumpAction; 0 means no pending jump.
         */
        const val JUMP_ACTION_NONE = 0
        const val JUMP_ACTION_CREATE_ROOM_LOGIN = 1 //跳转创建房间页面 未登录去登陆

        /**
         * 分别定义不同类型item的唯一布局值
         */

        private val TYPE_FRIEND_KTV_LIST = BaseRecyclerViewAdapter.Companion.let {
            // Each type id takes the current value of the shared BaseRecyclerViewAdapter.Companion
            // counter and advances it by one. Ids are therefore unique among adapters that draw
            // from that counter, and are fixed in declaration order when this companion first
            // initialises. If the counter is 100 at that moment, the friend list gets 100, the
            // recommend bar 101, and so on up to the footer at 118.
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }
        private val TYPE_RECOMMEND_KTV_BAR = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }
        private val TYPE_RECOMMEND_KTV_LIST_ITEM = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }
        private val TYPE_RECOMMEND_POKE_MATCH = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_MORE_FRIEND_KTV_LIST = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_RECOMMEND_KTV_OFFICIAL = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_HOME_MIX_ENTER_BAR = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_ACTIVITY_ENTRANCE_ITEM = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_EMPTY = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_FAMILY_KTV_LIST = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_HOT_KTV_LIST = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_HOT_KTV_LIST_V2 = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_SPECIAL_TOPIC = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_TAG_NO_MORE = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_ACTIVITY_BANNER = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_TAG_SEARCH = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_TAG_SEARCH_SETTING = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        /** Divider and footer rows of feeds laid out with this adapter's spacing (LiveFeedFragment's decoration). */
        private val TYPE_DIVIDER = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        private val TYPE_FOOTER = BaseRecyclerViewAdapter.Companion.let {
            val value = it.viewTypeIndex
            it.viewTypeIndex = value + 1
            value
        }

        /**
         * Exposes the divider and footer ids for code outside this adapter; addMultiElement does
         * not accept rows of these types.
         */
        fun viewTypeDivider(): Int = TYPE_DIVIDER

        fun viewTypeFooter(): Int = TYPE_FOOTER


        /**
         * Public read-only access to the private type ids, for callers that build MultiKtvData
         * rows or compare view types.
         */
        val familyKtvListType: Int get() {
            return TYPE_FAMILY_KTV_LIST
        }

        val friendKtvListType: Int get() {
            return TYPE_FRIEND_KTV_LIST
        }

        val moreFriendKtvListType: Int get() = TYPE_MORE_FRIEND_KTV_LIST

        val recommendKtvBarType: Int get() {
            return TYPE_RECOMMEND_KTV_BAR
        }

        val recommendKtvListItemType: Int get() {
            return TYPE_RECOMMEND_KTV_LIST_ITEM
        }


        val recommendPokeMatchType: Int get() {
            return TYPE_RECOMMEND_POKE_MATCH
        }

        val recommendKtvOfficialType: Int get() {
            return TYPE_RECOMMEND_KTV_OFFICIAL
        }

        val homeMixEnterBarType: Int get() {
            return TYPE_HOME_MIX_ENTER_BAR
        }

        val activityEntranceType: Int get() {
            return TYPE_ACTIVITY_ENTRANCE_ITEM
        }

        val emptyType: Int get() {
            return TYPE_EMPTY
        }

        val hotKtvListType: Int get() {
            return TYPE_HOT_KTV_LIST
        }

        val specialTopicType: Int get() {
            return TYPE_SPECIAL_TOPIC
        }

        val tagNoMoreType: Int get() {
            return TYPE_TAG_NO_MORE
        }

        val activityBannerType: Int get() {
            return TYPE_ACTIVITY_BANNER
        }

        val hotKtvListV2Type: Int get() {
            return TYPE_HOT_KTV_LIST_V2
        }

        val tagSearchType: Int get() {
            return TYPE_TAG_SEARCH
        }

        val tagSearchSettingType: Int get() {
            return TYPE_TAG_SEARCH_SETTING
        }


        /**
         * Codes passed as the first argument of clickAction. ACTION_TITLE_MORE comes with the
         * title data, or with null from the tag-setting entry.
         */
        const val ACTION_JOIN_FAMILY_ROOM = 1
        const val ACTION_TITLE_MORE = 2
        const val ACTION_OFFICAL_GAME = 3

        const val FEED_POSITION = "feed_position"

        /**
         * Payload marker for notifyItemChanged(position, payload); onBindViewHolder then refreshes
         * only the rank of the mix-enter bar.
         */
        const val PAY_LOAD_NOTIFY_RANK = "notify_ktv_adapter_rank"

        /** reportRoomClick under the names the feed holders use (sendFeedLog: category is the event type, type the room label). */
        fun logRoomClick(data: Any, refer: String?, type: String, roomLabel: String, position: Int?) =
            reportRoomClick(data, refer, type, roomLabel, position)

        fun sendFeedLog(data: Any, refer: String?, category: String, type: String, pos: Int?) =
            reportRoomClick(data, refer, category, type, pos)

        /**
         * Builds a flat string map describing the clicked item and sends it as a "room_click"
         * event. The category is "radio_room" when the item is a live room and "ktv_room"
         * otherwise. Item classes that match no branch still send refer, position, type and
         * room_label.
         */
        fun reportRoomClick(data: Any, refer: String?, type: String, roomLabel: String, position: Int?) {
            // A MultiKtvData is unwrapped to its item. A null item becomes a plain Any, which
            // matches no branch.
            val itemData = if (data is MultiKtvData) data.item ?: Any() else data
            var isRadio = false
            val map = HashMap<String, String?>()
            when (itemData) {
                is RoomFeedDataRoomsData -> {
                    // The room is read again inside and type-checked a second time. Only RoomInfo
                    // and LiveInfo rooms add fields; any other room adds none.
                    when (val sourceRoom = itemData.data?.room) {
                        is RoomInfo -> {
                            itemData.data?.room?.let {
                                if (it is RoomInfo) {
                                    if (it.isFirstNice == true) {
                                        map["tag"] = "welcome"
                                    }
                                    // cover_gif: with an empty or null bgUrl, the owner avatar's
                                    // isGif() decides, and the result is false when there is no
                                    // owner or avatar. Otherwise bgUrl must contain ".gif", so
                                    // "cover.gif" gives "1" and "cover.png" gives "0".
                                    val hasGif = it.bgUrl.isNullOrEmpty().let { isNull ->
                                        if (isNull) {
                                            it.owner?.avatarUrl?.isGif() ?: false
                                        } else {
                                            it.bgUrl?.contains(".gif") ?: false
                                        }
                                    }
                                    it.serverLogExtra?.let {
                                        map["log_extra"] = it
                                    }
                                    it.lid?.let {
                                        map["lid"] = it
                                    }
                                    it.feedTypeStr?.let {
                                        map["room_category"] = it
                                    }
                                    it.matchText?.let {
                                        map["play_mark"] = it
                                    }
                                    it.roomType?.let {
                                        map["room_type"] = it.toString()
                                    }
                                    it.mode?.let {
                                        map["is_new_user_room"] = it.toString()
                                    }
                                    it.roomId?.let { roomId ->
                                        map["room_id"] = roomId
                                    }
                                    it.owner?.uid?.let { uid ->
                                        map["owner_id"] = uid
                                    }
                                    it.roomTags?.getOrNull(0)?.let { tag ->
                                        map["tag_content"] = tag
                                    }
                                    // family_id is written as a whole number via toLong(); for
                                    // example, a familyId of 42 is written as "42".
                                    it.family?.familyId?.let {
                                        map["family_id"] = it.toLong().toString()
                                    }
                                    map["cover_gif"] = if (hasGif) "1" else "0"
                                }
                            }
                        }
                        is LiveInfo -> {
                            itemData.data?.room?.let {
                                if (it is LiveInfo) {
                                    // Live rooms apply the same GIF rule to cover and mark the
                                    // event as radio, but add no log extra, lid or category
                                    // fields.
                                    val hasGif = it.cover.isNullOrEmpty().let { isNull ->
                                        if (isNull) {
                                            it.owner?.avatarUrl?.isGif() ?: false
                                        } else {
                                            it.cover?.contains(".gif") ?: false
                                        }
                                    }

                                    it.roomId?.let { roomId ->
                                        map["room_id"] = roomId
                                    }
                                    it.owner?.uid?.let { uid ->
                                        map["owner_id"] = uid
                                    }
                                    it.roomTags?.getOrNull(0)?.let { tag ->
                                        map["tag_content"] = tag
                                    }
                                    map["cover_gif"] = if (hasGif) "1" else "0"
                                    isRadio = true
                                }
                            }
                        }
                    }
                }
                is RoomInfo -> {
                    // Top-level RoomInfo items add the same fields as RoomInfo rooms nested in
                    // feed data.
                    if (itemData.isFirstNice == true) {
                        map["tag"] = "welcome"
                    }
                    val hasGif = itemData.bgUrl.isNullOrEmpty().let { isNull ->
                        if (isNull) {
                            itemData.owner?.avatarUrl?.isGif() ?: false
                        } else {
                            itemData.bgUrl?.contains(".gif") ?: false
                        }
                    }
                    itemData.serverLogExtra?.let {
                        map["log_extra"] = it
                    }
                    itemData.lid?.let {
                        map["lid"] = it
                    }
                    itemData.feedTypeStr?.let {
                        map["room_category"] = it
                    }
                    itemData.matchText?.let {
                        map["play_mark"] = it
                    }
                    itemData.roomType?.let {
                        map["room_type"] = it.toString()
                    }
                    itemData.mode?.let {
                        map["is_new_user_room"] = it.toString()
                    }
                    itemData.roomId?.let { roomId ->
                        map["room_id"] = roomId
                    }
                    itemData.owner?.uid?.let { uid ->
                        map["owner_id"] = uid
                    }
                    itemData.roomTags?.getOrNull(0)?.let { tag ->
                        map["tag_content"] = tag
                    }
                    itemData.family?.familyId?.let {
                        map["family_id"] = it.toLong().toString()
                    }
                    map["cover_gif"] = if (hasGif) "1" else "0"
                }
                is FamilyRoom -> {
                    // Family rooms add the family id and type, then the room's own fields when a
                    // room is present. The room's family id, when set, overwrites the one taken
                    // from the family object.
                    itemData.family?.let { family ->
                        family.familyId?.let {
                            map["family_id"] = it.toLong().toString()
                        }
                        family.familyType?.let {
                            map["family_type"] = it.toString()
                        }
                    }
                    itemData.room?.let { room ->
                        if (room.isFirstNice == true) {
                            map["tag"] = "welcome"
                        }
                        val hasGif = room.bgUrl.isNullOrEmpty().let { isNull ->
                            if (isNull) {
                                room.owner?.avatarUrl?.isGif() ?: false
                            } else {
                                room.bgUrl?.contains(".gif") ?: false
                            }
                        }
                        room.roomId?.let { roomId ->
                            map["room_id"] = roomId
                        }
                        room.owner?.uid?.let { uid ->
                            map["owner_id"] = uid
                        }
                        room.roomTags?.getOrNull(0)?.let { tag ->
                            map["tag_content"] = tag
                        }
                        map["cover_gif"] = if (hasGif) "1" else "0"

                        room.family?.familyId?.let {
                            map["family_id"] = it.toLong().toString()
                        }
                    }
                }
                is RoomFeedSpecialTopic -> {
                    // The map's values are nullable, so these names are stored as they come.
                    map["topic_name"] = itemData.topicName
                    map["related_name"] = itemData.relatedName
                }
                is LiveInfo -> {
                    // room_id is set directly here, without the null check used in the other
                    // branches.
                    map["room_id"] = itemData.roomId
                    itemData.owner?.uid?.let { uid ->
                        map["owner_id"] = uid
                    }
                    isRadio = true
                }
                else -> {
                }
            }

            refer?.let {
                map["refer"] = it
            }
            // A negative position is logged as "0"; for example, -1 becomes "0".
            position?.let {
                map["position"] = maxOf(it, 0).toString()
            }

            // type and room_label are always present in the event, whatever branch ran.
            map["type"] = type
            map["room_label"] = roomLabel
            AppLog.logEvent(if (isRadio) "radio_room" else "ktv_room", "room_click", map)
        }
    }
}
