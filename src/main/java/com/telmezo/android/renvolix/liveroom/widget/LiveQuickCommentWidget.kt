/*
 * Shows a horizontal bar of quick comments in a live room, where each item is a preset text, an
 * emoji item with its users, or a quick-gift item. Room events call the insert, remove and update
 * methods, which rebuild or patch the adapter's list. Item taps return here through the adapter's
 * click interface and are passed on to a QuickCommentListener. The companion keeps the last three
 * comment times, loaded once from prefs, and they decide whether text comments may still be shown.
 * showView and hideView are the only places visibility changes, so the listener and the optional
 * callback hear about every change.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemWidgetLiveQuickCommentBinding
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.TimeUtils

/**
 * The adapter is handed this widget as its click listener, so taps come back to
 * onItemCommentClick.
 */
@SuppressLint("NotifyDataSetChanged")
class LiveQuickCommentWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LiveQuickCommentAdapter.ItemCommentClickListener {
    private val mAdapter = LiveQuickCommentAdapter(arrayListOf(), this)
    private val mViewBinding: ItemWidgetLiveQuickCommentBinding =
        ItemWidgetLiveQuickCommentBinding.inflate(
            LayoutInflater.from(context), this
        )

    /**
     * Gates updateEmojiUsers and clearEmojiUsersWhenFull, so emoji user updates are dropped while
     * the bar is not meant to show.
     */
    var canShow: Boolean = false

    private var hasEmoji: Boolean = false
    private var quickCommentListener: QuickCommentListener? = null

    private var mPlayWayType = 0

    private var isLive: Boolean = false

    private var realShowOrHideCallback: ((Boolean) -> Unit)? = null

    init {
        // Index 0 is the first attribute of the LiveQuickCommentWidget styleable. The TypedArray
        // is recycled in finally even if the read throws.
        context.obtainStyledAttributes(attrs, R.styleable.LiveQuickCommentWidget).apply {
            try {
                isLive = getBoolean(0, false)
            } finally {
                recycle()
            }
        }
        // With no item animator, refreshData and notifyItemChanged redraw items without change
        // animations.
        mViewBinding.quickCommentRv.itemAnimator = null
        mViewBinding.quickCommentRv.adapter = mAdapter
        mViewBinding.quickCommentRv.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    fun clearEmojiUsersWhenFull() {
        if (canShow) {
            mAdapter.clearUsersWhenFull()
        }
    }

    fun hasShowEmojiItem() = hasEmoji

    fun hideView() {
        // The callback fires on every call, even when the view is already gone. The listener hears
        // only about a real change from visible to gone.
        realShowOrHideCallback?.invoke(false)
        if (visibility == GONE) return
        quickCommentListener?.onQuickCommentHiddenChanged(true)
        setGone()
    }

    fun insertEmojiAndGiftItem(emojiHitAnimBean: EmojiHitAnimBean?) {
        // The bar is shown before the data is replaced, so the listener hears about visibility
        // before the content changes.
        showView()
        canShow = true
        hasEmoji = true
        when {
            // emojiHitAnimBean不为null且giftId不为null则代表是送礼相关
            emojiHitAnimBean?.giftId != null -> {
                // A gift event replaces the whole list. The gift item comes first, followed by the
                // emoji item if the bean carries one, and any text items are dropped.
                val dataList = arrayListOf<QuickCommentBean>().apply {
                    add(
                        QuickCommentBean(
                            quickSendGiftId = emojiHitAnimBean.giftId,
                            likeCount = emojiHitAnimBean.likeCount,
                            likeCountLimit = emojiHitAnimBean.likeCountLimit
                        )
                    )
                    emojiHitAnimBean.emoji?.also {
                        add(
                            QuickCommentBean(
                                content = null,
                                emoji = it,
                                users = it.users ?: arrayListOf()
                            )
                        )
                    }
                }
                mAdapter.refreshData(dataList)
            }
            else -> {
                // This branch reads quickSingTexts, while removeEmojiItem and removeGiftItem read
                // quickTexts. A null or empty list keeps the current items.
                val quickTexts = ClientConfigManager.xConfig.quickSingTexts
                if (quickTexts.isNullOrEmpty().not()) {
                    refresh(quickTexts)
                }
                emojiHitAnimBean?.emoji?.also { emoji ->
                    var emojiExistsId = -1
                    var hasExists = false
                    // return@forEachIndexed only skips to the next element, so emojiExistsId ends
                    // on the last item that holds an emoji.
                    mAdapter.datas.forEachIndexed { index, quickCommentBean ->
                        if (quickCommentBean.emoji != null) {
                            emojiExistsId = index
                            hasExists = true
                            return@forEachIndexed
                        }
                    }
                    if (hasExists.not()) {
                        // 不足两项时追加到末尾，否则插入到第二位
                        if (mAdapter.datas.size <= 1) {
                            mAdapter.addData(
                                QuickCommentBean(
                                    content = null,
                                    emoji = emoji,
                                    users =
                                    emoji.users ?: arrayListOf()
                                )
                            )
                        } else {
                            // The emoji item takes slot 1, so with three texts the list becomes
                            // text0, emoji, text1, text2.
                            mAdapter.addData(
                                QuickCommentBean(
                                    content = null,
                                    emoji = emoji,
                                    users =
                                    emoji.users ?: arrayListOf()
                                ), 1
                            )
                        }
                    } else {
                        // An existing emoji item is updated in place, and only its row is redrawn.
                        val currentBean = mAdapter.datas[emojiExistsId]
                        currentBean.emoji = emoji
                        currentBean.users = emoji.users ?: arrayListOf()
                        mAdapter.notifyItemChanged(emojiExistsId)
                    }
                }
            }
        }
    }

    override fun onItemCommentClick(position: Int, comment: QuickCommentBean) {
        if (AccountManager.instance.isLoggedIn().not()) {
            val params: HashMap<String, Any> = hashMapOf<String, Any>().apply {
                // The login screen opens only when an Activity can be found from the context.
                // Either way the tap goes no further.
                context?.findActivity()?.also {
                    LoginActivity.start(context, "ktv_room", showSkip = false)
                }
            }
            return
        }

        if (isLive.not()) {
            AppLog.logLabelEvent("ktv_room", "fast_comment_click")
        }
        // The comment is sent before the bar may hide, and onItemClick runs after the hide
        // decision.
        quickCommentListener?.sendComment(comment)
        // A text tap hides the bar only when no emoji item is present and the time window in
        // isQuickCommentAllowed blocks text comments.
        if (hasEmoji.not() && isQuickCommentAllowed().not()) {
            hideView()
            canShow = false
        }
        quickCommentListener?.onItemClick(comment)
    }

    fun realShowOrHideCallback(callback: (Boolean) -> Unit) {
        this.realShowOrHideCallback = callback
    }

    fun refresh(quickTexts: List<String>?) {
        // A null list gives an empty adapter. Otherwise up to MAX_COUNT texts are picked at random
        // each time.
        val comments = quickTexts.orEmpty()
        mAdapter.refreshData(
            comments.shuffled().take(MAX_COUNT).map {
                QuickCommentBean(content = it, emoji = null)
            }
        )
    }

    fun refreshPlayWayType(playWayType: Int) {
        if (mPlayWayType != playWayType) {
            mPlayWayType = playWayType
            // The adapter is told about avatar mode only when the type changes, so repeated calls
            // with the same value do nothing.
            mAdapter.isAvatarMode(playWayType.isValueThree())
        }
    }

    fun removeEmojiItem() {
        hasEmoji = false
        // The show-or-hide decision and the text refresh happen before the emoji item is removed
        // from the adapter.
        if (isQuickCommentAllowed()) {
            canShow = true
            showView()
            val quickTexts = ClientConfigManager.xConfig.quickTexts
            if (quickTexts.isNullOrEmpty().not()) {
                refresh(quickTexts)
            }
        } else {
            canShow = false
            hideView()
        }
        mAdapter.removeEmojiItem()
    }

    fun removeGiftItem() {
        // The list is rebuilt without the gift item. The first emoji item, if any, goes back at
        // slot 1, or at the end when there are fewer than two texts.
        val emojiBean = mAdapter.datas.find { it.emoji != null }
        val dataList = arrayListOf<QuickCommentBean>()
        if (isQuickCommentAllowed()) {
            ClientConfigManager.xConfig.quickTexts.orEmpty().let { texts ->
                dataList.addAll(texts.shuffled().take(MAX_COUNT).map { QuickCommentBean(content = it, emoji = null) })
                emojiBean?.also {
                    if (dataList.size <= 1) dataList.add(it)
                    else dataList.add(1, it)
                }
            }
        } else {
            // When text comments are blocked, only the emoji item stays, and the list may end up
            // empty.
            emojiBean?.also(dataList::add)
        }
        mAdapter.refreshData(dataList)
    }

    fun removeQuickCommentListener() {
        quickCommentListener = null
    }

    fun setQuickCommentListener(listener: QuickCommentListener) {
        this.quickCommentListener = listener
    }

    fun showView() {
        realShowOrHideCallback?.invoke(true)
        // The callback fires on every call. The listener and the show event fire only on a real
        // change from hidden to visible.
        if (visibility == VISIBLE) return
        quickCommentListener?.onQuickCommentHiddenChanged(false)
        if (isLive.not()) {
            AppLog.logLabelEvent("ktv_room", "fast_comment_show")
        }
        setVisible()
    }

    fun updateEmojiUsers(user: User) {
        if (canShow) {
            mAdapter.updateUsers(user)
        }
    }

    /**
     * Unlike the emoji updates, this is not gated by canShow.
     */
    fun updateGiftComboCount(count: Int) {
        mAdapter.updateQuickGiftComboCount(count)
    }

    companion object {
        const val MAX_COUNT = 3

        // 快捷评论的最近3条评论时间戳，按时间升序
        val latestThreeCommentsTimestamp: MutableList<Long> by lazy {
            // Keys with indexes 0 to 2 are read. The default -1 marks a missing key and is
            // skipped, and sorting puts the newest time last.
            mutableListOf<Long>().apply {
                StoragePrefs.userLivePrefs.also { storage ->
                    for (i in 0 until MAX_COUNT) {
                        val timestamp =
                            storage.getLong("user_live_latest_comment_timestamp_$i", -1)
                        if (timestamp != -1L) this.add(timestamp)
                    }
                }
            }.apply { sort() }
        }

        /**
         * Whether the bar stays shown after a typed comment: nothing in the room forces it, so the
         * bar hides then (unless it shows an emoji item).
         */
        fun isForceShow(): Boolean = false

        /**
         * Appending the current time keeps the list in ascending order. Once three times are
         * stored, the oldest at index 0 is dropped first, so the size never goes above MAX_COUNT.
         */
        fun recordCommentTimestamp() {
            val now = System.currentTimeMillis()
            // 快捷评论有发送评论 则存储时间戳
            if (latestThreeCommentsTimestamp.size >= MAX_COUNT) {
                latestThreeCommentsTimestamp.removeAt(0)
            }
            latestThreeCommentsTimestamp.add(now)
        }

        /**
         * Times are only written back to prefs here, so times recorded since the last call are
         * lost if this is not called. Each entry gets its own edit and apply under its index key.
         */
        fun saveCommentTimestamps() {
            // 保存最近3条评论时间戳
            StoragePrefs.userLivePrefs.also { storage ->
                latestThreeCommentsTimestamp.forEachIndexed { index, timestamp ->
                    storage.edit()
                        .putLong("user_live_latest_comment_timestamp_$index", timestamp)
                        .apply()
                }
            }
        }

        /**
         * Allowed while fewer than three comment times are stored. Otherwise it is allowed only
         * when the newest one is outside the last quickTextDays.live days. For example, with three
         * stored times and the newest from today, this returns false. The size check runs first,
         * so last() is only reached on a full list.
         */
        fun isQuickCommentAllowed() =
            latestThreeCommentsTimestamp.size < MAX_COUNT
                    ||
                    TimeUtils.isInLastXDays(
                        ClientConfigManager.xConfig.quickTextDays.live,
                        latestThreeCommentsTimestamp.last()
                    ).not()
    }

    /**
     * sendComment and onItemClick have empty default bodies, so implementers need only supply
     * onQuickCommentHiddenChanged.
     */
    interface QuickCommentListener {
        fun sendComment(comment: QuickCommentBean) {

        }

        fun onItemClick(comment: QuickCommentBean) {

        }

        fun onQuickCommentHiddenChanged(hidden: Boolean)
    }
}
