/*
 * Drives a search-results list that mixes song rows, live-room rows, wish rows, ad rows and an
 * optional title header, all built from one shared mutable list of beans. The header shifts every
 * position by headerCount, so each lookup converts a view position to a data index first.
 * getItemViewType picks a layout per item, onCreateViewHolder inflates it, and onBindViewHolder
 * sends the matching bean to that holder's bind. Row clicks go to the supplied
 * OnItemClickListener, and song rows set download and mix flags on the Song before handing it
 * over. refresh, onLoadMore and clear change the list and notify RecyclerView; refresh also
 * decides whether the song tab shows a header.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.BaseSearchSongBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.ItemRoomSearchBinding
import com.telmezo.android.renvolix.databinding.ItemSearchTitleBinding
import com.telmezo.android.renvolix.databinding.ItemSongSearchBinding
import com.telmezo.android.renvolix.databinding.ItemWishSearchBinding
import com.telmezo.android.renvolix.dialog.SongPurchaseDialogs
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatLongCountDefault
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R

import image.loadStaticImageWithDefaults

/**
 * The list is public and mutable; anything that changes it from outside must also notify the
 * adapter, or positions and counts go out of step.
 */
class SearchSongAdapter(
    val data: MutableList<BaseSearchSongBean>,
    private val itemListener: OnItemClickListener,
    val searchTab: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var keyword: String? = null
    /**
     * When this equals "liveroom", song rows show the in-room sing buttons with purchase dialogs
     * instead of the plain use button.
     */
    var rootPage: String? = null
    /**
     * Set only by refresh; on the "song" tab it decides whether headerCount is 1 or 0.
     */
    private var showTitle: Boolean = false

    /**
     * Data index of the first Wish bound, used so the tip shows on that one row only. It is reset
     * when the list is refreshed or cleared.
     */
    private var firstWishPos: Int = -1

    /**
     * Label for the use button on song rows outside the live room; an empty or null value leaves
     * the layout's own text.
     */
    var btnText: String? = ""

    /**
     * With a header, view position 1 maps to data index 0, and view position 0 maps to -1, which
     * callers must range-check.
     */
    private fun getDataPositionFromViewPosition(position: Int): Int {
        return position - headerCount
    }

    private fun getViewPositionFromDataPosition(position: Int): Int {
        return position + headerCount
    }

    /**
     * Shows, hides and flips the expand arrow from the text's current layout, so it only works
     * after the TextView has been laid out.
     */
    private fun judgeArrow(tv: TextView, imageView: ImageView?) {
        // The layout is null before the first measure pass; the arrow is hidden rather than
        // guessing.
        if (tv.layout == null) {
            imageView?.visibility = View.GONE
            return
        }
        try {
            // A truncated last line means more text exists: when the third line ends in an
            // ellipsis, lineCount is 3, so the down (expand) arrow shows.
            if (tv.layout.getEllipsisCount(tv.lineCount - 1) > 0) {
                if (tv.lineCount > 3) {
                    imageView?.setImageResource(R.drawable.next_arrowup)
                } else {
                    imageView?.setImageResource(R.drawable.next_arrowdown)
                }
                imageView?.visibility = View.VISIBLE
            } else {
                // No truncation but more than three lines means the row is already expanded, so
                // the up (collapse) arrow stays visible; short text needs no arrow at all.
                if (tv.lineCount > 3) {
                    imageView?.setImageResource(R.drawable.next_arrowup)
                    imageView?.visibility = View.VISIBLE
                } else {
                    imageView?.setImageResource(R.drawable.next_arrowdown)
                    imageView?.visibility = View.GONE
                }
            }

        } catch (ex: Exception) {
        }
    }

    /**
     * Leaves showTitle untouched, so the next non-empty data brings back the same header state.
     */
    fun clear() {
        firstWishPos = -1
        data.clear()
        notifyDataSetChanged()
    }

    val headerCount: Int
        get() {
            // The "all" tab always has a header; the "song" tab has one only when the last refresh
            // asked for it.
            if (searchTab == "all" || (searchTab == "song" && showTitle)) {
                return 1
            }
            return 0
        }

    override fun getItemCount(): Int {
        // An empty list reports no rows at all, so the header never shows on its own; for example
        // 10 items on the "all" tab give 11 rows.
        return if (data.size == 0) {
            0
        } else data.size + headerCount
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the current range fall through to type 1, the song layout.
        if (position in 0 until data.size + headerCount) {
            if (position == 0 && (searchTab == "all" || (searchTab == "song" && showTitle))) {
                return VIEW_TYPE_TITLE
            }
            // A Song with a non-blank adId is drawn as an ad whatever its searchCellType; other
            // Songs pick their layout through searchCellType, Wishes use 2 and any other bean uses
            // 1.
            val itemData = data[getDataPositionFromViewPosition(position)]
            if ((itemData as? Song)?.adId?.isNotBlank() == true) return VIEW_TYPE_AD
            return when (itemData) {
                is Song -> itemData.searchCellType
                is Wish -> 2
                else -> 1
            }
        }
        return 1
    }

    /**
     * 非广告条数
     */
    fun getNonAdCount(): Int {
        // Counts by the isAd flag rather than adId, and any bean that is not a Song counts as
        // non-ad.
        return data.count { (it as? Song)?.isAd != true }
    }

    /**
     * Rebinds only songs whose look depends on membership, adding headerCount to turn each data
     * index into the view position RecyclerView expects.
     */
    fun memberStatusChange() {
        for ((index, value) in data.withIndex()) {
            if (value is Song) {
                if (value.needObserveMemberState()) {
                    notifyItemChanged(getViewPositionFromDataPosition(index))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch below checks both the index range and the bean type, so a holder and bean
        // that do not match are skipped instead of throwing.
        val dp = getDataPositionFromViewPosition(position)
        if (holder is SongViewHolder) {
            if (dp in 0 until data.size) {
                val song = data[dp]
                if (song is Song) {
                    holder.bind(song, dp)
                }
            }
        } else if (holder is RoomViewHolder) {
            if (dp in 0 until data.size) {
                val song = data[dp]
                if (song is Song) {
                    holder.bind(song, dp)
                }
            }
        } else if (holder is WishViewHolder) {
            if (dp in 0 until data.size) {
                val song = data[dp]
                if (song is Wish) {
                    // Records the first Wish bound after a reset; this depends on binding order,
                    // which follows scrolling, not on list order.
                    if (firstWishPos == -1) {
                        firstWishPos = dp
                    }
                    holder.bind(song, dp)
                }
            }
        } else if (holder is AdCommonViewHolder) {
            if (dp in 0 until data.size) {
                holder.bind(data[dp], "search:$searchTab")
            }
        } else if (holder is SearchTitleViewHolder) {
            // Outside the "song" tab the title gets a "song" action to jump there; on the "song"
            // tab it gets null.
            val actionName = if (searchTab != "song") "song" else null
            holder.bind(holder.v.root.context.getString(R.string.search_song_tab_title), position, actionName, itemListener)
        }
    }

    /**
     * Types 1, 3, 2, VIEW_TYPE_TITLE and VIEW_TYPE_AD have their own layouts; any other
     * searchCellType falls through to the song layout below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val binding = ItemSongSearchBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return SongViewHolder(binding)
            }
            3 -> {
                val binding = ItemRoomSearchBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return RoomViewHolder(binding)
            }
            VIEW_TYPE_TITLE -> {
                val binding = ItemSearchTitleBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                val holder = SearchTitleViewHolder(binding)
                holder.itemView.setTag(R.id.killer_name, "search_title_item_view_holder")
                return holder
            }
            VIEW_TYPE_AD -> {
                return AdCommonViewHolder.newInstance(parent)
            }
            2 -> {
                val binding = ItemWishSearchBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return WishViewHolder(binding)
            }
        }
        val binding = ItemSongSearchBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return SongViewHolder(binding)
    }

    inner class SongViewHolder(val mViewBinding: ItemSongSearchBinding) : KaraViewHolder<ItemSongSearchBinding>(mViewBinding) {
        /**
         * Looked up once per holder and reused on every bind, since holders are recycled across
         * rows.
         */
        private val name = mViewBinding.root.findViewById<TextView>(R.id.song_search_name)

        /**
         * Every view state and listener is set again on each bind, in both branches, because a
         * recycled holder still carries the previous row's state.
         */
        fun bind(data: Song, position: Int) {
            val songName = data.highlightSongName

            val lyrics = data.highlightLyric

            // Highlighted names with em markup are preferred; the plain name is used when no
            // highlighted name is present.
            if (songName != null && songName.isNotEmpty()) {
                name.setPinkEmText(songName)
            } else {
                name.text = data.name
            }

            if (rootPage == "liveroom") {
                mViewBinding.apply {
                    // Members, and songs without the limit, get the sing buttons; for a non-member
                    // on a limited song only the use button shows.
                    if (NewUserBenefitManager.isSongMemberLimited(data) && !AccountManager.isMember()) {
                        songTabHolderSingNormal.setVisibleOrGone(false)
                        songTabHolderSingVip.setVisibleOrGone(false)
                        textUse.setVisibleOrGone(true)
                    } else {
                        songTabHolderSingNormal.setVisibleOrGone(true)
                        songTabHolderSingVip.setVisibleOrGone(data.isHqSong)
                        textUse.setVisibleOrGone(false)
                    }
                    songTabHolderSingVip.setOnClickListener {
                        // When the song is HQ and a single purchase is still valid, it is ordered
                        // in HQ straight away with no dialog.
                        if (data.isHq() == 1 && data.isSingleBoughtValidity) {
                            data.downloadHq = 1
                            data.aimMixType = 1
                            data.localMixType = 1
                            itemListener.onClickItem(it, position, data)
                            return@setOnClickListener
                        }
                        // The dialog's first callback opens the purchase page, adding item details
                        // only for a single-song buy; the second marks the song as paid and orders
                        // it in HQ.
                        val isDialogShow = SongPurchaseDialogs.showHighQualityOrderDialog(data,
                                findActivity(it.context) ?: it.context,
                                "ktv",
                                { buySingle ->
                                    AccountManager.openPurchasePage(findActivity(it.context), "highQuality", null, "ktv_house",
                                            hashMapOf<String, String>().apply {
                                                if (buySingle) {
                                                    put("popup_refer", "room_order_hq")
                                                    put("type", "highQuality")
                                                    put("song_id", "{$data.id}")
                                                }
                                            })
                                },
                                {
                                    data.shouldCost = true
                                    data.downloadHq = 1
                                    data.aimMixType = 1
                                    data.localMixType = 1
                                    itemListener.onClickItem(it, position, data)
                                })
                        // If the call returns false the click ends here; if true, the flags below
                        // are set and the click is forwarded straight away.
                        if (!isDialogShow) return@setOnClickListener
                        // HQ flags are set only for a member on an HQ song; in every other case
                        // all three go back to 0, so stale HQ flags from an earlier click do not
                        // carry over.
                        if (data.isHq() == 1 && AccountManager.isMember()) {
                            data.downloadHq = 1
                            data.aimMixType = 1
                            data.localMixType = 1
                        } else {
                            data.downloadHq = 0
                            data.aimMixType = 0
                            data.localMixType = 0
                        }
                        itemListener.onClickItem(it, position, data)
                    }
                    songTabHolderSingNormal.setOnClickListener {
                        val context = it.context
                        // Same pattern as the HQ button: the second callback sets shouldCostEarly
                        // and forwards the click, and a false result stops the click.
                        val dialog = SongPurchaseDialogs.showEarlySongDialog(
                                data,
                                context,
                                "room_order_early",
                                "ktv",
                                { buySingle ->
                                    AccountManager.openPurchasePage(context, "singEarly", null, "ktv_house",
                                            hashMapOf<String, String>().apply {
                                                if (buySingle) {
                                                    put("popup_refer", "early_taste")
                                                    put("type", "singEarly")
                                                    put("song_id", "{$data.id}")
                                                }
                                            })
                                },
                                {
                                    data.shouldCostEarly = true
                                    itemListener.onClickItem(it, position, data)
                                })
                        if (!dialog) return@setOnClickListener
                        // A normal order always clears the HQ flags, because the same Song object
                        // may have been flagged by the HQ button before.
                        data.downloadHq = 0
                        data.aimMixType = 0
                        data.localMixType = 0
                        itemListener.onClickItem(it, position, data)
                    }
                }
            } else if (!TextUtils.isEmpty(btnText)) {
                mViewBinding.textUse.text = btnText
            }

            mViewBinding.apply {
                // Both badges are set on every bind, so a recycled row never keeps a badge from
                // another song.
                canScore.setVisibleOrGone(data.canScore == 1)
                memberDay.setVisibleOrGone(data.isMemberIconShow)

                // The lyric line and its tag show only when the search matched lyric text.
                if (lyrics != null && lyrics.isNotEmpty()) {
                    lyric.setPinkEmText(lyrics)
                    lyric.visibility = View.VISIBLE
                    lyricTag.visibility = View.VISIBLE
                } else {
                    lyric.visibility = View.GONE
                    lyricTag.visibility = View.GONE
                }

                if (data.isHq() == 1) {
                    hasHqmusic.visibility = View.VISIBLE
                } else {
                    hasHqmusic.visibility = View.GONE
                }

                // The HQ badge is set first because the early badge reads its visibility: a song
                // that is both HQ and early shows only the HQ badge.
                if (data.isEarly() == 1 && mViewBinding.hasHqmusic.visibility == View.GONE) {
                    isPriority.visibility = View.VISIBLE
                } else {
                    isPriority.visibility = View.GONE
                }

                searchMemberLimitCover.setVisibleOrGone(NewUserBenefitManager.isSongMemberLimited(data))

                isOriginal.setVisibleOrGone(data.isOriginal == 1)

                album.text = data.artist

            }

            // A tap on the row and a tap on the use button log the same event and forward the same
            // song and position.
            mViewBinding.root.setOnClickListener {
                UmengLogger.logEvent("search", "click_sing_button")
                //歌曲详情点击事件
                itemListener.onClickItem(it, position, data)
            }
            mViewBinding.textUse.setOnClickListener {
                UmengLogger.logEvent("search", "click_sing_button")
                itemListener.onClickItem(it, position, data)
            }

            // Style follows the member limit on every bind, using the limited pink style for
            // limited songs and the default style otherwise.
            mViewBinding.textUse.apply {
                setBackgroundRes(
                        if (NewUserBenefitManager.isSongMemberLimited(data)) R.drawable.bg_stroke_corner20_song_limited_pink
                        else R.drawable.bg_stroke_corner20_dd47cf)
                setTextColorRes(
                        if (NewUserBenefitManager.isSongMemberLimited(data)) R.color.color_11 else R.color.color_5)
            }
            // Set on every path below, and together with noData it decides whether the divider
            // between description and play count shows.
            val useByOthers: Boolean
            // Non-UGC songs always show the release-time string; UGC songs show their own
            // description, or nothing when it is empty.
            if (!data.isUgc) {
                mViewBinding.songSearchDesc.setTextColorRes(R.color.color_5)
                mViewBinding.songSearchDesc.text = mViewBinding.root.context.getString(
                    R.string.song_released_time)
                mViewBinding.songSearchDesc.visibility = View.VISIBLE
                useByOthers = false
            } else {
                mViewBinding.songSearchDesc.setTextColorRes(tech.renlefen.mgp.wrapper.R.color.color_2)
                if (TextUtils.isEmpty(data.ugcDesc)) {
                    mViewBinding.songSearchDesc.visibility = View.GONE
                    useByOthers = true
                } else {
                    mViewBinding.songSearchDesc.visibility = View.VISIBLE
                    mViewBinding.songSearchDesc.text = data.ugcDesc
                    useByOthers = false
                }
            }

            var noData = false
            val count = formatLongCountDefault(data.playCount)
            // Compares with the formatted text, so any count that formats to "0" hides the count
            // view.
            if (count == "0") {
                noData = true
                mViewBinding.songSearchCount.visibility = View.GONE
            } else {
                mViewBinding.songSearchCount.text = count
                mViewBinding.songSearchCount.visibility = View.VISIBLE
            }

            // The divider only makes sense with text on both sides, so it is hidden when either
            // the description or the count is hidden.
            if (useByOthers || noData) {
                mViewBinding.songSearchDivider.visibility = View.GONE
            } else {
                mViewBinding.songSearchDivider.visibility = View.VISIBLE
            }
        }
    }

    inner class RoomViewHolder(val mViewBinding: ItemRoomSearchBinding) : KaraViewHolder<ItemRoomSearchBinding>(
        mViewBinding) {

        fun bind(data: Song, position: Int) {
            mViewBinding.itemRoomSearchImg.loadStaticImageWithDefaults(data.roomBgUrl, 5)
            mViewBinding.itemRoomSearchTvName.text = data.roomName ?: ""
            // Text containing em tags becomes coloured HTML; otherwise it is shown as is, and null
            // becomes an empty string.
            val keyword = data.roomText
            val spannable = if (keyword?.contains("<em>") == true) Html.fromHtml(
                    emToFontColorHtml(keyword, "#DD47CF")
            ) else keyword ?: ""
            mViewBinding.itemRoomSearchTvSong.text = spannable
            // Negative online counts are clamped, so -3 shows as 0.
            mViewBinding.itemRoomSearchTvNum.text = String.format(
                    App.context
                            .getString(R.string.Search_KTV_Online),
                    Math.max(data.roomCurrentOnline, 0))
            // The tap is logged with the current search id; the room page opens only when an open
            // URL is present and the context resolves to an activity.
            mViewBinding.root.setOnClickListener {
                AppLog.logUserAction("search",
                        "click_ktv",
                        hashMapOf<String, String>().apply {
                            put("search_id", SearchTracker.searchId)
                        })
                val openUrl = data.roomOpenUrl
                if (openUrl != null) {
                    findActivity(mViewBinding.root.context)?.run {
                        WebViewLauncher.openUrl(this, openUrl, source = 23)
                    }
                }
            }
        }
    }

    inner class WishViewHolder(val root: ItemWishSearchBinding) : KaraViewHolder<ItemWishSearchBinding>(root) {
        private val name = root.root.findViewById<TextView>(R.id.song_search_name)

        fun bind(data: Wish, position: Int) {
            // Only the recorded first Wish shows the tip; all other wish rows hide it, including
            // recycled ones.
            root.tip.visibility = if (position == firstWishPos) View.VISIBLE else View.GONE
            root.avatar?.loadStaticImageWithDefaults(data.user?.avatarUrl, 3)
            root.name.text = data.song?.name
            root.from.text = "From:${data.user?.screenName}"
            // Every bind starts collapsed at three lines, so an expanded recycled row does not
            // stay expanded.
            root.desc.maxLines = 3
            root.desc.text = data.content

            // Posting waits until the new text has been laid out, because judgeArrow reads the
            // layout and gives up while it is null.
            root.desc.post {
                judgeArrow(root.desc, root.arrow)
            }

            // Toggles the description: from exactly three lines it expands to seven with an up
            // arrow, and from more than three it collapses back to three with a down arrow.
            root.arrow.setOnClickListener {
                if (it.context == null) return@setOnClickListener
                try {
                    // The layout can still be null here; any exception leaves the row unchanged.
                    if (root.desc.layout.lineCount == 3) {
                        root.desc.maxLines = 7
                        root.arrow.visibility = View.VISIBLE
                        root.arrow.setImageResource(R.drawable.next_arrowup)
                    } else if (root.desc.layout.lineCount > 3) {
                        root.desc.maxLines = 3
                        root.arrow.visibility = View.VISIBLE
                        root.arrow.setImageResource(R.drawable.next_arrowdown)
                    }
                } catch (ex: Exception) {
                }
            }

            // The row and its use button forward the same Wish and position; only the button logs
            // an event.
            root.root.setOnClickListener {
                itemListener.onClickItem(it, position, data)
            }
            root.wishUse.setOnClickListener {
                UmengLogger.logEvent("search", "click_wish_recommend")
                itemListener.onClickItem(it, position, data)
            }
        }
    }

    /**
     * Inserts after the current last view row, header included: with a header and 10 items,
     * itemCount is 11, so 5 new items go in at view positions 11 to 15.
     */
    fun onLoadMore(newData: List<BaseSearchSongBean>) {
        val startPos = itemCount
        data.addAll(newData)
        notifyItemRangeInserted(startPos, newData.size)
    }

    /**
     * showTitle is set before the notify so headerCount and the view types are read with the new
     * value.
     */
    fun refresh(newData: List<BaseSearchSongBean>, showTitle: Boolean = false) {
        // firstWishPos is reset so the tip moves to the first Wish bound from the new results.
        this.showTitle = showTitle
        firstWishPos = -1
        this.data.clear()
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    fun refreshKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Ad holders are destroyed when recycled; other holders need no cleanup.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    companion object {
        /**
         * View-type ids for the header and for ads; both differ from the item types 1, 2 and 3,
         * which also come from searchCellType.
         */
        const val VIEW_TYPE_TITLE = 21
        const val VIEW_TYPE_AD = 1911
    }
}
