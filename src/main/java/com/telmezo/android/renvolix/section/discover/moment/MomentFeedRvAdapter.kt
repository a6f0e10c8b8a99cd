/*
 * Drives a RecyclerView feed that mixes moments, recommendations, ads, live rooms, banners and
 * notice rows, each held as a RecommendItem in data. getViewType maps each entry to a view type,
 * createHolder builds the matching holder, and bindHolder does full binds by pairing the holder
 * class with the payload class. The payload overload of onBindViewHolder applies partial refreshes
 * keyed by the companion constants. Mutators such as addData, refreshData, changeRelation and
 * updateUserFollowState edit data or the payload objects in place and then notify the affected
 * rows. Call-wall users, their count and the third-party friend record live in adapter fields
 * rather than in data, so their rows are refreshed by type string; requestBean reaches holders
 * when they are created, so it should be set before the list first lays out.
 */
package com.telmezo.android.renvolix.section.discover.moment

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorInt
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.FeedFamilyData
import com.telmezo.android.renvolix.data.bean.FeedMatchFollow
import com.telmezo.android.renvolix.data.bean.FeedFamilyGroupData
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MomentUserInteraction
import com.telmezo.android.renvolix.data.bean.NewFeedDataCount
import com.telmezo.android.renvolix.data.bean.PkBannerData
import com.telmezo.android.renvolix.data.bean.PokeRecommend
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.RecommendUserItem
import com.telmezo.android.renvolix.data.bean.RecommendUserResp
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.SudGameRoomItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.ThirdNewFriend
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.data.bean.createMvListByRecommendItem
import com.telmezo.android.renvolix.data.bean.getItemViewType
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemDesireListBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyFeedBinding
import com.telmezo.android.renvolix.databinding.ItemFeedFamilyGroupLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemFeedMatchFollowBinding
import com.telmezo.android.renvolix.databinding.ItemFeedMomentUserRvBinding
import com.telmezo.android.renvolix.databinding.ItemFeedNeedLoadNewDataLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemJoinChorusFeedBinding
import com.telmezo.android.renvolix.databinding.ItemMomentBindBinding
import com.telmezo.android.renvolix.databinding.ItemMomentCallWallBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalWishBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendLiveVideoBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendPkBannerBinding
import com.telmezo.android.renvolix.databinding.ItemUgcMomentSongBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetPokeRecommendBinding
import com.telmezo.android.renvolix.databinding.ItemWidgetRecommendLiveBinding
import com.telmezo.android.renvolix.databinding.LayoutMomentRecommendUserBinding
import com.telmezo.android.renvolix.databinding.MomentUserInteractionBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.chorus.adapter.JoinChorusFeedViewHolder
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.desirewall.viewholder.DesireListViewHolder
import com.telmezo.android.renvolix.section.discover.GameRecommendWidget
import com.telmezo.android.renvolix.section.discover.family.FamilyViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.BaseMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolderWithPlayerView
import com.telmezo.android.renvolix.section.discover.recommend.RecommendLiveVideoViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.ShareForwardDynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.ShareForwardDynamicMVViewHolderWithPlayerView
import com.telmezo.android.renvolix.section.discover.recommend.ShareForwardStaticMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.StaticMVViewHolder
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.RecommendUserManager
import com.telmezo.android.renvolix.section.match.FeedMatchFollowViewHolder
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.personal.PersonalWishViewHolder
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.song.ugc.UgcMomentSongViewHolder
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.addAllMissing
import com.telmezo.android.renvolix.utils.insertMissingAt
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.loadStaticImage
import kotlin.math.abs

/**
 * Constructor values are captured by holders and callbacks; isOther set to true makes
 * updateVIPStatus and updateAvatarModifier do nothing.
 */
class MomentFeedRvAdapter(
    var data: MutableList<RecommendItem>,
    val isOther: Boolean = true,
    val refer: String,
    val listener: MvActionListener? = null,
    val bindListener: AccountListener? = null,
    val extra: HashMap<String, String>? = null,
    val lifecycle: LifecycleOwner? = null,
    val shownRootTargetView: View? = null,
    val itemClick: OnItemClickListener? = null
) :
    LoadMoreAdapter(false, false) {
    /**
     * Users shown by the call-wall row, which binds from this list rather than from its
     * RecommendItem; edited by refreshCallData, markCallDataAsReaded and
     * checkAndRemoveCallWallUnfollowData.
     */
    private var callWallList: MutableList<CallWallUser> = mutableListOf()
    /**
     * Total shown with the list; it can differ from callWallList.size, drops by one per removed
     * user and is clamped at zero.
     */
    private var callWallCount = 0
    /**
     * Extra parameters for playback logging; gotoPlayback adds keys and never clears them, so a
     * key set for one launch is still present on later launches.
     */
    val logExtra = hashMapOf<String, String>()
    private val SPAN_HOLDER1 = " img1"
    private val SPAN_HOLDER2 = " img2"
    /**
     * Length of SPAN_HOLDER1, which is 5 for " img1".
     */
    private var step = SPAN_HOLDER1.length
    /**
     * Tick interval in milliseconds, used as PkCountDownTimer's default.
     */
    private val INTERVALTIME = 1000L
    /**
     * Read when chorus and MV holders are created and when playback launches; holders built before
     * it is assigned keep the value they were given.
     */
    var requestBean: PageRequest? = null
    /**
     * Set by refreshBindMobile and handed to MomentBindViewHolder on every bind.
     */
    private var thirdNewFriend: ThirdNewFriend? = null

    /**
     * One timer for the whole adapter; each PK banner bind with a future end time replaces this
     * reference, and onDetachedFromRecyclerView cancels whatever it holds.
     */
    var pkTimer : CountDownTimer? = null

    /**
     * Appends through addAllMissing and notifies a range starting after the old end, offset by
     * headerCount, whose length is the list's growth, so entries the helper leaves out are not
     * announced; e.g. 10 items, headerCount 1 and 3 added gives a range at 11 of length 3.
     */
    fun addData(subData: List<RecommendItem>) {
        val previousSize = data.size
        // data is reassigned to whatever list the helper returns; MV holders created earlier
        // received the list object that was current when they were built.
        data = data.addAllMissing(subData)
        notifyItemRangeInserted(headerCount + previousSize, data.size - previousSize)
    }

    /**
     * Same growth-based count as addData, but the new entries sit at the front, so the range
     * starts at headerCount.
     */
    fun addTopData(subData: List<RecommendItem>) {
        val previousSize = data.size
        data = data.insertMissingAt(0,subData)
        notifyItemRangeInserted(headerCount, data.size - previousSize)
    }

    /**
     * Replaces the content wholesale while keeping an existing new_feed_notice row, which is
     * re-inserted right after the first top_families entry (index i + 1 + headerCount) or at
     * headerCount when there is none; e.g. headerCount 0 and top_families at 2 puts the notice at
     * 3.
     */
    fun refreshData(newData: List<RecommendItem>) {

        //check if has the unread feed count notice
        var getUnreadFeedItem : RecommendItem? = null
        // Must run before clear(); when several notices exist, the last one found is the one kept.
        data.forEach {
            if(it.type == "new_feed_notice"){
                getUnreadFeedItem = it
            }
        }

        // Cleared and refilled in place, so the list object held by MV holders stays the same.
        data.clear()
        data.addAll(newData)

        getUnreadFeedItem?.let {
            for ((i, v) in data.withIndex()) {
                if (v.type == "top_families") {
                    //add the unread feed count notice after top families
                    if ((i + 1 + this.headerCount > data.size)) {
                        AppLog.w(
                            "moment_feed_error",
                            "refreshData :: index:$i ,, headerCount:$headerCount ,, data.size:${data.size}"
                        )
                    } else {
                        data.add(i + 1 + this.headerCount, getUnreadFeedItem!!)
                        notifyDataSetChanged()
                    }
                    // Non-local return from refreshData, so only the first top_families entry is
                    // considered and the code after the loop is skipped.
                    return
                }
            }

            //if there is no top families ,put unread in front of data
            data.add(headerCount, getUnreadFeedItem!!)
            notifyDataSetChanged()
            return
        }

        // Reached only when the old list had no notice row.
        notifyDataSetChanged()
    }

    /**
     * Inserts the unread-count notice at most once: an empty list takes it as its only entry with
     * a full refresh, an existing new_feed_notice makes the call a no-op, and otherwise it goes
     * after the first top_families entry or at headerCount.
     */
    fun addNewFeedItemData(itemData: RecommendItem){
        if(data.size <= 0){
            data.add(itemData)
            notifyDataSetChanged()
            return
        }
        //there was unread feed count notice ,not insert again
        data.forEachIndexed {i,_ ->
            if(data[i].type == "new_feed_notice"){
                // Non-local return out of addNewFeedItemData, which is what stops a second notice
                // being inserted.
                return
            }
        }

        data.forEachIndexed {i,item ->
            if (item.type == "top_families") {
                // An index equal to data.size still works as an append; only larger values are
                // refused and logged.
                if((i+1+headerCount<= data.size) ) {
                    data.add(i + 1 + headerCount, itemData)
                    notifyItemInserted(i+1+headerCount)
                } else {
                    AppLog.w("moment_feed_error","index:$i ,, headerCount:$headerCount ,, data.size:${data.size}")
                }
                // Only the first top_families entry is used; the method returns whether or not the
                // insert happened.
                return
            }
        }

        //there is no top families at present ,put it in front of data
        data.add(headerCount, itemData)
        notifyItemInserted(headerCount)
    }

    /**
     * Removes the first new_feed_notice entry; notifyItemRemoved receives its index in data with
     * no headerCount added.
     */
    fun deleteNewNoticeItemData(){
        if(data.size <= 0){
            return
        }

        data.forEachIndexed {i,item ->
            if (item.type == "new_feed_notice") {
                data.removeAt(i)
                notifyItemRemoved(i)
                // Returning right after removeAt means the iteration never continues over the
                // shortened list.
                return
            }
        }
    }

    /**
     * Builds one holder per view-type number from getViewType: 12 and 25 share
     * RecommendLiveViewHolder, 22 and 27 share DynamicMVViewHolder, and any unmapped number yields
     * an empty holder, so an unknown type still gets a row. The MV holders (21, 22, 23, 27, 31,
     * 32, 33) receive the data list, refer, extra, requestBean, isOther and listener directly.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                DesireListViewHolder(
                    ItemDesireListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    object : DesireListViewHolder.DesireListCallback {
                        // Tab type is 2 on the artist page and 1 everywhere else; stats are hidden
                        // only on the artist page.
                        override fun getTabType(): Int
                            = if(refer== "artist") 2 else 1
                        override fun showStats(): Boolean
                            = refer != "artist"
                        override fun getExtraParams(): HashMap<String, String>?
                            = extra
                        override fun getReferSource(): String
                            = refer
                        override fun hasBottomPadding(): Boolean
                            = false
                        // Qualified with this@MomentFeedRvAdapter because the callback object
                        // declares its own getItemCount; the value is the outer adapter's count.
                        override fun getItemCount(): Int
                            = this@MomentFeedRvAdapter.getItemCount()
                    })
            }
            4 -> {
                RecommendUserHolder(
                    LayoutMomentRecommendUserBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1911 -> {
                AdCommonViewHolder(
                    ItemAdCommonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), parent
                )
            }
            7 -> {
                FeedMatchFollowViewHolder(
                    ItemFeedMatchFollowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            8 -> {
                MomentBindViewHolder(
                    ItemMomentBindBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            9 -> {
                MomentCallWallViewHolder(
                    ItemMomentCallWallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            10 -> {
                UgcMomentSongViewHolder(
                    ItemUgcMomentSongBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            11 -> {
                PkBannerGroupViewHolder(
                    ItemRecommendPkBannerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            12, 25 -> {
                RecommendLiveViewHolder(
                    ItemWidgetRecommendLiveBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            13 -> {
                JoinChorusFeedViewHolder(
                    ItemJoinChorusFeedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),refer, extra, requestBean
                )
            }
            17 ->{
                PersonalWishViewHolder(
                    ItemPersonalWishBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            15 ->{
                FamilyViewHolder(ItemFamilyFeedBinding.inflate(LayoutInflater.from(parent.context),parent,false),refer, extra)
            }
            18 -> FamilyGroupFeedViewHolder(ItemFeedFamilyGroupLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)).apply {
                mViewBinding.root.setTag(R.id.family_group_find_view,"family_group_moment_view_holder")
            }
            19 -> NewFeedNoticeViewHolder(ItemFeedNeedLoadNewDataLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)).apply {
                mViewBinding.root.setTag(R.id.feed_unread_count_find_view,"feed_new_notice_view")
            }
            21 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131560003, parent, false)
                // The forward view is shown only for refer artist or family_profile; every MV
                // branch below repeats the same rule.
                val showForwardView = refer == "artist" || refer == "family_profile"
                StaticMVViewHolder(view,data,refer,extra,requestBean,isOther, listener,showForwardView)
            }
            22, 27 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131560002, parent, false)
                val showForwardView = refer == "artist" || refer == "family_profile"
                DynamicMVViewHolder(view,data,refer,extra, requestBean, isOther, listener, showForwardView)
            }
            23 -> {
                val view = LayoutInflater.from(parent.context).inflate(DynamicMVViewHolderWithPlayerView.layoutId(), parent, false)
                val showForwardView = refer == "artist" || refer == "family_profile"
                DynamicMVViewHolderWithPlayerView(view, data, refer, extra, requestBean,isOther, listener, showForwardView)
            }
            24 -> {
                RecommendLiveVideoViewHolder(ItemRecommendLiveVideoBinding.inflate(LayoutInflater.from(parent.context),parent,false),refer)
            }
            28 ->{
                MomentUserInteractionViewHolder(MomentUserInteractionBinding.inflate(LayoutInflater.from(parent.context),parent,false), lifecycle, shownRootTargetView)
            }
            31 -> {
                val view = LayoutInflater.from(parent.context).inflate(ShareForwardStaticMVViewHolder.layoutId(), parent, false)
                val showForwardView = refer == "artist" || refer == "family_profile"
                ShareForwardStaticMVViewHolder(view, data, refer, extra, requestBean, isOther, listener, showForwardView)
            }
            32 -> {
                val view = LayoutInflater.from(parent.context).inflate(ShareForwardDynamicMVViewHolder.layoutId(), parent, false)
                val showForwardView = refer == "artist" || refer == "family_profile"
                ShareForwardDynamicMVViewHolder(view, data, refer, extra, requestBean, isOther, listener, showForwardView)
            }
            33 -> {
                val view = LayoutInflater.from(parent.context).inflate(ShareForwardDynamicMVViewHolderWithPlayerView.layoutId(), parent, false)
                val showForwardView = refer == "artist" || refer == "family_profile"
                ShareForwardDynamicMVViewHolderWithPlayerView(view, data, refer, extra, requestBean, isOther, listener, showForwardView)
            }
            35 -> {
                // Inflated with a null parent, so layout_* attributes on the layout root are not
                // applied; the RecyclerView supplies default layout params instead.
                val view = LayoutInflater.from(parent.context).inflate(2131560043, null)
                RecommendSudGameViewHolder(view)
            }
            36 -> {
                RecommendPokeRecmHolder(ItemWidgetPokeRecommendBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }
            else -> {
                // Fallback holder, also inflated without a parent, for view types with no branch
                // above.
                val emptyHolder = object : KaraBaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty, null)
                ) {}
                emptyHolder.itemView.setTag(R.id.empty_holder_find_view,"empty_holder_view")
                emptyHolder
            }
        }
    }

    override fun getViewType(position: Int): Int {
        return getItemViewType(data[position].type, data[position].data)
    }

    /**
     * Full bind: out-of-range positions are dropped, and each branch needs both the holder class
     * and the payload class to match, so a holder paired with an unexpected payload keeps whatever
     * it showed before. Position is used directly as the index into data.
     */
    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data.size > position && position >= 0) {
            val itemData = data[position].data
            if (holder is BaseMVViewHolder<*> && itemData is MV) {
                // The last flag is true only for the final row by itemCount; e.g. with itemCount
                // 20 only position 19 gets it.
                holder.bind(itemData, data[position].badges, position == itemCount - 1,data[position].rankShowStr)
            } else if (holder is DesireListViewHolder && itemData is Wish) {
                holder.bind(itemData,position)
            } else if (holder is RecommendUserHolder && itemData is RecommendUserResp) {
                holder.bind(position, itemData)
            } else if (holder is AdCommonViewHolder && itemData is AdBean) {
                holder.bind(itemData,refer)
            } else if (holder is FeedMatchFollowViewHolder) {
                // Unchecked cast; a payload that is not a List reaches the holder as null.
                holder.bind(itemData as? List<FeedMatchFollow>)
            } else if (holder is MomentCallWallViewHolder) {
                // The call-wall and bind-mobile rows ignore their item payload and draw on adapter
                // fields instead.
                holder.bind(callWallList, callWallCount)
            } else if (holder is MomentBindViewHolder) {
                holder.bind(bindListener, thirdNewFriend, data.isNotEmpty())
            } else if (holder is UgcMomentSongViewHolder && itemData is Song) {
                holder.bind(itemData)
            }else if (holder is RecommendLiveViewHolder && (itemData is RoomInfo || itemData is LiveInfo)){
                holder.refresh(itemData,position)
            }else if (holder is JoinChorusFeedViewHolder && itemData is MV) {
                // The chorus holder also gets the MV list that createMvListByRecommendItem builds
                // from all of data.
                holder.bind(itemData, createMvListByRecommendItem(data))
            }else if (holder is FamilyViewHolder && itemData is FeedFamilyData) {
                holder.bind(itemData)
            }else if (holder is PersonalWishViewHolder){
                // The personal wish row needs only the click listener from the constructor.
                holder.bind(itemClick)
            }else if(holder is FamilyGroupFeedViewHolder){
                holder.bind(itemData as? MutableList<FeedFamilyGroupData>)
            }else if(holder is NewFeedNoticeViewHolder && itemData is NewFeedDataCount){
                holder.bind(itemData)
            }else if (holder is RecommendLiveVideoViewHolder && itemData is LiveInfo){
                holder.bind(itemData)
            } else if (holder is MomentUserInteractionViewHolder && itemData is MomentUserInteraction){
                holder.bind(itemData)
            } else if (holder is RecommendSudGameViewHolder && itemData is SudGameRoomItem) {
                holder.refresh(itemData, position)
            } else if (holder is RecommendPokeRecmHolder && itemData is PokeRecommend){
                // Copies the entry's createTime onto the payload because the holder formats its
                // time label from PokeRecommend.createTime.
                itemData.createTime = data[position].createTime
                holder.bind(itemData, position)
            }
        }
    }

    override fun getRealItemCount(): Int {
        return data.size
    }

    /**
     * Collects the MVs in data in feed order, skipping ad MVs; gotoPlayback passes this list as
     * the playlist.
     */
    private fun createMvList(): List<MV> = mutableListOf<MV>().apply {
        data.forEach {
            val itemData = it.data
            if (itemData is MV) {
                if (!itemData.isAd) {
                    add(itemData)
                }
            }
        }
    }

    /**
     * Fully rebinds every row whose payload is an AdBean, at its data index plus headerCount.
     */
    fun memberStatusChange() {
        data.forEachIndexed { index, recommendItem ->
            if (recommendItem.data is AdBean) {
                notifyItemChanged(index + headerCount)
            }
        }
    }

    /**
     * Partial-bind entry point. Most branches look the item up as data[position - headerCount];
     * when that lookup fails or the payload class differs, nothing is bound, not even a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is RecommendUserHolder -> {
                if (payloads.isNotEmpty()) {
                    // The Int payload is an index into the inner carousel's list, as sent by
                    // changeRelation.
                    val followPosition = payloads[0]
                    if (followPosition is Int) {
                        holder.changeFollowState(position = followPosition)
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
            is BaseMVViewHolder<*> -> {
                (data.getOrNull(position - headerCount)?.data as? MV)?.let { mvItem ->
                    var hasPayloads = false
                    // Each constant triggers its own targeted update, and several can arrive in
                    // one call; only when none matches does the call fall back to super for a full
                    // bind.
                    if (payloads.contains(PAYLOAD_UPDATE_MINE_VIP)) {
                        holder.adapterVIPStatus(mvItem)
                        hasPayloads = true
                    }
                    if (payloads.contains(PAYLOAD_UPDATE_AVATAR_MODIFIER)) {
                        holder.adapterAvatarModifier(mvItem)
                        hasPayloads = true
                    }
                    if (payloads.contains(PAYLOAD_UPDATE_USER_FOLLOW_STATE)) {
                        // Reads the relation from mvItem.extra, which updateUserFollowState sets
                        // together with the user's relation.
                        holder.updateFollow(mvItem.extra?.relation)
                        hasPayloads = true
                    }
                    if (payloads.contains(PAYLOAD_UPDATE_SET_TOP_STATE)) {
                        holder.updateSetTop(mvItem.type, mvItem.isTop, mvItem)
                        hasPayloads = true
                    }
                    if (payloads.contains(PAYLOAD_UPDATE_VISIBLE_TYPE)) {
                        holder.updateMvVisibleType(mvItem.type, mvItem.visibleType, mvItem.isLimitVisible, mvItem)
                        hasPayloads = true
                    }
                    if (payloads.contains(PAYLOAD_UPDATE_PUBLISH_EXPIRE)) {
                        holder.updateMvPublishExpire(mvItem.type,mvItem.visibleType,mvItem.isLimitVisible,mvItem)
                        hasPayloads = true
                    }
                    if (!hasPayloads) {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
            is DesireListViewHolder -> {
                (data.getOrNull(position - headerCount))?.data?.takeIf { it is Wish }?.let { wishItem ->
                    if (payloads.contains(PAYLOAD_UPDATE_USER_FOLLOW_STATE)) {
                        // Only the follow-state payload gets a targeted update here; any other
                        // payload, or none, falls back to super.
                        holder.updateFollow((wishItem as? Wish)?.extras?.relation)
                    } else {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
            is AdCommonViewHolder -> {
                (data.getOrNull(position - headerCount))?. data?.takeIf { it is AdBean }?.let {adItem ->
                        (adItem as? AdBean)?.let { holder.bind(it,refer) }

                }
            }
            is PkBannerGroupViewHolder -> {
                (data.getOrNull(position - headerCount))?. data?.takeIf { it is PkBannerData }?.let {pk ->
                    (pk as? PkBannerData)?.let { holder.bind(it) }

                }
            }
            is RecommendLiveViewHolder -> {
                // The first payload is taken as the new relation; a payload that is not an Int is
                // passed on as null.
                if (payloads.isNotEmpty()) {
                    val relation = payloads[0]
                    holder.updateRelation(relation = relation as? Int)
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
            is RecommendSudGameViewHolder -> {
                if (payloads.isNotEmpty()) {
                    val relation = payloads[0]
                    holder.updateRelation(relation = relation as? Int)
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
            is NewFeedNoticeViewHolder -> {
                (data.getOrNull(position - headerCount))?. data?.takeIf { it is NewFeedDataCount }?.let {newFeedCount ->
                    (newFeedCount as? NewFeedDataCount)?.let { holder.bind(it) }
                }
            }
            is FamilyGroupFeedViewHolder ->
                (data.getOrNull(position - headerCount))?. data?.takeIf { it is MutableList<*> }?.let {
                        // Unchecked cast; only the outer MutableList type was tested, not the
                        // element type.
                        holder.bind(it as MutableList<FeedFamilyGroupData>)
                }
            is MomentCallWallViewHolder -> holder.bind(callWallList, callWallCount)
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The match-follow flipper loops only while its row is attached; onViewDetachedFromWindow
     * stops it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FeedMatchFollowViewHolder) {
            holder.toggleViewFlipperLoop(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is FeedMatchFollowViewHolder) {
            holder.toggleViewFlipperLoop(false)
        }
    }

    /**
     * Ad holders are torn down through destroy() when recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    /**
     * Cancels the PK countdown so it stops updating a banner once the adapter leaves the
     * RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        pkTimer?.cancel()
    }

    /**
     * Logs the impression only when there are call-wall users and the feed has entries.
     */
    fun impressionCallWall() {
        if (callWallList.isNotEmpty() && data.isNotEmpty()) {
            UmengLogger.bev("rank", "impression_follow_rank_friends")
        }
    }

    /**
     * Replaces the call-wall users: a null count becomes 0, a null or empty list leaves it empty,
     * and every user_hit_call row is refreshed afterwards.
     */
    fun refreshCallData(callData: List<CallWallUser>?, count: Int?) {
        callWallList.clear()
        callWallCount = count ?: 0
        if (callData != null && callData.isNotEmpty()) {
            callWallList.addAll(callData)
        }
        notifyCallData()
    }

    /**
     * Clears isNew on each stored user in place, then refreshes the call-wall rows.
     */
    fun markCallDataAsReaded() {
        callWallList.forEach { it.isNew = false }
        notifyCallData()
    }

    /**
     * Notifies each user_hit_call entry at its index in data, with no headerCount offset.
     */
    fun notifyCallData() {
        data.forEachIndexed { index, recommendItem ->
            if (recommendItem.type == "user_hit_call") {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The record is stored before notifying, so bind_mobile rows read it when they rebind.
     */
    fun refreshBindMobile(third: ThirdNewFriend?) {
        thirdNewFriend = third
        data.forEachIndexed { index, recommendItem ->
            if (recommendItem.type == "bind_mobile") {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Showing inserts a type-only entry at index headerCount, and only when none exists, so
     * repeated calls add it once.
     */
    fun setProfileWishButton(showWish: Boolean) {
        if (showWish) {
            if (data.none { it.type == "profile_wish_to_user" }) {
                data.add(headerCount, RecommendItem(type = "profile_wish_to_user"))
                notifyItemInserted(headerCount)
            }
            return
        }
        // Hiding finds the row's index in data, removes the entry headerCount places before it and
        // notifies the found index; with headerCount 0 both are the same entry.
        val index = data.indexOfFirst { it.type == "profile_wish_to_user" }
        if (index < 0) return
        val dataIndex = index - headerCount
        if (dataIndex >= 0 && dataIndex < data.size) {
            data.removeAt(dataIndex)
            notifyItemRemoved(index)
        }
    }

    /**
     * Fetches a new batch of recommended users for the carousel at position and replaces that
     * entry's payload. A request in flight, or less than 800 ms since the last start, makes the
     * call return at once; e.g. a tap 500 ms after the previous one does nothing.
     */
    private fun updateRecommendUser(position: Int, nextCursor: Long, view: View?) {
        if (isUpdating) return
        if ((System.currentTimeMillis() - lastUpdateTime) < 800) return
        isUpdating = true
        view?.startAnimation(rotateAnimation)
        HttpManager.api.getUserRecommendation("hot", nextCursor, 10)
            .unwrapOnMainThread()
            .subscribe({ it: RecommendUserResp ->
                data[position].data = it
                notifyItemChanged(position + headerCount)
                isUpdating = false
            }, {
                App.instance.toastErrorDefault(it)
                isUpdating = false
            })
        // Stamped when the request starts, not when it completes, so the 800 ms window counts from
        // the tap.
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * Removes every call-wall user with this uid; null or blank uids are ignored.
     */
    fun checkAndRemoveCallWallUnfollowData(uid: String?) {
        if (uid.isNullOrBlank()) return
        var needNotify = false
        // Walks backwards so removeAt never shifts an entry that is still to be checked.
        for (i in callWallList.size - 1 downTo 0) {
            val user = callWallList[i].user
            if (user?.uid == uid) {
                callWallList.removeAt(i)
                --callWallCount
                needNotify = true
            }
        }
        if (needNotify) {
            // Clamp: with a count of 1 and two matching users the count reaches -1 and is reset to
            // 0.
            if (callWallCount < 0) callWallCount = 0
            data.forEachIndexed { index, recommendItem ->
                if (recommendItem.type == "user_hit_call") {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Counts down to the PK end, writing the remaining time into the banner on each tick and
     * collapsing the banner to zero height when it finishes.
     */
    inner class PkCountDownTimer(millisInFuture: Long, countDownInterval: Long = INTERVALTIME, private var rootView : View):CountDownTimer(millisInFuture,countDownInterval){

        override fun onFinish() {
            rootView.apply {
                layoutParams = layoutParams.apply {
                    height = 0
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, rounded down; e.g. 125400 ms gives 125.
            val counts = millisUntilFinished / 1000

            rootView.apply {
                // Visibility is set on every tick, so the banner is shown from the first tick on.
                visibility = View.VISIBLE
                // Under a minute shows 00:SS, otherwise MM:SS with minutes never wrapped into
                // hours; e.g. 125 gives 02:05 and 3725 gives 62:05.
                findViewById<TextView>(R.id.item_pk_banner_center_time).text = if (counts <= 59) {
                    String.format("00:%02d", counts)
                } else {
                    String.format("%02d:%02d", counts / 60, counts % 60)
                }
            }
        }

    }

    /**
     * Guards updateRecommendUser against overlapping requests; cleared in both the success and the
     * error callback.
     */
    private var isUpdating = false
    private var lastUpdateTime: Long = 0
    /**
     * One full turn about the view's own centre in 500 ms; fillAfter keeps the final frame. One
     * instance serves every recommend-user refresh icon.
     */
    private val rotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 500
        fillAfter = true
    }

    /**
     * Binds the PK banner with its title, two MV covers and their titles, and link buttons, and
     * sizes the root by the end time.
     */
    inner class PkBannerGroupViewHolder(var view: ItemRecommendPkBannerBinding):KaraViewHolder<ItemRecommendPkBannerBinding>(view){
        fun bind(data: PkBannerData): Any? = view.run {
            itemPkBannerTitle.text = data.title
            // Reads the first two entries of mvs.
            itemPkBannerMv1.loadStaticImage(data.mvs?.get(0)?.coverUrl, 2)
            itemPkBannerMv2.loadStaticImage(data.mvs?.get(1)?.coverUrl, 2)
            // bringToFront keeps the buttons drawn above the cover images.
            itemPkBannerMv1btn.bringToFront()
            itemPkBannerMv2btn.bringToFront()
            itemPkBannerMv1des.text = data.mvs?.get(0)?.title
            itemPkBannerMv2des.text = data.mvs?.get(1)?.title
            itemPkBannerMv1.setOnClickListener {
                UmengLogger.bev("anonymous_feed", "play")
                root.context?.let {
                    // The link host and path depend on DebugTool.isOnlineEnv(); the first cover
                    // and the more button pass pair_id, while the second cover passes a rule flag.
                    WebViewLauncher.open(it, "${if (DebugTool.isOnlineEnv()) "https://www" else "http://test"}.songapp.example/static/${if (DebugTool.isOnlineEnv()) "online" else "dev"}/cli/namelessPk/dist/v1.html?pairId=${data.pair_id}")
                }
            }
            itemPkBannerMv2.setOnClickListener {
                UmengLogger.bev("anonymous_feed", "play")
                root.context?.let {
                    WebViewLauncher.open(it, "${if (DebugTool.isOnlineEnv()) "https://www" else "http://test"}.songapp.example/static/${if (DebugTool.isOnlineEnv()) "online" else "dev"}/cli/namelessPk/dist/v1.html?rule=1")
                }
            }
            itemPkBannerMore.setOnClickListener {
                UmengLogger.bev("anonymous_feed", "rule")
                root.context?.let {
                    WebViewLauncher.open(it, "${if (DebugTool.isOnlineEnv()) "https://www" else "http://test"}.songapp.example/static/${if (DebugTool.isOnlineEnv()) "online" else "dev"}/cli/namelessPk/dist/v1.html?pairId=${data.pair_id}")
                }
            }
            // end_time is in seconds and is scaled to milliseconds before the comparison; a null
            // end time counts as 0 and hides the banner. E.g. an end 90 seconds ahead gives a
            // closeTime of about 90000 ms, so the first tick shows roughly 01:29.
            if ((data.end_time?:0L)*1000 > System.currentTimeMillis()){
                val closeTime = abs(System.currentTimeMillis() - ((data.end_time?:0L)*1000))
                pkTimer = PkCountDownTimer(closeTime,rootView = root)
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the banner takes its natural
                // height while counting down, whereas height 0 collapses it.
                root.layoutParams = root.layoutParams.apply {
                    height = -2
                }
                pkTimer?.start()
            }else{
                root.layoutParams = root.layoutParams.apply {
                    height = 0
                }
            }
        }
    }

    /**
     * Delegates binding and relation updates to the root widget, passing the adapter's refer and
     * extra.
     */
    inner class RecommendLiveViewHolder(var itemRoot: ItemWidgetRecommendLiveBinding) : KaraViewHolder<ItemWidgetRecommendLiveBinding>(itemRoot){
        fun refresh(info: Any,position : Int){
            itemRoot.root.refresh(info, position, refer, extra)
        }
        fun updateRelation(relation: Int?) {
            itemRoot.root.updateFollow(relation)
        }
    }

    /**
     * The root is cast to GameRecommendWidget on every call, so the layout inflated for view type
     * 35 has to be that widget.
     */
    inner class RecommendSudGameViewHolder(var itemRoot: View): KaraBaseViewHolder(itemRoot) {
        fun refresh(info: SudGameRoomItem, position: Int) {
            (itemRoot as GameRecommendWidget).refresh(info, position, refer, extra)
        }
        fun updateRelation(relation: Int?) {
            (itemRoot as GameRecommendWidget).updateFollow(relation)
        }
    }

    /**
     * Binds a poke recommendation: avatar, name, gender, relative time, text and an image that
     * opens the payload's URL.
     */
    inner class RecommendPokeRecmHolder(var v: ItemWidgetPokeRecommendBinding) : KaraViewHolder<ItemWidgetPokeRecommendBinding>(v){
        fun bind(data: PokeRecommend, position: Int) {
            v.apply {
                data.user?.let { user ->
                    recommendPokeUserImg.setAvatar(user.avatarUrl)
                    recommendPokeUserName.setData(user,
                        DpUtils.dip(
                            root.context,
                            root.context.resources.getDimensionPixelOffset(R.dimen.app_unit_30)
                        ).toFloat(), DisplayUtils.dpIntToPxInt(11), true)
                    recommendPokeUserGender.setGenderIcon(user.gender)
                    recommendPokeUserImg.setOnClickListener {
                        // Does not open a profile when the context is already a ProfileActivity.
                        if (root.context !is ProfileActivity) {
                            ProfileActivity.openProfile(data.user, root.context, "poke_recommend", extra)
                        }
                    }
                }
                // Relative time from createTime, which bindHolder copies in; null counts as 0.
                recommendPokeUserLabel.text = formatTimeAgo(root.context, data.createTime ?: 0L)
                recommendPokeUserContent.text = data.content
                recommendPokeImage.loadStaticImage(data.image)
                recommendPokeImage.setRoundRadius(AppResourceCache.getDimenCorner().toInt())
                recommendPokeImage.setOnClickListener {
                    // Opens the payload URL and logs the click with the issue number and the URL.
                    WebViewLauncher.open(root.context, data.url, refer = hashMapOf(
                        Pair("webview_name","selected_mv_collection"),
                        Pair("issue",data.recommendNumber.toString()),
                        Pair("open_url",data.url)
                    ))
                    AppLog.logEvent("visit","click_mv", hashMapOf(Pair("content_type","h5"),Pair("webview_name","selected_mv_collection"),Pair("open_url", data.url)))
                }
            }
        }
    }

    /**
     * Horizontal carousel of recommended users with a refresh button; each holder owns one inner
     * adapter and one layout manager, both reused on every bind.
     */
    inner class RecommendUserHolder(val view: LayoutMomentRecommendUserBinding) :
        KaraViewHolder<LayoutMomentRecommendUserBinding>(view) {
        private val adapter = FeedRecommendUserAdapter(recommendList = mutableListOf<RecommendUserItem>())
        private val decoration = object : RecyclerView.ItemDecoration() {}
        private val layoutManager: LinearLayoutManager = LinearLayoutManager(
            view.root.context,
            LinearLayoutManager.HORIZONTAL, false
        )

        fun bind(position: Int, data: RecommendUserResp) {
            view.itemMomentFriendRecommendUpdate.setOnClickListener {
                // The click captures this bind's position and cursor; a null cursor becomes 0.
                updateRecommendUser(position, data.nextCursor ?: 0L, view.itemMomentFriendRecommendUpdateIc)
            }
            view.itemMomentFriendRecommendTitle.text = if (data.title.isNullOrBlank()) {
                view.root.context?.getString(R.string.recommend_user_card_title) ?: ""
            } else {
                data.title
            }
            view.itemMomentFriendRecommendList.layoutManager = layoutManager
            // Removing before adding keeps repeated binds from stacking the same decoration or
            // listener.
            view.itemMomentFriendRecommendList.removeItemDecoration(decoration)
            view.itemMomentFriendRecommendList.addItemDecoration(decoration)
            view.itemMomentFriendRecommendList.adapter = adapter
            view.itemMomentFriendRecommendList.removeOnChildAttachStateChangeListener(recommendUserItemAttach)
            view.itemMomentFriendRecommendList.addOnChildAttachStateChangeListener(recommendUserItemAttach)
            // A null items list leaves the inner adapter's previous entries in place.
            data.items?.let { adapter.resetData(it) }
            if (adapter.recommendList.isEmpty()) {
                // INVISIBLE keeps the list's space while the empty view is shown.
                view.itemMomentFriendRecommendList.visibility = View.INVISIBLE
                view.itemMomentFriendRecommendEmpty.visibility = View.VISIBLE
            } else {
                view.itemMomentFriendRecommendEmpty.visibility = View.INVISIBLE
                view.itemMomentFriendRecommendList.visibility = View.VISIBLE
            }

        }

        private val recommendUserItemAttach = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(v: View) {
            }
        }

        /**
         * Refreshes one card in the carousel; indexes outside the list are ignored.
         */
        fun changeFollowState(position: Int) {
            if (position < 0 || position >= adapter.recommendList.size) return
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * One carousel card: avatar, official badge, name, first recommendation reason, and a follow
     * button styled by relation.
     */
    inner class RecommendUserItemHolder(val view: ItemFeedMomentUserRvBinding) :
        KaraViewHolder<ItemFeedMomentUserRvBinding>(view) {
        fun bind(item: RecommendUserItem) {
            view.run {
                itemMomentRecommendAvatar.loadStaticImage(item.user?.avatarUrl, 0)
                itemMomentRecommendAvatarOfficial.setVisibleOrGone(item.user?.isKolAccount == true)
                itemMomentRecommendName.text = item.user?.screenName ?: ""
                itemMomentRecommendContent.text = item.recommendationReasons?.firstOrNull() ?: ""
                itemMomentRecommendFollow.setOnClickListener {
                    val relation = item.user?.relation
                    // Relation 3 or 1 counts as already followed, so the tap unfollows; any other
                    // value, null included, follows.
                    if (relation == 3 || relation == 1) {
                        unFollowUser(it, item.user)
                        UmengLogger.bev("feed_api_feed_following", "click_unfollow")
                    } else {
                        UmengLogger.logEventWithParams(
                            "feed_api_feed_following", "click_follow",
                            hashMapOf("target_uid" to item.user?.uid.toString())
                        )
                        followUser(it, item.user)
                    }
                }
                itemMomentRecommendAvatar.setOnClickListener {
                    val uid = item.user?.uid
                    if (uid.isNullOrBlank()) return@setOnClickListener
                    // Needs a FragmentActivity; without one, or with a blank uid, the tap does
                    // nothing.
                    val activity = view.root.context.findFragmentActivity() ?: return@setOnClickListener
                    UmengLogger.bev("feed_api_feed_following", "recommend_click_card")
                    val referrer = refer
                    // This local extra shadows the adapter's extra; it stays empty except for
                    // action=family_moments on the family profile page.
                    var extra = hashMapOf<String, String>()
                    if (refer == "family_profile") {
                        extra["action"] = "family_moments"
                    }
                    ProfileActivity.openProfileByUid(uid, activity, referrer, null, extra)
                }
                // The button style is reapplied on every bind from the current relation.
                adaptRelation(item.user?.relation)
            }
        }

        /**
         * Signed-out users without anonymous follow are routed to RecommendUserManager and no API
         * call is made. Otherwise the button is disabled until the request ends, the returned
         * relation is stored on the user, and profile-update and follow-change events are posted.
         */
        private fun followUser(view: View, user: User?) {
            user ?: return
            val uid = user.uid
            if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                val extra = hashMapOf("action" to "user_follow", "t_uid" to uid)
                RecommendUserManager.openRecommendUser(view.context, uid, user.screenName, extra)
                return
            }
            view.isEnabled = false
            AnalyticsTracker.trackFollowed()
            HttpManager.api.followUsers2(uid)
                .unwrapOnMainThread()
                .subscribe({ result ->
                    view.isEnabled = true
                    user.relation = result.relation
                    EventBusHelper.post(ProfileUpdateEvent(uid))
                    EventBusHelper.post(FollowChangedEvent(user, true))
                }, {
                    App.instance.toastErrorDefault(it)
                    view.isEnabled = true
                })
        }

        /**
         * Signed-out users without anonymous follow go to LoginActivity. Otherwise the button
         * stays disabled while the unfollow dialog is open: the first callback stores the new
         * relation and posts events, the second shows the error, and the third only re-enables the
         * button.
         */
        private fun unFollowUser(view: View, user: User?) {
            user ?: return
            val uid = user.uid
            if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                val extra = hashMapOf(
                    "action" to "user_follow",
                    "t_uid" to uid,
                    "trigger" to "follow_user"
                )
                LoginActivity.start(view.context, "", extra, forceLogin = false)
                return
            }
            view.isEnabled = false
            FollowDialogs.showUnfollowDialog(view.context, user, {
                view.isEnabled = true
                user.relation = it.relation
                EventBusHelper.post(ProfileUpdateEvent(uid))
                EventBusHelper.post(FollowChangedEvent(user, false))
            }, {
                App.instance.toastErrorDefault(it)
                view.isEnabled = true
            }, {
                view.isEnabled = true
            })
        }

        /**
         * Relation 3 gets the mutual-follow text, 1 the followed text, and both use the followed
         * background in white; anything else gets the unfollowed style in black.
         */
        private fun adaptRelation(relation: Int?) {
            val attentionBg: Int
            val attentionIcon: Int
            val attentionTitle: Int
            val attentionColor: Int
            when (relation) {
                3 -> {
                    attentionBg = R.drawable.shape_moment_recommend_user_followed
                    attentionIcon = R.drawable.ic_feed_recommend_user_attended
                    attentionTitle = R.string.user_profile_follow_each_other
                    attentionColor = view.root.resources.getColor(R.color.white)
                }
                1 -> {
                    attentionBg = R.drawable.shape_moment_recommend_user_followed
                    attentionIcon = R.drawable.shape_moment_recommend_user_followed_follower_icon
                    attentionTitle = R.string.follow_followed
                    attentionColor = view.root.resources.getColor(R.color.white)
                }
                else -> {
                    attentionBg = R.drawable.shape_moment_recommend_user_unfollowed
                    attentionIcon = R.drawable.shape_moment_recommend_user_unfollowed_icon
                    attentionTitle = R.string.follow_follow
                    attentionColor = view.root.resources.getColor(R.color.black)
                }
            }
            view.itemMomentRecommendFollow.setBackgroundRes(attentionBg)
            view.itemMomentRecommendFollowIc.setBackgroundRes(attentionIcon)
            view.itemMomentRecommendFollowText.setTextRes(attentionTitle)
            view.itemMomentRecommendFollowText.setTextColorInt(attentionColor)
        }
    }

    /**
     * Inner list adapter; recommendList is a fixed list object that resetData refills in place.
     */
    inner class FeedRecommendUserAdapter(
        val recommendList: MutableList<RecommendUserItem>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun resetData(list: List<RecommendUserItem>) {
            recommendList.clear()
            recommendList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RecommendUserItemHolder(
                ItemFeedMomentUserRvBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return recommendList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The bounds check skips positions past the current list.
            if (holder is RecommendUserItemHolder && position >= 0 && position < recommendList.size) {
                holder.bind(recommendList[position])
            }
        }
    }

    /**
     * Finds the first recommended user with this uid in any RecommendUserResp entry, sets its
     * relation and sends the inner index as the payload, so only that card rebinds through
     * changeFollowState. The plain return leaves the whole method after the first match, while
     * return@forEachIndexed moves on to the next outer entry.
     */
    fun changeRelation(uid: String?, relation: Int?){
        data.forEachIndexed{ index, recommendItem ->
            val itemData = recommendItem.data
            if(itemData is RecommendUserResp){
                if(itemData.items.isNullOrEmpty()){
                    return@forEachIndexed
                }
                itemData.items?.let { items ->
                    if (items.isNotEmpty()){
                        items.forEachIndexed{ index1, i ->
                            if(i.user?.uid == uid){
                                i.user?.relation = relation
                                // E.g. an entry at data index 4, headerCount 1 and the user third
                                // in its list sends notifyItemChanged(5, 2).
                                notifyItemChanged(index + headerCount,index1)
                                return
                            }
                        }
                        return@forEachIndexed
                    }
                }
            }
        }
    }

    /**
     * Counts entries whose payload is not an AdBean, non-MV rows included.
     */
    fun getNonAdCount(): Int{
        var mCount = 0
        for(item in data){
            if(item.data !is AdBean){
                mCount = mCount.inc()
            }
        }
        return mCount
    }

    /**
     * Callbacks handed to the MV holders for changing an MV's visibility and publish expiry.
     */
    interface MvActionListener {
        fun setMvVisible(mvVisibleType: Int, mvId: String, rootView: View)
        fun setMvPublishExpire(publishExpire: Int, mvId: String, rootView: View)
    }

    /**
     * Logs the click according to refer, checks account state, then opens playback with the non-ad
     * MV list from createMvList.
     */
    protected fun gotoPlayback(
        mv: MV,
        context: Context,
        action: PlaybackActivity.PlaybackAction? = null
    ) {
        if ("api_feed_following" == refer) {
            val extra = HashMap<String, String>()
            extra["cover_gif"] = if (mv.coverUrl?.isGif == true) "1" else "0"
            UmengLogger.logEventWithParams("feed_api_feed_following", "click_mv", extra)
        } else if ("artist" == refer) {
            UmengLogger.bev("artist", "circle_MV")
        }

        // Profile refers record the author's uid when the author is not the signed-in user; feed
        // refers set feed_id. Both keys stay in logExtra for later calls.
        if (refer.contains("profile")) {
            val user = mv.user
            if (user != null && AccountManager.isDifferentUser(user)) {
                user.uid?.let { logExtra["profile_id"] = it }
            }
        } else if (refer.contains("feed")) {
            logExtra["feed_id"] = "api_feed_following"
        }

        // For another user's MV the author's account state decides, for the signed-in user's own
        // MV that user's state does; logging off and logged off each stop playback with their own
        // toast.
        if (AccountManager.isDifferentUser(mv.user)) {
            if (mv.user?.isLogOffing == true) {
                context.toastResourceDefault(R.string.profile_logging_off_hint)
                return
            }
            if (mv.user?.isLogOff == true) {
                context.toastResourceDefault(R.string.profile_logged_off_hint)
                return
            }
        } else {
            if (AccountManager.currentUser?.isLogOffing == true) {
                context.toastResourceDefault(R.string.profile_logging_off_hint)
                return
            }
            if (AccountManager.currentUser?.isLogOff == true) {
                context.toastResourceDefault(R.string.profile_logged_off_hint)
                return
            }
        }
        (context.findActivity() as? Activity)?.let {
            // Launches only when the context resolves to an Activity; otherwise nothing happens.
            PlaybackActivity.launchWithAction(mv, createMvList(),
                context = it,
                logReferSrc = refer,
                logExtra = logExtra,
                action = action,
                usePlayerView = true,
                requestBean = requestBean,
            )
        }
    }


    /**
     * Payload keys read by the BaseMVViewHolder and DesireListViewHolder branches of
     * onBindViewHolder.
     */
    companion object {

        const val PAYLOAD_UPDATE_MINE_VIP = "payload_update_mine_vip"

        const val PAYLOAD_UPDATE_AVATAR_MODIFIER = "payload_update_avatar_modifier"

        const val PAYLOAD_UPDATE_USER_FOLLOW_STATE = "payload_update_user_follow_state"

        const val PAYLOAD_UPDATE_SET_TOP_STATE = "payload_update_set_top_state"

        const val PAYLOAD_UPDATE_VISIBLE_TYPE = "payload_update_visible_type"
        const val PAYLOAD_UPDATE_PUBLISH_EXPIRE = "payload_update_publish_expire"
    }

    /**
     * Does nothing when isOther is true; otherwise sends the VIP payload to positions 0 until
     * data.size.
     */
    fun updateVIPStatus() {
        if (isOther) {
            return
        }
        repeat(data.size) {
            notifyItemChanged(it, PAYLOAD_UPDATE_MINE_VIP)
        }
    }

    /**
     * Same rule as updateVIPStatus, using the avatar-modifier payload.
     */
    fun updateAvatarModifier() {
        if (isOther) {
            return
        }
        repeat(data.size) {
            notifyItemChanged(it, PAYLOAD_UPDATE_AVATAR_MODIFIER)
        }
    }

    /**
     * Updates every MV and Wish whose author has this uid, setting both the user's relation and
     * the extra relation, since the payload path reads the extra one, and notifies each match with
     * the follow-state payload.
     */
    fun updateUserFollowState(uid: String, relation: Int?) {
        for ((index, it) in data.withIndex()) {
            when (val itemData = it.data) {
                is MV -> {
                    if (itemData.user?.uid == uid) {
                        itemData.let { mv ->
                            mv.user?.relation = relation
                            mv.extra?.relation = relation
                        }
                        notifyItemChanged(index + headerCount, PAYLOAD_UPDATE_USER_FOLLOW_STATE)
                    }
                }
                is Wish ->{
                    if (itemData.user?.uid == uid) {
                        itemData.let { wish ->
                            wish.extras?.relation = relation
                            wish.user?.relation = relation
                        }
                        notifyItemChanged(index + headerCount, PAYLOAD_UPDATE_USER_FOLLOW_STATE)
                    }
                }
            }
        }
    }
    /**
     * mvId 0 is rejected. Otherwise the first MV with this id gets the new visibility and publish
     * expiry, with null stored as given, and is fully rebound at its data index.
     */
    fun updateMvVisibleType(
        mvId: Long,
        visibleType: Int,
        mvPublishExpire: Int? = 0
    ) {
        if (mvId == 0L) {
            return
        }
        repeat(data.size) {
            val itemData = data[it].data
            if (itemData is MV && mvId != 0L && mvId == itemData.mvId) {
                itemData.visibleType = visibleType
                itemData.publicExpire = mvPublishExpire
                notifyItemChanged(it)
                return
            }
        }
    }

    /**
     * Resets publicExpire to 0 on the first MV with this id and fully rebinds it; mvId 0 is
     * ignored.
     */
    fun updateMvPublishExpire(
        mvId: Long
    ) {
        if (mvId == 0L) {
            return
        }
        repeat(data.size) {
            val itemData = data[it].data
            if (itemData is MV && mvId != 0L && mvId == itemData.mvId) {
                itemData.publicExpire = 0
                notifyItemChanged(it)
                return
            }
        }
    }
}
