/*
 * A view holder that shows a live-room chat entry announcing an ordered song. bind stores the
 * click callback and the entry, then routes type 25 entries to setVideoData for the live-room show
 * types or to setAudioData for all others. Both paths build their spannable text on
 * Dispatchers.Default, switch to Main to show it only if the holder still holds the same entry,
 * and cache it on the entry so later binds skip the rebuild. Avatar and name clicks pass the
 * current entry's user to the callback, so bind must run before any click.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.applyAvatarMargin
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.ForegroundAndTypefaceSpan
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import image.createPendantImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class ColorTipViewHolder(itemView: View, val coroutineScope: CoroutineScope, val glideWith: Any?, val showType: Int) : UserContentViewHolder(itemView), View.OnClickListener {
    /**
     * Both are set only by bind; a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickAvatar: (User?) -> Unit
    private lateinit var data: LiveRoomChatData
    /**
     * Assigned only in setAudioData, which is why clearImage checks isInitialized before using it.
     */
    private lateinit var itemLiveRoomTextAvatar: AvatarView
    private lateinit var itemPreferLabel: TextView
    val tvContent: TextView
    lateinit var itemLiveRoomTextName: TextView

    /**
     * Wraps the song name in corner brackets and styles the whole string white and bold; a missing
     * song or name yields just "「」".
     */
    private fun getSongNameSb(data: LiveRoomChatData): SpannableString {
        val songName = data.song?.name ?: ""
        return SpannableString("「$songName」").apply {
            setSpan(
                    ForegroundAndTypefaceSpan(Color.WHITE, Typeface.DEFAULT_BOLD),
                    0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun setAudioData(data: LiveRoomChatData,
                             onClickAvatar: (User?) -> Unit,
                             officialRoom: Boolean,
                             getPresenter: (() -> User?)?,
                             getOwnerUid: () -> String
    ) {
        // The views are looked up again on every audio bind rather than once in init.
        itemLiveRoomTextName = itemView.findViewById(R.id.item_live_room_text_name)
        itemLiveRoomTextAvatar = itemView.findViewById(R.id.item_live_room_text_avatar)
        itemPreferLabel = itemView.findViewById(R.id.user_prefer_label)

        itemLiveRoomTextAvatar.loadStaticImage(
                createPendantImageInfo(data.user?.avatarUrl, data.user?.avatarModifiers),
                0, R.drawable.avatar_default_live_list, glideWith = glideWith)
            itemLiveRoomTextAvatar.setOnClickListener(this@ColorTipViewHolder)
        itemLiveRoomTextAvatar.applyAvatarMargin(data.isAvatarMode())
        itemLiveRoomTextName.setOnClickListener(this@ColorTipViewHolder)

        // Build the name text in the background, then show and cache it on the main thread
        if (data.contentSsb2 == null) {
            coroutineScope.launch(Dispatchers.Default) {
                // The extra styling flag is true only for a KTV room that is also official.
                val sb = getChatUserNameTextSSB(data.user, data, onClickAvatar, showType == RoomShowType.ktvRoomType && officialRoom,
                        true, getPresenter = getPresenter, getOwnerUid = getOwnerUid )
                withContext(Dispatchers.Main) {
                    // The identity check keeps a recycled holder, already rebound to another
                    // entry, from showing this stale text.
                    if (this@ColorTipViewHolder.data === data) itemLiveRoomTextName.text = sb
                    // The cache is written even when the text is not shown, so the next bind of
                    // this entry takes the else branch.
                    data.contentSsb2 = sb
                }
            }
        } else {
            itemLiveRoomTextName.text = data.contentSsb2
        }

        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val sb = SpannableStringBuilder().apply {
                    append(getSongNameSb(data))
                    append(itemView.context.getString(R.string.ktv_ordered_song_tip))
                }
                withContext(Dispatchers.Main) {
                    if (this@ColorTipViewHolder.data === data) tvContent?.text = sb
                    data.contentSsb = sb
                }
            }
        } else {
            tvContent.text = data.contentSsb
        }

        // Margins are applied on every bind, whether the text was built or taken from the cache.
        tvContent.applyAvatarMargin(data.isAvatarMode(), 4, 8)

        setLoungePreferLabel(itemPreferLabel, data)
    }

    private fun setVideoData(data: LiveRoomChatData,
                             onClickAvatar: (User?) -> Unit,
                             getPresenter: (() -> User?)?,
                             getOwnerUid: () -> String
    ) {
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                // The video path puts icon content, the clickable screen name, the song name and
                // the tip into one text; a null screen name adds an empty name.
                val sb = getIconContent(data.user, data, false, false, getPresenter, getOwnerUid).apply {
                    appendWithSpan(
                            data.user?.screenName ?: "",
                            StyledClickableSpan(Color.BLACK, Typeface.DEFAULT) {
                                // Captures the user of the entry being built, so the cached text
                                // keeps calling back with that user.
                                onClickAvatar(data.user)
                            })
                    append(getSongNameSb(data))
                    append(itemView.context.getString(R.string.ktv_ordered_song_tip))
                }
                withContext(Dispatchers.Main) {
                    if (this@ColorTipViewHolder.data === data) tvContent?.text = sb
                    data.contentSsb = sb
                }
            }
        } else {
            tvContent?.text = data.contentSsb
        }
    }

    fun bind(data: LiveRoomChatData,
             onClickAvatar: (User?) -> Unit,
             officialRoom: Boolean,
             getPresenter: (() -> User?)?,
             getOwnerUid: () -> String
    ) {
        this@ColorTipViewHolder.onClickAvatar = onClickAvatar
        this@ColorTipViewHolder.data = data

        // Only type 25 is rendered; other types leave the views with whatever an earlier bind set.
        when (data.type) {
            25 -> {
                when {
                    showType == RoomShowType.liveRoomType || showType == RoomShowType.liveRoomAltType -> setVideoData(data, onClickAvatar, getPresenter, getOwnerUid)
                    else -> setAudioData(data, onClickAvatar, officialRoom, getPresenter, getOwnerUid)
                }
            }
        }
        // Needed so the clickable spans in tvContent react to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun clearImage(visitSource: String?) {
        // Holders shown only in the video path never initialize the avatar, so there is nothing to
        // clear.
        if (::itemLiveRoomTextAvatar.isInitialized) {
            itemLiveRoomTextAvatar.clearImage()
        }
    }

    override fun onClick(v: View) {
        // Avatar and name both report the user of the entry from the latest bind; other views are
        // ignored.
        when (v.id) {
            R.id.item_live_room_text_avatar -> {
                onClickAvatar(data.user)
            }
            R.id.item_live_room_text_name -> {
                onClickAvatar(data.user)
            }
            else -> {
            }
        }
    }
    init {
        tvContent = itemView.findViewById(R.id.tvContent)
    }
}
