/*
 * Binds one lounge room card in a feed list in two phases: bind fills the room name, level and
 * online count and shows a looping loading animation, then loadDetails either shows a retry state
 * on error or renders the detailed content. The render helpers pick layout, text and drawables
 * from the numeric detail type, and each accepts null to reset its view for the loading and error
 * states. The chat-message and gift views store the room id as a view tag, so rendering the same
 * room again while they run is skipped. Scroll callbacks pause and resume the running animations,
 * and clearImage tears down caches, animations and coroutine jobs when the item is recycled.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import android.graphics.Typeface
import android.graphics.drawable.TransitionDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.FeedChatMicUser
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedDetailsData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedListData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.ItemLoungeFeedItemBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.createImageSpan
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchWithJob
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.utils.visibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.singleLine
import danmu.DamukAdapter
import image.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger2
import span.CustomTypefaceSpan

/**
 * Holds the per-item animation state and the pause/resume guard flags; the binding is exposed as v
 * and used by every render helper.
 */
class LoungeFeedHolder(val v: ItemLoungeFeedItemBinding) :
    KaraViewHolder<ItemLoungeFeedItemBinding>(v) {

    /**
     * Created on first use and then shared by every renderDanmukLoop call on this holder, so its
     * running state carries over between rebinds and drives the skip check.
     */
    private val danMukAdapter: DamukAdapter<DamukData> by lazy {
        KtvFeedAdapter(App.context(), 1)
    }

    /**
     * Cache for getRotateAnimation, so the song icon keeps one animation instance across renders
     * and resumes.
     */
    private var rotate: RotateAnimation? = null
    /**
     * Pending chat refill started from the adapter callback; it is cancelled before each relaunch
     * and in clearImage, so at most one delayed refill is pending.
     */
    var danmukLoopJob: Job? = null
    /**
     * Cancelled in clearImage together with danmukLoopJob.
     */
    var giftLoopJob: Job? = null

    /**
     * Re-entry guards: each is set to true at the start of its method and back to false at its
     * end, and a call that finds it already true returns at once.
     */
    var pausePending = false
    var resumePending = false

    /**
     * Builds the animation once: a full turn about the view's own center every 2500 ms with a
     * linear interpolator, repeating forever, with fillAfter keeping the last frame. Later calls
     * return the same instance.
     */
    private fun getRotateAnimation(): RotateAnimation? {
        if (rotate == null) {
            rotate =
                RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            val interpolator = LinearInterpolator()
            rotate?.interpolator = interpolator
            rotate?.duration = 2500
            rotate?.repeatCount = Animation.INFINITE
            rotate?.fillAfter = true
        }
        return rotate
    }

    /**
     * Builds the text for itemStateLabel from the detail type. Type 0 shows the room description
     * only when there is no song name, since renderSongName shows the song then. Type 1 shows the
     * owner's screen name. Type 7 shows a 12dp icon span, a space and the description, or nothing
     * when the description is blank. Types 2 and 8 stay empty, and every other type, including
     * null, shows the description. A missing roomInfo always yields empty text.
     */
    private fun getStatusLabelContent(data: LoungeFeedDetailsData): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        when (data.type) {
            0 -> {
                // Example: type 0 with song name "Intro" returns empty text, while type 0 with a
                // blank song name returns the description.
                if (data.roomInfo?.songName.isNullOrBlank()) {
                    result.append(data.roomInfo?.description ?: "")
                } else {
                    result.clear()
                }
            }
            1 -> {
                result.append(data.roomInfo?.user?.screenName ?: "")
            }
            7 -> {
                val description = data.roomInfo?.description
                if (!description.isNullOrBlank()) {
                    // The literal placeholder text carries the image span, so the icon replaces
                    // those characters when drawn.
                    result.appendWithSpan(
                        "img",
                        createImageSpan(
                            R.drawable.ic_lounge_room_head_images,
                            dpIntToPxInt(12),
                            dpIntToPxInt(12),
                            -100
                        )
                    )
                    result.append(" ")
                    result.append(data.roomInfo?.description ?: "")
                }
            }
            2, 8 -> {
                result.clear()
            }
            else -> {
                result.append(data.roomInfo?.description ?: "")
            }
        }
        return result
    }

    /**
     * Returns the label's top margin in pixels: types 0 and 1 get 0dp, 7 and 8 get 6dp, 3 to 6 and
     * 9 to 12 get 11dp, and any other value, including 2 and null, gets 12dp.
     */
    private fun getStatusLabelMargin(type: Int?): Int {
        return when (type) {
            0, 1 -> {
                dpIntToPxInt(0)
            }
            3, 4, 5, 6, 9, 10, 11, 12 -> {
                dpIntToPxInt(11)
            }
            7, 8 -> {
                dpIntToPxInt(6)
            }
            else -> {
                dpIntToPxInt(12)
            }
        }
    }

    /**
     * Loads the official cover image only for type 1 with a non-blank URL. Every other case,
     * including null data during loading and error, falls back to a local drawable chosen by
     * renderItemBg.
     */
    private fun renderBackground(data: LoungeFeedDetailsData?) {
        val coverUrl = data?.roomInfo?.officialRoomCover?.firstValidUrl

        val isType1andHasUrl = data?.type == 1 && !coverUrl.isNullOrBlank()
        if (isType1andHasUrl) {
            v.itemFeedCover.loadUrl(coverUrl)
        } else {
            renderItemBg(data)
        }
    }

    /**
     * Null data hides the chat view and clears its cache. If the adapter is already running for
     * the room id stored in the view tag, nothing changes. Otherwise the adapter is attached with
     * 6dp spacing, the cache and any pending refill are dropped, and the messages are added. The
     * view is shown only when there is at least one message.
     */
    private fun renderDanmukLoop(data: LoungeFeedDetailsData?, source: String? = null) {
        if (data == null) {
            v.danmuView.visibleOrGone(false)
            v.danmuView.clearCaches()
            return
        }
        if (danMukAdapter.isRunning() && v.danmuView.getTag(v.danmuView.id) == data.roomInfo?.roomId) {
            // 有 弹幕，所需参数一致，不用动
            return
        }

        v.danmuView.setAdapter(danMukAdapter, dpIntToPxInt(6))
        v.danmuView.clearCaches()
        danmukLoopJob?.cancel()
        // Each time the adapter fires this callback, the same message list is added again after
        // 2000 ms, so the messages keep looping. The earlier job is cancelled first so refills
        // never stack, and the add runs on the main dispatcher because it touches the adapter.
        danMukAdapter.setCallback {
            danmukLoopJob?.cancel()
            danmukLoopJob = launchWithJob {
                delay(2000)
                withContext(Dispatchers.Main) {
                    data.chatMsgs?.let { danMukAdapter.addAll(it) }
                }
            }
        }
        val danmakuCount = data.chatMsgs?.size ?: 0
        data.chatMsgs?.let {
            danMukAdapter.addAll(it)
            // The tag is written only when a message list exists, so a detail without messages
            // never matches the skip check and is always set up again.
            v.danmuView.setTag(v.danmuView.id, data.roomInfo?.roomId)
        }
        v.danmuView.visibleOrGone(danmakuCount > 0)
    }

    /**
     * Null data stops and hides the gift view. While it runs for the same room id stored in its
     * tag it is left alone; a different room stops it and starts it again with the new gifts. A
     * null or empty gift list stops and hides it.
     */
    private fun renderGifts(data: LoungeFeedDetailsData?) {
        if (data == null) {
            v.giftView.apply {
                stopAnimate()
            }
            v.giftView.visibleOrGone(false)
            return
        }
        val firstRoomId = data.roomInfo?.roomId
        val gifts = data.gifts
        if (v.giftView.isRunning()) {
            if (v.giftView.getTag(v.giftView.id) == firstRoomId) {
                // 有 礼物，所需参数一致，不用动
                return
            }
            v.giftView.stopAnimate()
        }
        // The list holds gift ids; the loader below casts each back with as? Long, so an id of any
        // other type reaches GiftManager as null.
        val imageUrls = gifts?.map { it.giftId } ?: emptyList()

        if (imageUrls.isNotEmpty()) {
            v.giftView.apply {
                setLikeImages(imageUrls) { img, url, _ ->
                    if (!v.root.context.findActivity().isActivityDestroyed()) {
                        GiftManager.loadGiftImage(
                            img,
                            url as? Long,
                            channel = "panel"
                        )
                    }
                }
                // Gift images are drawn at 33dp by 33dp, and the room id is tagged only after the
                // animation starts.
                startAnimate(dpIntToPxInt(33), dpIntToPxInt(33), 0, true)
                setTag(id, firstRoomId)
            }

            v.giftView.visibleOrGone(true)
        } else {
            v.giftView.apply {
                stopAnimate()
            }
            v.giftView.visibleOrGone(false)
        }
    }

    /**
     * Types 0 and 1, and null data, which maps to 0, use the default background; every other type
     * uses the common one.
     */
    private fun renderItemBg(data: LoungeFeedDetailsData?) {
        val bgRes: Int =
            when (data?.type ?: 0) {
                0, 1 -> {
                    R.drawable.ic_lounge_room_bg_default
                }
                else -> {
                    R.drawable.ic_lounge_room_bg_common
                }
            }

        v.itemFeedCover.apply {
            val bg = ContextCompat.getDrawable(context, bgRes)
            // With no current drawable, bg stands in for it, the constant states match and the
            // image is set directly without a fade.
            val currentDrawable = drawable ?: bg
            if (currentDrawable != null && currentDrawable.constantState == bg?.constantState) {
                this.setImageDrawable(bg)
            } else {
                // Otherwise the view cross-fades over 250 ms from whatever it showed, which may be
                // a loaded cover, to the new background.
                val transitionDrawable = TransitionDrawable(arrayOf(currentDrawable, bg))
                setImageDrawable(transitionDrawable)
                transitionDrawable.startTransition(250)
            }
        }
    }

    /**
     * Hides the tag for null data or a blank label. Otherwise the label text gets a type-specific
     * 12dp icon and background, and type 0 is laid out as a small chip while every other type sits
     * flush in the corner.
     */
    private fun renderRoomTag(data: LoungeFeedDetailsData?) {
        if (data == null) {
            v.itemTopTip.visibleOrGone(false)
            return
        }
        if (data.roomInfo?.label.isNullOrBlank()) {
            v.itemTopTip.visibleOrGone(false)
            return
        }
        val imgRes: Int =
            when (data.type) {
                1 -> {
                    R.drawable.ic_lounge_room_tips_offical
                }
                2 -> {
                    R.drawable.ic_lounge_room_tips_add_friend
                }
                3 -> {
                    R.drawable.ic_lounge_room_tips_coin
                }
                4 -> {
                    R.drawable.ic_lounge_room_tips_new
                }
                5, 6 -> {
                    R.drawable.ic_lounge_room_tips_quality
                }
                9, 10, 11, 12 -> {
                    R.drawable.ic_lounge_room_tips_top
                }
                7 -> {
                    R.drawable.ic_lounge_room_tips_special
                }
                8 -> {
                    R.drawable.ic_lounge_room_tips_trial
                }
                else -> 0
            }

        val richTip = SpannableStringBuilder().apply {
            // The else branch maps to 0, so types with no icon, such as 0 or 13, show only the
            // label text.
            if (imgRes > 0) {
                appendWithSpan(
                    "img",
                    createImageSpan(imgRes, dpIntToPxInt(12), dpIntToPxInt(12), -100)
                )
                append(" ")
            }
            append(data.roomInfo?.label ?: "")
        }

        v.itemTopTip.text = richTip
        v.itemTopTip.setBackgroundRes(
            when (data.type) {
                0 -> {
                    2131235120
                }
                1 -> {
                    R.drawable.bg_feed_room_tips_offical
                }
                else -> {
                    R.drawable.bg_feed_room_tips_common
                }
            }
        )

        (v.itemTopTip.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Non-zero types drop the margins and use 30dp left, 14dp right and 12dp bottom
            // padding in bold. Type 0 gets 12dp top and right margins, 4dp by 1dp padding and
            // normal weight.
            if (data.type != 0) {
                topMargin = 0
                rightMargin = 0
                v.itemTopTip.setPadding(dpIntToPxInt(30), 0, dpIntToPxInt(14), dpIntToPxInt(12))
                v.itemTopTip.setTypeface(null, Typeface.BOLD)
            } else {
                topMargin = dpIntToPxInt(12)
                rightMargin = dpIntToPxInt(12)
                v.itemTopTip
                    .setPadding(dpIntToPxInt(4), dpIntToPxInt(1), dpIntToPxInt(4), dpIntToPxInt(1))
                v.itemTopTip.setTypeface(null, Typeface.NORMAL)
            }
        }

        v.itemTopTip.visibleOrGone(true)
    }

    /**
     * Only type 2 with singer info shows the stats row, and it hides itemStateLabel while the row
     * is shown; type 8 hides both, and every other type shows the label instead. Each entry
     * becomes two lines: the value in the number font and color, then the title at 0.6111 of the
     * size.
     */
    private fun renderSingerInfo(data: LoungeFeedDetailsData) {
        val singerInfoLayer = v.singerInfoLayer
        when (data.type) {
            2 -> {
                val infos = data.roomInfo?.singerInfo
                if (infos == null) {
                    singerInfoLayer.singerInfoContainer.visibleOrGone(false)
                    v.itemStateLabel.visibleOrGone(true)
                } else {
                    v.singerInfoLayer.singerInfoContainer.visibleOrGone(true)

                    val itemLabels = listOf(
                        singerInfoLayer.itemLabel0,
                        singerInfoLayer.itemLabel1,
                        singerInfoLayer.itemLabel2
                    )
                    val dividers = listOf(
                        singerInfoLayer.divider1,
                        singerInfoLayer.divider2
                    )
                    if (infos.isNotEmpty()) {
                        infos.forEachIndexed { index, feedSingerInfo ->
                            val content = SpannableStringBuilder().apply {
                                appendWithSpans(
                                    "${feedSingerInfo.value}\n",
                                    CustomTypefaceSpan("fonts/number_font.ttf"),
                                    ForegroundColorSpan(v.root.resources.getColor(com.telmezo.basic.R.color.color_7))
                                )
                                appendWithSpans(
                                    feedSingerInfo.title,
                                    ForegroundColorSpan(v.root.resources.getColor(R.color.color_255_255_255_80)),
                                    RelativeSizeSpan(0.6111111f)
                                )
                            }
                            // Entries past the third have no label and are skipped, and a divider
                            // is shown before every entry after the first.
                            if (index < itemLabels.size) {
                                itemLabels[index].visibleOrGone(true)
                                itemLabels[index].text = content
                            }
                            if (index - 1 < dividers.size && index > 0) {
                                dividers[index - 1].visibleOrGone(true)
                            }
                        }
                        // Example with two entries: labels 0 and 1 show, label 2 is hidden,
                        // divider1 shows, and the loop below starts at 1 and hides divider2. With
                        // one entry, both dividers and labels 1 and 2 are hidden.
                        for (index in infos.size until itemLabels.size) {
                            itemLabels[index].visibleOrGone(false)
                        }
                        for (index in infos.size - 1 until dividers.size) {
                            dividers[index].visibleOrGone(false)
                        }
                        v.itemStateLabel.visibleOrGone(false)
                    } else {
                        singerInfoLayer.singerInfoContainer.visibleOrGone(false)
                        v.itemStateLabel.visibleOrGone(true)
                    }
                }
            }
            8 -> {
                singerInfoLayer.singerInfoContainer.visibleOrGone(false)
                v.itemStateLabel.visibleOrGone(false)
            }
            else -> {
                singerInfoLayer.singerInfoContainer.visibleOrGone(false)
                v.itemStateLabel.visibleOrGone(true)
            }
        }
    }

    /**
     * Type 1 shows the official room description, type 7 shows nothing, and every other type shows
     * the song name. hasDesc is true only for non-null data that is neither type 1 nor 7 and has a
     * non-blank song name.
     */
    private fun renderSongName(data: LoungeFeedDetailsData?, source: String = "") {
        val type = data?.type
        val songName = when {
            type == 1 -> {
                data?.roomInfo?.officialRoomDescription
            }
            type == 7 -> {
                ""
            }
            else -> {
                data?.roomInfo?.songName ?: ""
            }
        }
        val hasDesc = data?.roomInfo?.songName.let {
            data != null && type != 1 && type != 7 && !it.isNullOrBlank()
        }
        DebugLog.logWithTag(Logger2.tag("live_chat"), "renderSongName $songName $hasDesc source:$source")

        v.itemSongName.text = songName
        // A real song name is shown as one selected line at 18sp, since a TextView marquee only
        // scrolls while selected, with a 10dp left margin. Otherwise up to two lines at 16sp
        // without the margin.
        if (hasDesc) {
            v.itemSongName.apply {
                isSelected = true
                maxLines = 1
                singleLine = true
                maxEms = 12
                textSize = 18f
            }
        } else {
            v.itemSongName.apply {
                isSelected = false
                maxLines = 2
                maxEms = 100
                textSize = 16f
                singleLine = false
            }
        }
        (v.songNameContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = if (hasDesc) {
                dpIntToPxInt(10)
            } else {
                0
            }
        }

        // The spinning icon runs only with a song name. In every other case, including null data
        // from loading, error or clearImage, its animation is cancelled and the icon is made
        // invisible, keeping its space.
        if (!songName.isNullOrBlank() && hasDesc) {
            DebugLog.logWithTag(Logger2.tag("live_chat"), "renderSongName fadeIn")
            (v.itemSongAnimate).apply {
                visibleOrInvisible(true)
                animation = getRotateAnimation()
            }
        } else {
            DebugLog.logWithTag(Logger2.tag("live_chat"), "renderSongName cancel")
            (v.itemSongAnimate).apply {
                animation?.cancel()
                animation = null
                visibleOrInvisible(false)
            }
        }
    }

    /**
     * Null data leaves the label untouched. The label is selected once, then gets its text and a
     * type-based top margin. Its visibility is decided by renderSingerInfo, which loadDetails
     * calls just before this.
     */
    private fun renderStateLabel(d: LoungeFeedDetailsData?) {
        val data = d ?: return
        if (!v.itemStateLabel.isSelected) {
            v.itemStateLabel.isSelected = true
        }
        v.itemStateLabel.text = getStatusLabelContent(data)
        (v.itemStateLabel.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = getStatusLabelMargin(data.type)
        }
    }

    /**
     * Types 0 to 6 and 9 to 12 show one entry for the room owner, using an empty SimpleUser when
     * there is none and -2 when no sound-wave value is given. Type 7 lists the mic users, and type
     * 8 passes them as received. Any other type passes an empty list.
     */
    private fun renderUserAvatars(data: LoungeFeedDetailsData) {
        val type = data.type
        val users = arrayListOf<FeedChatMicUser>()
        when {
            listOf(0, 1, 2, 3, 4, 5, 6, 9, 10, 11, 12).contains(type) -> {
                users.add(
                    FeedChatMicUser(
                        data.roomInfo?.user?.toSimpleUser() ?: SimpleUser(),
                        true,
                        data.roomInfo?.userOnMic,
                        data.roomInfo?.soundWavePrivId ?: -2
                    )
                )
            }
            type == 7 -> {
                users.addAll(
                    data.roomInfo?.chatMicUsers?.let { chatMicUsers ->
                        // users with sound wave shown first
                        val (top, bottom) = chatMicUsers.partition { it.isShowSoundWare == true }
                        top + bottom
                    } ?: arrayListOf()
                )
                // With fewer than six users, one more entry with a fixed avatar image is appended.
                // Example: four mic users give five entries.
                if (users.size < 6) {
                    users.add(
                        FeedChatMicUser(
                            SimpleUser(
                                avatarUrl = ImageInfo(
                                    0,
                                    0,
                                    0,
                                    listOf("https://cdn.feed-assets.example/int/pic/1723631051_b85008f513fabe8821d010a748ee1886.png")
                                )
                            )
                        )
                    )
                }
            }
            type == 8 -> {
                users.addAll(data.roomInfo?.chatMicUsers ?: emptyList())
            }
        }
        v.itemHeadContainer.setupUserGrid(users)
    }

    /**
     * Hides the content while keeping its space, hides the failure view and plays the loading
     * animation without end. It then resets the background, tag, chat messages, gifts and song
     * name through their null paths.
     */
    private fun startLoadingAnimation() {
        v.feedContentView.visibleOrInvisible(false)
        v.feedLoadingFailed.visibleOrGone(false)
        v.feedLoadingView.visibleOrGone(true)

        v.feedContentLoadingAnim.apply {
            setAnimation(R.raw.lounge_feed_content_loading)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        renderBackground(null)
        renderRoomTag(null)
        renderDanmukLoop(null, "loading")
        renderGifts(null)
        renderSongName(null, "loading")
    }

    /**
     * Hides the loading view before loadDetails shows content or the failure state.
     */
    private fun stopLoadingAnimation() {
        v.feedLoadingView.visibleOrGone(false)
        if (v.feedContentLoadingAnim.isAnimating) {
            v.feedContentLoadingAnim.apply {
                clearAnimation()
            }
        }
    }

    /**
     * Null data does nothing. Otherwise it sets the basic room fields, shows "Lv." plus the level
     * and its divider only from level 17 up, starts the loading state and makes a click report
     * action 1 with the list item. The detailed content comes later from loadDetails.
     */
    fun bind(data: LoungeFeedListData? = null, position: Int, clickAction: ((Int, Any?) -> Unit)? = null) =
        data?.let {
            v.roomName.text = data.name.toString()
            if ((data.roomLevel ?: 0) >= 17) {
                v.roomLevel.text = "Lv." + data.roomLevel
                v.dividerRoomInfo.visibleOrGone(true)
                v.roomLevel.visibleOrGone(true)
            } else {
                v.dividerRoomInfo.visibleOrGone(false)
                v.roomLevel.visibleOrGone(false)
            }
            v.roomOnlineCntTxt.text = data.onlineCnt.toString()

            startLoadingAnimation()

            v.root.setOnClickListener { clickAction?.invoke(1, data) }
        }

    /**
     * Runs when the item is released: clears the chat cache and gift animation, resets the song
     * name and its spinning icon, stops the avatar animation and cancels both jobs, so no delayed
     * refill reaches a recycled view.
     */
    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        v.danmuView.clearCaches()
        v.giftView.clearAnimation()
        renderSongName(null, "clear")
        v.itemHeadContainer.stopAvatarAnimate()
        danmukLoopJob?.cancel()
        giftLoopJob?.cancel()
    }

    /**
     * Always ends the loading state first. An error shows the failure view, resets the content
     * views and wires a retry button. Otherwise a non-null detail is rendered by each helper in
     * turn, and the click reports action 1 even when there is no detail.
     */
    fun loadDetails(
        data: LoungeFeedListData? = null,
        position: Int,
        roomId: String? = null,
        clickAction: ((Int, Any?) -> Unit)? = null
    ) {
        stopLoadingAnimation()
        if (data?.error != null) {
            v.feedContentView.visibleOrInvisible(false)
            renderRoomTag(null)
            renderDanmukLoop(null, "error")
            renderGifts(null)
            renderSongName(null, "detail_error")
            renderBackground(null)
            v.feedLoadingFailed.visibleOrGone(true)
            // The position is stored on the data before logging, so the failure record carries the
            // adapter position of this card.
            data.position = position
            LiveRoomLog.logFailureRoomPreview(data)
            // Retry shows the loading state again and reports action 2 with the data and its
            // position as a Long, so the caller can request the details again and then call
            // loadDetails.
            v.feedContentRetryBtn.setOnClickListener {
                startLoadingAnimation()
                val pair = Pair(data, position.toLong())
                clickAction?.invoke(2, pair)
            }
        } else {
            val detail = data?.detail
            if (detail != null) {
                v.feedContentView.visibleOrInvisible(true)
                v.feedLoadingFailed.visibleOrGone(false)

                renderRoomTag(detail)
                renderBackground(detail)
                renderUserAvatars(detail)
                renderSingerInfo(detail)
                renderStateLabel(detail)
                renderSongName(detail, "detail_ok")
                renderDanmukLoop(detail, "normal")
                renderGifts(detail)
            }
            v.root.setOnClickListener { clickAction?.invoke(1, data) }
        }
    }

    /**
     * Pauses only what is actually running: the loading animation if it is visible and playing,
     * the song icon's rotation if the content is visible and the rotation has started, and the
     * chat view if it has an animation. cancel leaves the animation assigned to the icon, which
     * the resume method looks for.
     */
    fun pauseAnimationsWhenScroll() {
        DebugLog.logWithTag(Logger2.tag("live_chat"), "pauseAnimationsWhenScroll: pausePending1:$pausePending")
        if (pausePending) return
        pausePending = true
        DebugLog.logWithTag(Logger2.tag("live_chat"), "pauseAnimationsWhenScroll: pausePending2:$pausePending")

        if (v.feedContentLoadingAnim.isVisible && v.feedContentLoadingAnim.isAnimating) {
            v.feedContentLoadingAnim.pauseAnimation()
        }
        if (v.feedContentView.isVisible) {
            if (v.itemSongAnimate.animation?.hasStarted() == true) {
                v.itemSongAnimate.animation?.cancel()
            }
        }
        if (v.danmuView.isVisible) {
            if (v.danmuView.hasAnimation()) {
                v.danmuView.pauseAnimations()
            }
        }
        pausePending = false
    }

    /**
     * Mirrors the pause method: resumes a visible loading animation that is stopped, restarts the
     * song icon with its assigned animation or the cached one if it had started, and resumes the
     * chat view's animations.
     */
    fun resumeAnimationsWhenScrollIdel() {
        DebugLog.logWithTag(Logger2.tag("live_chat"), "resumeAnimationsWhenScrollIdel: resumePending1:$resumePending")
        if (resumePending) return
        resumePending = true
        DebugLog.logWithTag(Logger2.tag("live_chat"), "resumeAnimationsWhenScrollIdel: resumePending2:$resumePending")

        if (v.feedContentLoadingAnim.isVisible && !v.feedContentLoadingAnim.isAnimating) {
            v.feedContentLoadingAnim.resumeAnimation()
        }
        if (v.feedContentView.isVisible) {
            if (v.itemSongAnimate.animation?.hasStarted() == true) {
                (v.itemSongAnimate).apply {
                    startAnimation(animation ?: getRotateAnimation())
                }
            }
        }
        if (v.danmuView.isVisible) {
            if (v.danmuView.hasAnimation()) {
                v.danmuView.resumeAnimations()
            }
        }
        resumePending = false
    }
}
