/*
 * Binds a live-room chat item announcing a finished song: a clickable title naming the singer and
 * the song, an optional vertical list of gift senders, and an optional "more" link that opens a
 * web page. bind shows or hides the gift list and attaches its adapter, layout manager and spacing
 * decoration only when the RecyclerView has none yet. The title spannable is built on a background
 * dispatcher the first time an item is bound, then cached on the data in contentSsb so later binds
 * reuse it. checkRelation forwards to the gift adapter.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemLiveRoomReceivedGiftBinding
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLinearMargins
import com.telmezo.android.renvolix.utils.applyAvatarMargin
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.OnTouchTextViewListener
import com.telmezo.android.renvolix.widget.StyledClickableSpan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter and layout manager live as long as the holder, so a recycled holder keeps feeding
 * the same instances into its list on every rebind.
 */
class SingEndViewHolder(
    val mViewBinding: ItemLiveRoomReceivedGiftBinding,
    val coroutineScope: CoroutineScope
) :
    KaraViewHolder<ItemLiveRoomReceivedGiftBinding>(mViewBinding) {

    private val receivedGiftAdapter = GiftAdapter()
    private val receivedGiftLayoutManager =
        LinearLayoutManager(mViewBinding.root.context, LinearLayoutManager.VERTICAL, false)
    private var onClickAvatar: ((user: User) -> Unit)? = null
    /**
     * Holds the last item bound; the background title build compares against it by identity so a
     * late result is not shown on a holder rebound to another item.
     */
    private var data: LiveRoomChatData? = null

    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (user: User) -> Unit,
        getRoomId: () -> String?,
        getOwnerUid: () -> String
    ) {
        this.onClickAvatar = onClickAvatar
        this.data = data
        val giftUserItems = data.giftUserItems
        // On null or empty items the list is hidden, but the adapter is not reset, so it keeps the
        // previous rows while hidden.
        if (giftUserItems.isNullOrEmpty()) {
            mViewBinding.itemLiveRoomReceivedGiftDivider.setGone()
            mViewBinding.itemLiveRoomReceivedGiftRv.setGone()
        } else {
            mViewBinding.itemLiveRoomReceivedGiftDivider.setVisible()
            mViewBinding.itemLiveRoomReceivedGiftRv.run {
                if (visibility == View.GONE) {
                    setVisible()
                }
                // The room id reaches the adapter only on this first attachment; later binds do
                // not update it.
                if (adapter == null) {
                    adapter = receivedGiftAdapter
                    receivedGiftAdapter.setRoomId(getRoomId() ?: "")
                }
                if (layoutManager == null) {
                    layoutManager = receivedGiftLayoutManager
                    // Added in the same once-only branch as the layout manager; each bind adding
                    // one would stack another 14dp gap. Every row, including the first, gets a
                    // 14dp top offset.
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            itemPosition: Int,
                            parent: RecyclerView
                        ) {
                            outRect.top = DisplayUtils.dpToPxWithContext(this@run.context, 14f).toInt()
                        }
                    })
                }
            }
            receivedGiftAdapter.resetData(giftUserItems, onClickAvatar)
        }
        // A null hasMore counts as false, hiding both the split and the more button.
        val hasMore = data.hasMore == true
        mViewBinding.itemLiveRoomReceivedGiftSplit.setVisibleOrGone(hasMore)
        mViewBinding.itemLiveRoomReceivedGiftMore.setVisibleOrGone(hasMore)
        // The listener re-reads data.hasMore when tapped; the click label is logged on every tap,
        // even when no page opens. The page URL is the built base plus "?mic_id=" and the item's
        // micId, and a null room id is sent as an empty string.
        mViewBinding.itemLiveRoomReceivedGiftMore.setOnClickListener { v: View ->
            if (data.hasMore == true) {
                val url: String =
                    WebViewLauncher.buildUrl(
                        "https://api.service.example/webkara/page/cli@room@dist@singer2"
                    ) + "?mic_id=" + data.micId
                BrowserActivity.start(v.context, url, refer = hashMapOf("room_id" to (getRoomId() ?: ""), "room_owner_uid" to (getOwnerUid() ?: "")))
            }
            UmengLogger.logUmengLabel("ktv_room", "receive_card_click_more")
        }
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val title =
                    getSingEndTitle(
                        data.user,
                        data.song,
                        data.mv,
                        !giftUserItems.isNullOrEmpty(),
                        onClickAvatar
                    )
                withContext(Dispatchers.Main) {
                    // Reference equality, not equals, so only the same data object bound now
                    // receives the title.
                    if (this@SingEndViewHolder.data === data) {
                        mViewBinding.itemLiveRoomReceivedGiftTitle.text = title
                    }
                    // Cached even when the holder has moved on, so the next bind of this item
                    // takes the else branch and sets the text at once.
                    data.contentSsb = title
                }
            }
        } else {
            mViewBinding.itemLiveRoomReceivedGiftTitle.text = data.contentSsb
        }
        mViewBinding.itemLiveRoomReceivedGiftTitle.setOnTouchListener(OnTouchTextViewListener())
        mViewBinding.itemLiveRoomReceivedGiftDivider.setVisibleOrGone(!giftUserItems.isNullOrEmpty())
        mViewBinding.root.applyAvatarMargin(data.isAvatarMode)
        mViewBinding.itemLiveRoomReceivedGiftTitle.setTextSizeByAvatar(data.isAvatarMode)
    }

    fun checkRelation() {
        receivedGiftAdapter.checkRelation()
    }

    /**
     * Example: screenName "Aki" and song name "Rain" give "Aki さんが 「Rain」" followed by the
     * resource suffix. With no user or no screenName the text starts with the space. The quoted
     * name falls back from song.name to mv.title to mv.songName.
     */
    private fun getSingEndTitle(
        user: User?,
        song: Song?,
        mv: MV?,
        hasGift: Boolean,
        onClickAvatar: (user: User) -> Unit
    ) =
        SpannableStringBuilder().apply {
            user?.let { user ->
                user.screenName?.let {
                    appendWithSpan(
                        it,
                        StyledClickableSpan(
                            Color.parseColor("#54E1FF"),
                            Typeface.DEFAULT_BOLD
                        ) {
                            // Tapping the singer's name runs the same avatar callback passed to
                            // bind, with this user.
                            onClickAvatar.invoke(user)
                        }
                    )
                }
            }
            append(" ")
            append("さんが ")
            // The song name is coloured and bold, but its click action is empty.
            appendWithSpan(
                "「${song?.name ?: mv?.title ?: mv?.songName}」",
                StyledClickableSpan(
                    Color.parseColor("#EF42FF"),
                    Typeface.DEFAULT_BOLD
                ) {

                }
            )
            // The suffix resource depends only on whether the item had gift senders when bind
            // started the build.
            if (hasGift) {
                val context = mViewBinding.root.context
                append(context.getString(R.string.ktv_room_chat_sing_end_scored_send_gift))
            } else {
                val context = mViewBinding.root.context
                append(context.getString(R.string.ktv_room_chat_sing_end_scored))
            }
        }

    companion object {

        /**
         * A constant payload string; nothing in this class reads it.
         */
        const val PAYLOAD_REFRESH_RELATION = "payload_refresh_relation"
    }
}
