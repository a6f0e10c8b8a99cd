/*
 * Renders a live-room chat row announcing that a user finished singing, with avatar, gender icon,
 * a follow button and a clickable sentence. bind stores the item and callbacks and loads the
 * avatar. It then reuses the item's cached contentSsb, or builds the text on a background
 * coroutine through getGiftSSb and processGiftStatus and posts it back on the main thread.
 * adaptRelation styles the follow button from the user's relation, and a null relation triggers a
 * lookup through LiveRoomChatAdapter. onClick sends avatar and follow taps to the callbacks saved
 * by bind, so bind must run before any click.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemLiveRoomSingEndBinding
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.adjustForAvatarMode
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan

import image.createPendantImageInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holder for the sing-end chat row; it acts as its own click listener for the avatar and follow
 * views.
 */
@SuppressLint("CheckResult")
class MicOffViewHolder(val mViewBinding: ItemLiveRoomSingEndBinding,
                       val coroutineScope: CoroutineScope)
    : KaraViewHolder<ItemLiveRoomSingEndBinding>(mViewBinding),
    View.OnClickListener {

    /**
     * Item currently shown; bind replaces it on every reuse, and the background text job compares
     * against it by identity.
     */
    private lateinit var data: LiveRoomChatData
    /**
     * Follow-button callback; it is nullable, so a follow click before bind does nothing.
     */
    private var onClickView: ((View, LiveRoomChatData) -> Unit)? = null
    /**
     * Avatar callback; it is lateinit, so an avatar click before bind throws.
     */
    private lateinit var onClickAvatar: ((User?) -> Unit)

    /**
     * Builds the message from up to three pieces: an optional bold screen name that calls
     * onClickAvatar when tapped, the title in corner brackets, and one of two sentence forms
     * chosen by whether any gift counts exist.
     */
    private fun getGiftSSb(user: User?, song: Song?, mv: MV?, status: Map<Long, Int>?,
        onClickAvatar: (User?) -> Unit): SpannableStringBuilder {
        // Reused: it first holds the screen name, then the bracketed title.
        var songName: String?
        val ssb = SpannableStringBuilder()
        if (user != null) {
            songName = user.screenName
            if (songName != null) {
                ssb.appendWithSpan(songName,
                    StyledClickableSpan(Color.parseColor("#54E1FF"), Typeface.DEFAULT_BOLD, View.OnClickListener {
                        user?.let { onClickAvatar.invoke(it) }
                    }))
                ssb.append(" ")
            }
        }
        // The title falls back from song.name to mv.title to mv.songName, taking the first
        // non-null value.
        songName = "「" + if (song?.name != null) {
            song?.name
        } else {
            if (mv?.title != null) {
                mv?.title
            } else {
                mv?.songName
            }
        } + "」"
        // Null or empty stats choose the plain sentence; otherwise gift icons with counts go
        // between the title and the closing phrase.
        if (status == null || status.isEmpty()) {
            ssb.append("さんが")
            // This span is styled like a link, but its click handler does nothing.
            ssb.appendWithSpan(songName, StyledClickableSpan(Color.parseColor("#EF42FF"),
                Typeface.DEFAULT_BOLD, View.OnClickListener {
                }))
            ssb.append("を歌いました、きれいな歌声でしたね、早速フォローしてみよう。")
        } else {
            ssb.append("さんが歌った ")
            ssb.appendWithSpan(songName, StyledClickableSpan(Color.parseColor("#EF42FF"),
                Typeface.DEFAULT_BOLD, View.OnClickListener {
                }))
            ssb.append("は ")
            processGiftStatus(status, ssb)
            ssb.append("をゲットしました！早速フォローしてみよう！")
        }
        return ssb
    }

    /**
     * Appends an icon and count for each of the three ids present, always in the order 6001, 4000,
     * 1000, whatever the map order. For example, {1000→2, 6001→1} gives the 6001 icon with " x1 "
     * and then the 1000 icon with " x2 ". Any other id is ignored.
     */
    private fun processGiftStatus(status: Map<Long, Int>, ssb: SpannableStringBuilder) {
        if (status.containsKey(6001L)) {
            ssb.appendWithSpan("img", GiftManager.createGiftSpan(6001L))
            ssb.append(" x" + status[6001L].toString() + " ")
        }
        if (status.containsKey(4000L)) {
            ssb.appendWithSpan("img", GiftManager.createGiftSpan(4000L))
            ssb.append(" x" + status[4000L].toString() + " ")
        }
        if (status.containsKey(1000L)) {
            ssb.appendWithSpan("img", GiftManager.createGiftSpan(1000L))
            ssb.append(" x" + status[1000L].toString() + " ")
        }
    }

    /**
     * Picks follow-button resources by relation. Values 1 and 3 share a text colour and background
     * but differ in text and icon. Any other value, null included, changes the background, colour,
     * text and icon and makes the text bold.
     */
    fun adaptRelation(relation: Int?) {
        var colorResId: Int
        var textResId: Int
        // Default background for cases 1 and 3; the else branch overrides it.
        var bgResId = 2131235464
        var iconBgResId: Int
        var typefaceStyle = Typeface.NORMAL
        when (relation) {
            1 -> {
                colorResId = 2131100017
                textResId = 2131886686
                iconBgResId = 2131233654
            }
            3 -> {
                colorResId = 2131100017
                textResId = 2131886679
                iconBgResId = 2131233656
            }
            else -> {
                colorResId = 2131101489
                textResId = 2131886683
                bgResId = 2131235349
                iconBgResId = 2131234360
                typefaceStyle = Typeface.BOLD
            }
        }
        // All five properties are set on every call, so a recycled row keeps nothing from its
        // previous relation.
        with(mViewBinding) {
            itemLiveRoomSingEndFollow.setBackgroundRes(bgResId)
            itemLiveRoomSingEndFollowIc.setBackgroundRes(iconBgResId)
            itemLiveRoomSingEndFollowText.setTextRes(textResId)
            itemLiveRoomSingEndFollowText.textColor = root.resources.getColor(colorResId)
            itemLiveRoomSingEndFollowText.setTypeface(null, typefaceStyle)
        }
    }

    fun bind(data: LiveRoomChatData, onClickAvatar: (User?) -> Unit, onClickView: (View, LiveRoomChatData) -> Unit) {
        this.onClickAvatar = onClickAvatar
        this.onClickView = onClickView
        this.data = data
        // Loads the avatar with its pendant modifiers; the frame-sequence flag comes from debug
        // config.
        mViewBinding.itemLiveRoomSingEndAvatar.loadStaticImage(
            createPendantImageInfo(
                this.data.user?.avatarUrl, this.data.user?.avatarModifiers,
                ConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence
            ),
            0,
            2131232017
        )
        with(mViewBinding.itemLiveRoomSingEndAvatar) {
            setOnClickListener(this@MicOffViewHolder)
        }
        // contentSsb caches the built text on the item, so binding the same item again after
        // scrolling skips the rebuild.
        if (this.data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val contentSsb = getGiftSSb(data.user, data.song, data.mv, data.giftStats, onClickAvatar)
                withContext(Dispatchers.Main) {
                    // The holder may have been rebound to another item while the job ran. The text
                    // is applied only if the holder still shows this item, but the result is
                    // cached on the item either way.
                    if (this@MicOffViewHolder.data === data) {
                        mViewBinding.itemLiveRoomSingEndContent.setText(contentSsb)
                    }
                    data.contentSsb = contentSsb
                }
            }
        } else {
            mViewBinding.itemLiveRoomSingEndContent.setText(this.data.contentSsb)
        }
        // LinkMovementMethod is what lets the clickable spans receive taps.
        mViewBinding.itemLiveRoomSingEndContent?.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.itemLiveRoomSingEndFollow.setOnClickListener(this)
        mViewBinding.itemLiveRoomSingEndGender.setGenderIcon(data.user?.gender)
        // A null relation means it is not yet known, so a request is sent, and the button shows
        // the default style until then.
        data.user?.let {
            if (it.relation == null) {
                LiveRoomChatAdapter.requestRelation(it.uid)
            }
        }
        adaptRelation(this.data.user?.relation)

        // 头像模式
        mViewBinding.itemLiveRoomSingEndContent.setTextSizeByAvatar(data.isAvatarMode)
        mViewBinding.root.adjustForAvatarMode(data.isAvatarMode)
    }

    override fun clearImage(visitSource: String?) {
        mViewBinding.itemLiveRoomSingEndAvatar?.let {
            it.clearImage()
        }
    }

    /**
     * Dispatches by view id; taps on any other view are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_live_room_sing_end_avatar -> {
                onClickAvatar.invoke(data.user)
            }
            R.id.item_live_room_sing_end_follow -> {
                onClickView?.invoke(v, data)
            }
        }
    }
}
