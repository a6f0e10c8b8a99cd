/*
 * This view holder renders one live-room chat message: the sender name, the message body with
 * emoji spans and an optional leading @mention, and, outside the live-video layouts, an avatar, a
 * role tag and a preference label. bind records the current message, then picks a layout path by
 * showType. Spannables are built on Dispatchers.Default and applied on Main. The results are
 * cached on the LiveRoomChatData (contentSsb for the body, contentSsb2 for the separate name
 * line), so binding the same message again skips the work. Before a late coroutine writes to the
 * views, it compares the message by reference with the one currently bound, so a result never
 * lands on a holder that was reused for another message.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.applyAvatarMargin
import com.telmezo.android.renvolix.widget.AvatarView
import image.createPendantImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatTextViewHolder(view: View, val coroutineScope: CoroutineScope, val glideWith: Any? = null, private val showType: Int) :
    UserContentViewHolder(view), View.OnClickListener {
    /**
     * This is the message from the most recent bind. The background jobs compare against it by
     * reference to decide whether their result still belongs on screen.
     */
    private lateinit var data : LiveRoomChatData
    private lateinit var onClickAvatar : ((User?) -> Unit)
    private val tvChatContent: TextView = view.findViewById(R.id.tvChatContent)
    /**
     * These four views are looked up only in setAudioOrRoomData and stay uninitialized in the
     * live-video layouts, which is why clearImage checks isInitialized.
     */
    private lateinit var itemLiveRoomTextName: TextView
    private lateinit var itemLiveRoomTextAvatar: AvatarView
    private lateinit var itemLiveRoomRole: TextView
    private lateinit var itemPreferLabel: TextView

    internal fun addAt(data: LiveRoomChatData, ssb: SpannableStringBuilder) {
        val at = data.atUsers!![0]
        if (AccountManager.instance.isDifferentUser(at)) {
            ssb.append("@${at.screenName} ")
        } else {
            ssb.append(getAtSelfName(at))
        }
    }

    /**
     * This method handles every show type that is not a live-video type. It looks up the views on
     * each bind, loads the avatar with its pendant modifiers, and fills the name and body either
     * from the cache or from a background build.
     */
    private fun setAudioOrRoomData(
        data: LiveRoomChatData,
        onClickAvatar: ((User?) -> Unit),
        isOfficialLiveRoom: Boolean,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {
        itemLiveRoomRole = getView().findViewById(R.id.item_live_room_role)
        itemLiveRoomTextName = getView().findViewById(R.id.item_live_room_text_name)
        itemLiveRoomTextAvatar = getView().findViewById(R.id.item_live_room_text_avatar)
        itemPreferLabel = getView().findViewById(R.id.user_prefer_label)
        itemLiveRoomTextAvatar.loadStaticImage(
            createPendantImageInfo(data.user?.avatarUrl, data.user?.avatarModifiers, ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence),
            0,
            R.drawable.drawable_default_user_avatar,
            glideWith = glideWith
        )
        itemLiveRoomTextAvatar.setOnClickListener(this)
        itemLiveRoomTextAvatar.applyAvatarMargin(data.isAvatarMode)
        itemLiveRoomTextName.setOnClickListener(this)
        // When content is null, the body TextView is not touched at all.
        data.content?.let {
            if (data.contentSsb == null) {
                // On the first bind the @mention is appended before the body text.
                coroutineScope.launch(Dispatchers.Default) {
                    val ssb = SpannableStringBuilder()
                    if (!data.atUsers.isNullOrEmpty()) {
                        addAt(data, ssb)
                    }
                    setContent(it, ssb, data)
                }
            } else {
                tvChatContent.text = EmojiManager.applyTypefaceSpans(data.contentSsb!!)
            }
        }


        if (data.contentSsb2 == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val ssb2 = getChatUserNameTextSSB(
                    data.user, data, onClickAvatar, isOfficialLiveRoom, getPresenter = getPresenter,
                    getOwnerUid = getOwnerUid
                )
                withContext(Dispatchers.Main) {
                    // The holder may have been rebound while the name was being built. The cache
                    // is filled either way, so the next bind of this message uses the else branch.
                    if (this@ChatTextViewHolder.data === data) {
                        itemLiveRoomTextName.text = ssb2
                    }
                    data.contentSsb2 = ssb2
                }
            }
        } else {
            itemLiveRoomTextName.text = data.contentSsb2
        }

        // The role tag is not cached, so it is recomputed from the owner uid and presenter uid on
        // every bind.
        setRoleText(itemLiveRoomRole, data.user, isOfficialLiveRoom, getOwnerUid(), getPresenter?.invoke()?.uid)
        setLoungePreferLabel(itemPreferLabel, data)
    }

    /**
     * This must run inside a coroutine. It appends the emoji-expanded content, measured with
     * tvChatContent's paint, to the caller's builder, then switches to Main to display and cache
     * the result.
     */
    internal suspend fun setContent(
        content: String,
        ssb: SpannableStringBuilder,
        data: LiveRoomChatData
    ) {
        ssb.append(
            EmojiManager.buildSpannableWithEmoji(
                tvChatContent.paint,
                content
            )
        )
        withContext(Dispatchers.Main) {
            if (this@ChatTextViewHolder.data === data) {
                tvChatContent.text = EmojiManager.applyTypefaceSpans(ssb)
            }
            data.contentSsb = ssb
        }
    }

    private fun setLiveVideoData(
        data: LiveRoomChatData,
        onClickAvatar: ((User?) -> Unit),
        isOfficialLiveRoom: Boolean,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {
        data.content?.let {
            if (data.contentSsb == null) {
                coroutineScope.launch(Dispatchers.Default) {
                    val ssb = SpannableStringBuilder()
                    ssb.append(
                        getChatUserNameTextSSB(
                            data.user,
                            data,
                            onClickAvatar,
                            isOfficialLiveRoom,
                            getPresenter = getPresenter,
                            getOwnerUid = getOwnerUid
                        )
                    )
                    if (!data.atUsers.isNullOrEmpty()) {
                        addAt(data, ssb)
                    }
                    setContent(it, ssb, data)
                }
            } else {
                tvChatContent.text = EmojiManager.applyTypefaceSpans(data.contentSsb!!)
            }
        }
    }

    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: ((User?)-> Unit),
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {
        // Both fields are set before dispatching, so the coroutines launched below compare against
        // this message.
        this.onClickAvatar = onClickAvatar
        this.data = data
        if (showType == RoomShowType.liveRoomType ||
            showType == RoomShowType.liveRoomAltType
        ) {
            setLiveVideoData(data, onClickAvatar, isOfficialLiveRoom, getPresenter, getOwnerUid)
        } else {
            setAudioOrRoomData(data, onClickAvatar, isOfficialLiveRoom, getPresenter, getOwnerUid)
        }

        EmojiManager.typeface?.let {
            tvChatContent.typeface = it
        }
        // Only the ktv layout adds an avatar-dependent margin to the body, with arguments 4 and 8.
        if (showType == RoomShowType.ktvRoomType) {
            tvChatContent.applyAvatarMargin(data.isAvatarMode, 4, 8)
        }
        // This makes any ClickableSpan in the built text respond to taps.
        tvChatContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun clearImage(visitSource: String?) {
        if (this::itemLiveRoomTextAvatar.isInitialized) {
            itemLiveRoomTextAvatar.clearImage()
        }
    }

    override fun onClick(v: View) {
        if (data == null || onClickAvatar == null) return
        when (v.id) {
            // Taps on the avatar and on the name both pass the message sender, which can be null,
            // to the callback from bind.
            R.id.item_live_room_text_avatar, R.id.item_live_room_text_name -> {
                onClickAvatar(data.user)
            }
        }
    }
}
