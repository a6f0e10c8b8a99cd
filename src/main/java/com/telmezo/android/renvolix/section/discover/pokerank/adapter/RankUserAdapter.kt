/*
 * Shows a ranked list of MV entries in a RecyclerView as a leaderboard: an optional header row,
 * then the first three entries on gold, silver and bronze cards, then numbered cards that take one
 * grid column each. The caller's list is copied, up to a size cap, into _list, and positions and
 * view types are worked out from _list; a header, when set, sits at index 0 and shifts every other
 * position by one. On attach to a GridLayoutManager the adapter installs a span lookup, an item
 * decoration that spaces cards and draws rank-range labels, and a scroll listener that asks
 * LoadMoreListener for more data. Callers report the load result through loadComplete or
 * loadNoData.
 */
package com.telmezo.android.renvolix.section.discover.pokerank.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SelfRankInfo
import com.telmezo.android.renvolix.databinding.ItemLoadingVerticalBinding
import com.telmezo.android.renvolix.databinding.ItemPokeRankBronzeBinding
import com.telmezo.android.renvolix.databinding.ItemPokeRankCommonBinding
import com.telmezo.android.renvolix.databinding.ItemPokeRankGoldBinding
import com.telmezo.android.renvolix.databinding.ItemPokeRankHeaderBinding
import com.telmezo.android.renvolix.databinding.ItemPokeRankSilverBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.applyColorSpan
import com.telmezo.android.renvolix.utils.formatTimestamp
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.basic.R

import image.GlideImageOptions
import image.loadResourceIdImage
import image.loadStaticImageWithDefaults

import ud.MathUtils

/**
 * click receives the MV when a card is tapped or when the self-rank banner is tapped for an entry
 * not on the rank; scrollToPosition receives selfRankInfo.rank when it is on the rank; glideWith
 * goes unchanged to every image load.
 */
class RankUserAdapter(
    val list: MutableList<MV>,
    val refer: String,
    val click: (MV) -> Unit = {},
    val scrollToPosition: (pos: Int) -> Unit = {},
    val glideWith: Any? = null
) :
    RecyclerView.Adapter<KaraViewHolder<*>>() {
    // Adds one footer slot to itemCount while true; the footer is then the last adapter position.
    private var hasFooter = false
    // Set by startLoadMore and cleared by loadComplete; it blocks a second load request and sets
    // the footer's height.
    private var isLoading = false
    var loadMoreListener: LoadMoreListener? = null
    // Cleared by loadNoData so the scroll listener stops asking for pages, and set again only by
    // reset.
    private var isLoadMoreEnable = true
    private var headerBean: RankHeaderBean? = null

    // Display list that every position refers to: the RankHeaderBean at index 0 when headerBean is
    // set, then MV items in order.
    private val _list: MutableList<Any> = mutableListOf()
    // Zero-based data indexes (header excluded) that start a rank group; the decoration adds extra
    // top space around them and draws a range label above them.
    private val dividerIndex = listOf(0, 9, 19, 39, 59, 79)

    init {
        updateListInternal()
    }

    // Rebuilds _list from list and then puts the header in front, so it must run again whenever
    // list or headerBean changes. It does not notify RecyclerView itself.
    private fun updateListInternal() {
        _list.clear()
        if (list.size > MAX_NUM_LIMIT) {
            _list.addAll(list.subList(0, MAX_NUM_LIMIT + 1))
        } else {
            _list.addAll(list)
        }
        headerBean?.let { _list.add(0, it) }
    }


    // Appends a page while list holds no more than MAX_NUM_LIMIT items. When newData is larger
    // than the room left, only a leading sublist is taken. Both list and _list grow, and only the
    // new range is announced.
    fun add(newData: List<MV>) {
        if (this.list.size > MAX_NUM_LIMIT) return
        val needSize = MAX_NUM_LIMIT - this.list.size
        val newList = if (needSize >= newData.size) newData else newData.subList(0, needSize + 1)
        this.list.addAll(newList)
        addDataInternal(newList)
    }

    // Replaces the data and header in place. list is the same object the caller passed to the
    // constructor, so the caller sees it cleared and refilled.
    fun refreshData(newData: List<MV>, headBean: RankHeaderBean? = null) {
        this.list.clear()
        this.list.addAll(newData)
        headerBean = headBean
        updateListInternal()
        notifyDataSetChanged()
    }

    // Items go at the end of _list, so start is the old size; this already counts the header, so
    // the insertion position needs no shift.
    private fun addDataInternal(list: List<MV>) {
        if (list.isEmpty()) return
        val start = _list.size
        _list.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    // The footer slot exists only in itemCount and has no entry in _list.
    override fun getItemCount() = _list.size + footerCount()


    // The footer is checked first so it wins over the rank types. Without a header, positions 0, 1
    // and 2 are gold, silver and bronze; with a header each moves down by one.
    override fun getItemViewType(position: Int): Int {
        if (isFooterView(position)) {
            return VIEW_TYPE_FOOTER
        }
        headerBean?.let {
            return when (position) {
                0 -> VIEW_TYPE_HEADER
                1 -> VIEW_TYPE_GOLD
                2 -> VIEW_TYPE_SILVER
                3 -> VIEW_TYPE_BRONZE
                else -> VIEW_TYPE_COMMON
            }
        }
        return when (position) {
            0 -> VIEW_TYPE_GOLD
            1 -> VIEW_TYPE_SILVER
            2 -> VIEW_TYPE_BRONZE
            else -> VIEW_TYPE_COMMON
        }
    }

    // With payloads, the base class implementation forwards to the two-argument onBindViewHolder,
    // so both branches end in a full bind.
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    // The index passed to rank cards is the 1-based rank. With a header, position 4 gives 0 + 4 =
    // 4; without a header, position 3 gives 1 + 3 = 4, because the header takes slot 0.
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        when (holder) {
            is RankItemBinder -> {
                holder.bind(_list[position] as MV, (if (headerBean != null) 0 else 1) + position)
            }
            is HeaderHolder -> {
                holder.bind(_list[position] as RankHeaderBean)
            }
            is FooterHolder -> {
                holder.bind(isLoading)
            }
        }
    }

    // Layout and holder are picked from the same viewType. Any type other than the five listed,
    // including VIEW_TYPE_HEADER, falls to the header layout and holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val layoutId = when (viewType) {
            VIEW_TYPE_GOLD -> R.layout.item_poke_rank_gold
            VIEW_TYPE_SILVER -> R.layout.item_poke_rank_silver
            VIEW_TYPE_BRONZE -> R.layout.item_poke_rank_bronze
            VIEW_TYPE_COMMON -> R.layout.item_poke_rank_common
            VIEW_TYPE_FOOTER -> R.layout.item_loading_vertical
            else -> R.layout.item_poke_rank_header
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return when (viewType) {
            VIEW_TYPE_GOLD -> GoldHolder(ItemPokeRankGoldBinding.bind(view))
            VIEW_TYPE_SILVER -> SilverHolder(ItemPokeRankSilverBinding.bind(view))
            VIEW_TYPE_BRONZE -> BronzeHolder(ItemPokeRankBronzeBinding.bind(view))
            VIEW_TYPE_COMMON -> CommonHolder(ItemPokeRankCommonBinding.bind(view))
            VIEW_TYPE_FOOTER -> FooterHolder(ItemLoadingVerticalBinding.bind(view))
            else -> HeaderHolder(ItemPokeRankHeaderBinding.bind(view))
        }
    }

    // Starts or stops the image's drawable only if it is Animatable. The isRunning checks keep
    // repeated calls from restarting a running animation.
    fun setAnimate(view: ImageView, animate: Boolean) {
        (view.drawable as? Animatable)?.let {
            if (animate) {
                if (!it.isRunning) it.start()
            } else {
                if (it.isRunning) it.stop()
            }
        }
    }

    private fun footerCount(): Int {
        return if (hasFooter) 1 else 0
    }

    // With a footer, only the last position (itemCount - 1) counts as footer.
    private fun isFooterView(position: Int): Boolean {
        return if (hasFooter) position >= itemCount - 1 else false
    }

    // Turns an adapter position into an index into the MV data by removing the header slot; for
    // example, position 10 with a header gives 9.
    fun getRealDataPosition(pos: Int): Int {
        return if (headerBean != null) pos - 1 else pos
    }

    // Binds the first-place card. index is not used because the card shows no rank number.
    inner class GoldHolder(val view: ItemPokeRankGoldBinding) : KaraViewHolder<ItemPokeRankGoldBinding>(view), RankItemBinder {
        override fun bind(mv: MV, index: Int) {
            // Avatar with 7dp rounded corners and a placeholder resource.
            view.userAvatarGold.loadStaticImageWithDefaults(
                mv.user?.avatarUrl,
                placeHolder = 2131232022,
                options = GlideImageOptions.Builder().roundedCorners(DpUtils.dpToPx(view.root.context, 7)),
                glideWithObject = glideWith
            )
            view.workNameGold.text = mv.title
            view.userNameGold.text = mv.user?.screenName
            view.rankNewGold.setVisibleOrInvisible(mv.isLocalNew)
            // A negative or missing score leaves the text null.
            view.rankScoreGold.text = mv.rankInfo?.score?.takeIf { it >= 0 }?.toString()
            val likes = mv.giftUsers
            val lSize = likes?.size ?: 0
            // One builder with a 0.5dp border is shared by the three friend avatars. A slot past
            // the end of giftUsers gets a null URL, so it shows the default image instead of an
            // older one on a reused view.
            GlideImageOptions.Builder().apply {
                setBorderSize(DisplayUtils.dpFloatToPxInt(.5f))
                view.rankFriendGold1.loadStaticImageWithDefaults(
                       if (lSize > 0) mv.giftUsers?.get(0)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )
                view.rankFriendGold2.loadStaticImageWithDefaults(
                        if (lSize > 1) mv.giftUsers?.get(1)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )
                view.rankFriendGold3.loadStaticImageWithDefaults(
                        if (lSize > 2) mv.giftUsers?.get(2)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )

            }
            view.goldBg.loadResourceIdImage(2131231731)
            // Hides the rank style badge when the user has no singRewardIcon; a reused holder gets
            // it shown again when an icon is present.
            if (mv.user?.singRewardIcon == null) {
                view.goldRankStyle.setGone()
            }else {
                view.goldRankStyle.setVisible()
                view.goldRankStyle.loadStaticImageWithDefaults(mv.user?.singRewardIcon, glideWithObject = glideWith)
            }
            // The listener is set again on each bind so a recycled view reports the MV it now
            // shows.
            view.root.setOnClickListener { click(mv) }
        }

        /**
         * Plays or pauses an animated avatar drawable for this card.
         */
        fun setAnimate(animate: Boolean) {
            this@RankUserAdapter.setAnimate(view.userAvatarGold, animate)
        }
    }

    // Binds the second-place card the same way as GoldHolder, with silver views, background and
    // placeholder.
    inner class SilverHolder(val view: ItemPokeRankSilverBinding) : KaraViewHolder<ItemPokeRankSilverBinding>(view), RankItemBinder {
        override fun bind(mv: MV, index: Int) {
            view.userAvatarSilver.loadStaticImageWithDefaults(
                mv.user?.avatarUrl,
                placeHolder = R.drawable.pipi_loading,
                options = GlideImageOptions.Builder().roundedCorners(DpUtils.dpToPx(view.root.context, 7)),
                glideWithObject = glideWith
            )
            view.workNameSilver.text = mv.title
            view.userNameSilver.text = mv.user?.screenName
            view.rankNewSilver.setVisibleOrInvisible(mv.isLocalNew)
            view.rankScoreSilver.text = mv.rankInfo?.score?.takeIf { it >= 0 }?.toString()
            val likes = mv.giftUsers
            val lSize = likes?.size ?: 0
            GlideImageOptions.Builder().apply {
                setBorderSize(DisplayUtils.dpFloatToPxInt(.5f))
                view.rankFriendSilver1.loadStaticImageWithDefaults(
                        if (lSize > 0) mv.giftUsers?.get(0)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )
                view.rankFriendSilver2.loadStaticImageWithDefaults(
                        if (lSize > 1) mv.giftUsers?.get(1)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )
                view.rankFriendSilver3.loadStaticImageWithDefaults(
                        if (lSize > 2) mv.giftUsers?.get(2)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )

            }
            view.silverBg.loadResourceIdImage(2131231732)
            if (mv.user?.singRewardIcon == null) {
                view.sliverRankStyle.setGone()
            }else {
                view.sliverRankStyle.setVisible()
                view.sliverRankStyle.loadStaticImageWithDefaults(mv.user?.singRewardIcon, glideWithObject = glideWith)
            }
            view.root.setOnClickListener { click(mv) }
        }

        fun setAnimate(animate: Boolean) {
            this@RankUserAdapter.setAnimate(view.userAvatarSilver, animate)
        }
    }

    // Binds the third-place card the same way as GoldHolder, with bronze views and background.
    inner class BronzeHolder(val view: ItemPokeRankBronzeBinding) : KaraViewHolder<ItemPokeRankBronzeBinding>(view), RankItemBinder {
        override fun bind(mv: MV, index: Int) {
            view.userAvatarBronze.loadStaticImageWithDefaults(
                mv.user?.avatarUrl,
                placeHolder = R.drawable.pipi_loading,
                options = GlideImageOptions.Builder().roundedCorners(DpUtils.dpToPx(view.root.context, 7)),
                glideWithObject = glideWith
            )
            view.workNameBronze.text = mv.title
            view.userNameBronze.text = mv.user?.screenName
            view.rankNewBronze.setVisibleOrInvisible(mv.isLocalNew)
            view.rankScoreBronze.text = mv.rankInfo?.score?.takeIf { it >= 0 }?.toString()
            val likes = mv.giftUsers
            val lSize = likes?.size ?: 0
            GlideImageOptions.Builder().apply {
                setBorderSize(DisplayUtils.dpFloatToPxInt(.5f))
                view.rankFriendBronze1.loadStaticImageWithDefaults(
                       if (lSize > 0) mv.giftUsers?.get(0)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )
                view.rankFriendBronze2.loadStaticImageWithDefaults(
                        if (lSize > 1) mv.giftUsers?.get(1)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )
                view.rankFriendBronze3.loadStaticImageWithDefaults(
                        if (lSize > 2) mv.giftUsers?.get(2)?.avatarUrl else null,
                    1,
                    options = this,
                    glideWithObject = glideWith
                )

            }
            view.bronzeBg.loadResourceIdImage(2131231730)
            if (mv.user?.singRewardIcon == null) {
                view.bronzeRankStyle.setGone()
            }else {
                view.bronzeRankStyle.setVisible()
                view.bronzeRankStyle.loadStaticImageWithDefaults(mv.user?.singRewardIcon, glideWithObject = glideWith)
            }
            view.root.setOnClickListener { click(mv) }
        }

        fun setAnimate(animate: Boolean) {
            this@RankUserAdapter.setAnimate(view.userAvatarBronze, animate)
        }
    }

    // Binds ranks 4 and below. It shows the 1-based index from onBindViewHolder as the rank number
    // and has no friend avatars.
    inner class CommonHolder(val view: ItemPokeRankCommonBinding) : KaraViewHolder<ItemPokeRankCommonBinding>(view), RankItemBinder {
        override fun bind(mv: MV, index: Int) {
            view.userAvatarCommon.loadStaticImageWithDefaults(
                mv.user?.avatarUrl,
                1,
                glideWithObject = glideWith
            )
            view.workNameCommon.text = mv.title
            view.userIndex.text = index.toString()
            view.rankNewCommon.setVisibleOrInvisible(mv.isLocalNew)
            view.rankScoreCommon.text = mv.rankInfo?.score?.takeIf { it >= 0 }?.toString()
            if (mv.user?.singRewardIcon == null) {
                view.rankStyle.setGone()
            }else {
                view.rankStyle.setVisible()
                view.rankStyle.loadStaticImageWithDefaults(mv.user?.singRewardIcon, glideWithObject = glideWith)
            }
            // Sets the box background from needRankCallTarget on every bind, so a recycled view
            // never keeps a highlight that belongs to another MV.
            setRankCallTarget(mv.needRankCallTarget)
            view.root.setOnClickListener { click(mv) }
        }

        fun setAnimate(animate: Boolean) {
            this@RankUserAdapter.setAnimate(view.userAvatarCommon, animate)
        }

        /**
         * Changes only the container's background; the safe call leaves the view untouched when
         * the binding has no container in this layout.
         */
        fun setRankCallTarget(show: Boolean) {
            view.pokeRankCommonContainer?.setBackgroundRes(if (show) R.drawable.bg_rank_call_target_share_box else R.drawable.bg_rank_call_target_no_share_box)
        }
    }

    // Shared by the four rank holders so onBindViewHolder can bind any of them through one cast.
    interface RankItemBinder {
        fun bind(mv: MV, index: Int)
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }

    // Ignored while a load is running or when no listener is set. isLoading is set before
    // onLoadMore, so a listener that answers at once with loadComplete still leaves the flag
    // cleared. The last item is then rebound so the footer grows.
    private fun startLoadMore() {
        if (!isLoading) {
            loadMoreListener?.let {
                isLoading = true
                loadMoreListener?.onLoadMore()
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    // Clears the loading flag and rebinds the last item, which collapses the footer to zero
    // height.
    fun loadComplete() {
        isLoading = false
        notifyItemChanged(itemCount - 1)
    }

    // Turns load-more off until reset is called; the last item is rebound so the footer collapses.
    fun loadNoData() {
        isLoadMoreEnable = false
        loadComplete()
        notifyItemChanged(itemCount - 1)
    }

    fun reset() {
        isLoadMoreEnable = true
    }

    // Returns -1 for any other layout manager, so the scroll listener's check (-1 + 1 ==
    // itemCount) can only pass on an empty list. For the staggered case the largest last-visible
    // position across spans is used.
    private fun findLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager?): Int {
        if (layoutManager is LinearLayoutManager) {
            return layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val lastPositions = layoutManager.findLastVisibleItemPositions(null)
            return findMax(lastPositions)
        }
        return -1
    }

    // Header and gold take the full row. Silver also takes the full row when _list has at most two
    // entries; _list counts the header when one is present. Every other item takes one column.
    private fun customSpanSize(position: Int, layoutManager: GridLayoutManager): Int {
        val viewType = getItemViewType(position)
        return if (viewType in arrayOf(VIEW_TYPE_HEADER, VIEW_TYPE_GOLD)) {
            layoutManager.spanCount
        } else {
            if (_list.size <= 2 && viewType == VIEW_TYPE_SILVER) {
                layoutManager.spanCount
            } else {
                1
            }
        }

    }

    // Held so onDetachedFromRecyclerView can remove the exact listener that was added.
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private fun addLoadMoreListener(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        //RecyclerView分页
        val listener = object : RecyclerView.OnScrollListener() {
            // Fires only when scrolling stops, load-more is on, no load is running, and the last
            // adapter item, including the footer when present, is visible.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isLoadMoreEnable
                        && !isLoading
                        && findLastVisibleItemPosition(layoutManager) + 1 == itemCount) {
                    startLoadMore()
                }
            }
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    // Setup runs only for a GridLayoutManager; under any other manager the adapter gets no span
    // lookup, decoration or paging.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = (recyclerView.layoutManager as? GridLayoutManager) ?: return
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return customSpanSize(position, layoutManager)
            }
        }
        // Removing before adding keeps a second attach from stacking the same decoration twice.
        recyclerView.removeItemDecoration(decoration)
        recyclerView.addItemDecoration(decoration)
        addLoadMoreListener(recyclerView, layoutManager)
    }

    // Undoes the decoration and scroll listener from attach, so the adapter holds no listener on a
    // RecyclerView it left.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(decoration)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }


    // Returns the largest entry, starting from the first element.
    private fun findMax(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        lastPositions.forEach {
            if (it > max) {
                max = it
            }
        }
        return max
    }

    // Sets the spacing between cards and draws a label such as "10位~19位" above each group start
    // listed in dividerIndex.
    private val decoration = object : RecyclerView.ItemDecoration() {
        // The line colour comes from resources once, when the adapter is built; the paint switches
        // between this and white while drawing.
        private val dividerLineColor = App.context.resources.getColor(R.color.color_b3)
        private val dividerTextColor = Color.WHITE
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = DpUtils.dpToPx(App.context, 12).toFloat()
            color = dividerLineColor
            textAlign = Paint.Align.CENTER
            typeface = Typeface.createFromAsset(App.context.assets, "fonts/number_font.ttf")
        }

        // Top spacing is 10dp, but common cards whose data index, or the index just before it, is
        // in dividerIndex get 30dp to leave room for the label. Example with no header: data index
        // 9 (position 9) and data index 10 (position 10) both get 30dp, so both cards in that row
        // drop together. Non-common types always use 10dp.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            (view.layoutParams as? RecyclerView.LayoutParams)?.run {
                val position = viewLayoutPosition
                val itemViewType = getItemViewType(position)

                val paddingHorizontalSize = 12
                val paddingTop = parent.context.run { DpUtils.dpToPx(this, 10) }
                val dipPaddingTop = parent.context.run { DpUtils.dpToPx(this, 30) }

                val headerOffset = if (headerBean == null) 0 else 1

                var dipPadding = if (dividerIndex.contains(position - headerOffset - 1) || dividerIndex.contains(position - headerOffset)) dipPaddingTop else paddingTop
                if (itemViewType == VIEW_TYPE_COMMON) {
                    outRect.top = dipPadding
                } else {
                    dipPadding = paddingTop
                }
                outRect.top = dipPadding
                // Horizontal insets are 12dp on the screen edge and 5dp toward the middle.
                // Full-width items get 12dp on both sides; the footer and other types get none.
                when (itemViewType) {
                    VIEW_TYPE_GOLD -> {
                        outRect.top = parent.context.run { DpUtils.dpToPx(this, 10) }
                        outRect.left = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                        outRect.right = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                    }
                    VIEW_TYPE_SILVER -> {
                        // 2条特殊处理
                        if (_list.size <= 2) {
                            outRect.top = parent.context.run { DpUtils.dpToPx(this, 10) }
                            outRect.left = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                            outRect.right = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                        } else {
                            val left = parent.context.run { DpUtils.dpToPx(this, 5) }
                            // Parity decides the column. Without a header, silver at position 1
                            // matches 1 % 2 == 1 and takes the left column. With a header it sits
                            // at position 2 and matches 2 % 2 == 0.
                            if (position % 2 == 1 - headerOffset) {
                                outRect.left = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                                outRect.right = left
                            } else {
                                outRect.left = left
                                outRect.right = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                            }
                        }

                    }
                    VIEW_TYPE_COMMON, VIEW_TYPE_BRONZE -> {
                        val startLeft = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                        val middle = parent.context.run { DpUtils.dpToPx(this, 5) }
                        // Same parity rule as silver. Without a header, bronze at position 2 goes
                        // right and the common card at position 3 goes left, which keeps the
                        // columns alternating after the full-width gold row.
                        val fixHeight = 1 - headerOffset
                        if (position % 2 == fixHeight) {
                            outRect.left = startLeft
                            outRect.right = middle
                        } else {
                            outRect.left = middle
                            outRect.right = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                        }
                    }
                    // The header sits flush at the top with only the 12dp side insets.
                    VIEW_TYPE_HEADER -> {
                        outRect.top = 0
                        outRect.left = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                        outRect.right = parent.context.run { DpUtils.dpToPx(this, paddingHorizontalSize) }
                    }
                    else -> {
                        outRect.left = parent.context.run { DpUtils.dpToPx(this, 0) }
                        outRect.right = parent.context.run { DpUtils.dpToPx(this, 0) }
                    }
                }

            }

        }

        // Looks only at children that are on screen now. A label is drawn for a visible common
        // card whose data index is in dividerIndex, 10dp above the card's top, which is the extra
        // space reserved by getItemOffsets.
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            val paddingLeft = parent.paddingLeft
            val paddingRight = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                (child?.layoutParams as? RecyclerView.LayoutParams)?.run {
                    val position = viewLayoutPosition
                    val realPosition = getRealDataPosition(position)
                    if (dividerIndex.contains(realPosition) && getItemViewType(position) == VIEW_TYPE_COMMON) {
                        val top = child.top.toFloat() - child.context.run { DpUtils.dpToPx(this, 10) }
                        val dipOne = child.context.run { DpUtils.dpToPx(this, 1) }
                        drawDivider(canvas, realPosition, paddingLeft, paddingRight, top, dipOne)
                    }
                }

            }
        }

        // Label text runs from position + 1 to the next entry in dividerIndex, or to list.size
        // after the last entry, passed through MathUtils.limit with list.size. Example: position 9
        // gives "10位~19位". The two lines fill the space left and right of the text, indented 12dp
        // from the edges and raised by three eighths of the text size so they line up with the
        // text.
        private fun drawDivider(canvas: Canvas, position: Int, left: Int, right: Int, top: Float, dipOne: Int) {
            val center = left + (right - left) / 2F
            val index = dividerIndex.indexOf(position)
            val endPostion = if (index < 0) -1 else dividerIndex.getOrNull(index + 1) ?: list.size
            val info = "${position + 1}位~${MathUtils.limit(endPostion, list.size)}位"
            // draw text in center
            paint.color = dividerTextColor
            canvas.drawText(info, center, top, paint)
            // 分割线
            val eachW = (right - left - paint.measureText(info) - (dipOne * 10)) / 2
            paint.color = dividerLineColor
            canvas.drawLine(left + dipOne * 12F, top - paint.textSize * 3 / 8, left + eachW, top - paint.textSize * 3 / 8, paint)
            canvas.drawLine(right - eachW, top - paint.textSize * 3 / 8, right - dipOne * 12F, top - paint.textSize * 3 / 8, paint)
        }
    }

    // Clears both header fields and rebinds position 0; HeaderHolder.bind then hides both banners.
    // It does nothing unless the header is actually at index 0 of _list.
    fun refreshWithoutHead() {
        headerBean?.let { bean ->
            if (_list.size > 0 && _list[0] is RankHeaderBean) {
                bean.selfRankInfo = null
                bean.timestamp = null
                notifyItemChanged(0)
            }

        }
    }

    // Updates isFriend on every MV from user uid and collects their data indexes. With isResume
    // only those rows are rebound, shifted by one when a header is present; otherwise the whole
    // list is refreshed.
    fun refreshFollow(uid: String, isFriend: Boolean, isResume: Boolean) {
        val refreshIndexList = mutableListOf<Int>()
        for (i in list.indices) {
            if (list[i].user != null) {
                if (uid == list[i].user?.uid) {
                    list[i].isFriend = isFriend
                    refreshIndexList.add(i)
                }
            }
        }
        if (isResume) {
            refreshIndexList.forEach {
                notifyItemChanged(it + if (headerBean != null) 1 else 0)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    // Flags every MV from user uid, but only the last match's adapter position is kept, rebound
    // and returned; UNDEFINED_POSITION (-1) means no match. Both -1 and position 0 skip the rebind
    // because of the > 0 test.
    fun setRankCallTarget(uid: String): Int {
        var rstPosition = UNDEFINED_POSITION
        val size = list.size - 1
        for (i in 0..size) {
            list[i].apply {
                if (user?.uid == uid) {
                    this.needRankCallTarget = true
                    rstPosition = if (headerBean != null) i + 1 else i
                }
            }
        }
        if (rstPosition > 0) {
            notifyItemChanged(rstPosition)
        }
        return rstPosition
    }

    // When timestamp is set, it shows the dated list banner and hides the self-rank banner.
    // Otherwise selfRankInfo decides, and with neither set both banners are hidden.
    inner class HeaderHolder(val view: ItemPokeRankHeaderBinding) : KaraViewHolder<ItemPokeRankHeaderBinding>(view) {
        fun bind(headerBean: RankHeaderBean): Unit? =
            headerBean.timestamp?.let {
                view.rankDate.text = it.formatTimestamp("MM月dd日")
                view.listBanner.setVisible()
                view.pokeRankBanner.setGone()
            } ?: run {
                // Logs a show event each time the header binds with self-rank info. A blank
                // rankStr hides only the rank banner and leaves listBanner as it was.
                headerBean.selfRankInfo?.let { rankInfo ->
                    UmengLogger.logEvent("rank", "self_rank_show")
                    val selfText = rankInfo.rankStr
                    if (!selfText.isNullOrBlank()) {
                        val text = applyColorSpan(SpannableStringBuilder(selfText.orEmpty()), R.color.color_6, true)
                        view.pokeRankBanner.text = text
                        view.pokeRankBanner.isSelected = true
                        view.listBanner.setGone()
                        view.pokeRankBanner.setVisible()
                        // Tapping logs a click. When the entry is on the rank, it plays the MV in
                        // the mini player and scrolls to selfRankInfo.rank, or to 0 when rank is
                        // null; otherwise it falls back to click.
                        view.pokeRankBanner.setOnClickListener {
                            UmengLogger.logEvent("rank", "self_rank_click")
                            headerBean.selfRankInfo?.mv?.let { mv ->
                                if (headerBean.selfRankInfo?.isOnRank == true) {
                                    MiniPlayer.instance.show()
                                    GlobalPlayer.instance.setMvChanged(mv)
                                    scrollToPosition(headerBean.selfRankInfo?.rank ?: 0)
                                } else {
                                    click(mv)
                                }
                            }
                        }
                    } else {
                        view.pokeRankBanner.setGone()
                    }
                } ?: run {
                    view.listBanner.setGone()
                    view.pokeRankBanner.setGone()
                }

            }
    }

    // Nested class rather than inner, since it needs only the flag passed to bind.
    class FooterHolder(itemView: ItemLoadingVerticalBinding) : KaraViewHolder<ItemLoadingVerticalBinding>(itemView) {
        fun bind(isLoading: Boolean) {
            // Zero height hides the footer when no load is running without taking it out of
            // itemCount; WRAP_CONTENT shows it during a load.
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (isLoading) ViewGroup.LayoutParams.WRAP_CONTENT else 0)
        }
    }

    // View type ids only have to differ from each other. MAX_NUM_LIMIT caps how many MV entries
    // list and _list take in.
    companion object {
        private const val VIEW_TYPE_GOLD = 100
        private const val VIEW_TYPE_SILVER = 101
        private const val VIEW_TYPE_BRONZE = 102
        private const val VIEW_TYPE_COMMON = 103
        private const val VIEW_TYPE_HEADER = 104
        private const val VIEW_TYPE_FOOTER = 105
        private const val MAX_NUM_LIMIT = 100
        private const val UNDEFINED_POSITION = -1
    }

    // Header content. HeaderHolder gives timestamp priority over selfRankInfo, and
    // refreshWithoutHead sets both to null.
    class RankHeaderBean(
        var timestamp: Long?,
        var selfRankInfo: SelfRankInfo?,
    ) {
        /**
         * Builds a date-only header.
         */
        constructor(timestamp: Long?) : this(timestamp, null)

        /**
         * Builds a self-rank-only header.
         */
        constructor(selfRankInfo: SelfRankInfo?) : this(null, selfRankInfo)
    }
}
