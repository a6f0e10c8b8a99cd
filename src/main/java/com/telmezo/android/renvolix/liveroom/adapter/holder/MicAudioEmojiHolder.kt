/*
 * Binds a live-room chat row that shows a user's mic audio emoji. bind looks up the views, fills
 * the avatar, name and role through setAudioOrRoomData, then loads the emoji image. The styled
 * name text is built off the main thread once and cached on the chat data, so later binds reuse
 * it. Taps on the avatar or the name send the row's user to the callback. bind must run before
 * onClick, pauseAnim or resumeAnim, because they read lateinit fields that bind sets.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.drawable.Animatable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarMode
import com.telmezo.android.renvolix.utils.applyAvatarMargin
import com.telmezo.android.renvolix.widget.AvatarView
import image.GlideImageOptions
import image.clearImage
import image.createPendantImageInfo
import image.loadStaticImage
import image.loadUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MicAudioEmojiHolder(
    view: View,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int,
) : UserContentViewHolder(view), View.OnClickListener {

    /**
     * These views are looked up again on every bind. clearImage checks isInitialized because it
     * can run before any bind.
     */
    private lateinit var liveRoomMicAudioEmojiIv: ImageView
    private lateinit var itemLiveRoomTextName: TextView
    private lateinit var itemLiveRoomRole: TextView
    private lateinit var itemLiveRoomTextAvatar: AvatarView
    private lateinit var itemPreferLabel: TextView

    private lateinit var onClickAvatar: (User?) -> Unit
    private lateinit var data: LiveRoomChatData

    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (User?) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String,
    ) {
        this.onClickAvatar = onClickAvatar
        // This is stored before the name coroutine starts. The coroutine compares this field with
        // the data it captured to tell whether the holder has since been rebound.
        this.data = data
        liveRoomMicAudioEmojiIv = itemView.findViewById(R.id.live_room_mic_audio_emoji_iv)
        itemLiveRoomTextName = itemView.findViewById(R.id.item_live_room_text_name)
        itemLiveRoomRole = itemView.findViewById(R.id.item_live_room_role)
        itemLiveRoomTextAvatar = itemView.findViewById(R.id.item_live_room_text_avatar)
        itemPreferLabel = itemView.findViewById(R.id.user_prefer_label)
        setAudioOrRoomData(data, onClickAvatar, isOfficialLiveRoom, getPresenter, getOwnerUid)
        // Stops any animation still playing from the previous item shown in this recycled view,
        // before the new image replaces it.
        pauseAnim()
        // An unknown emoticon id gives a null emoji, which falls through to the blank nobg
        // drawable.
        val emoji = EmojiManager.findEmojiById(data.emoticonId.toString())
        val effectUrl = emoji?.url
        if (effectUrl != null) {
            // PNG URLs load directly, while any other URL goes through loadStaticImage, with nobg
            // as both placeholder and error image.
            if (effectUrl.endsWith(".png")) {
                liveRoomMicAudioEmojiIv.loadUrl(effectUrl)
            } else {
                // 加载第一帧
                liveRoomMicAudioEmojiIv.loadStaticImage(
                    effectUrl,
                    glideWith = glideWith,
                    options = GlideImageOptions.Builder()
                        .placeholder(R.drawable.nobg)
                        .errorDrawable(R.drawable.nobg)
                )
            }
        } else {
            liveRoomMicAudioEmojiIv.loadStaticImage(
                R.drawable.nobg,
                glideWith = glideWith,
            )
        }
        // Lets clickable spans inside the built name text receive taps.
        itemLiveRoomTextName.movementMethod = LinkMovementMethod.getInstance()
        // The avatar margin is adjusted only for the liveRoomAltType show type.
        if (showType == RoomShowType.liveRoomAltType) {
            itemLiveRoomTextAvatar.applyAvatarMargin(data.isAvatarMode)
        }
        setLoungePreferLabel(itemPreferLabel, data)
    }

    private fun setAudioOrRoomData(
        data: LiveRoomChatData,
        onClickAvatar: (User?) -> Unit,
        isOfficialLiveRoom: Boolean,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String,
    ) {
        itemLiveRoomTextAvatar.loadStaticImage(
            createPendantImageInfo(data.user?.avatarUrl, data.user?.avatarModifiers),
            0,
            R.drawable.default_icon,
            glideWith = glideWith,
        )
        // A null contentSsb means this item's name text has not been built yet.
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val nameStr = getChatUserNameTextSSB(
                    data.user,
                    data,
                    onClickAvatar,
                    isOfficialLiveRoom,
                    false,
                    getPresenter = getPresenter,
                    getOwnerUid = getOwnerUid,
                )
                withContext(Dispatchers.Main) {
                    // If the holder was rebound while the text was being built, the text is not
                    // written to the view. For example, the holder is bound to item A and then to
                    // item B before A's text is ready. A's text then goes only into A.contentSsb.
                    if (this@MicAudioEmojiHolder.data === data) {
                        itemLiveRoomTextName.text = nameStr
                    }
                    // The cache is filled on the main thread even when the view is not updated, so
                    // the next bind of this item takes the cached branch.
                    data.contentSsb = nameStr
                }
            }
        } else {
            // 使用已缓存的昵称文本
            itemLiveRoomTextName.text = data.contentSsb
        }
        // Uses the owner uid and, when getPresenter is given, the presenter's uid.
        itemLiveRoomRole.setRoleText(data.user, isOfficialLiveRoom, getOwnerUid(), getPresenter?.invoke()?.uid)
        itemLiveRoomTextName.setOnClickListener(this)
        itemLiveRoomTextAvatar.setOnClickListener(this)
    }

    override fun clearImage(visitSource: String?) {
        if (::liveRoomMicAudioEmojiIv.isInitialized) {
            clearImage(liveRoomMicAudioEmojiIv)
        }
        if (::itemLiveRoomTextAvatar.isInitialized) {
            itemLiveRoomTextAvatar.clearImage()
        }
    }

    override fun onClick(v: View) {
        // Avatar and name share one callback; clicks from any other view id are ignored.
        when (v.id) {
            R.id.item_live_room_text_avatar,
            R.id.item_live_room_text_name,
            -> {
                onClickAvatar(data.user)
            }
        }
    }

    /**
     * Returns null when the current drawable is not Animatable, for example a static PNG.
     */
    fun pauseAnim(): Unit? = view.run {
        val drawable = liveRoomMicAudioEmojiIv.drawable
        (drawable as? Animatable)?.stop()
    }

    fun resumeAnim(): Unit? = view.run {
        val drawable = liveRoomMicAudioEmojiIv.drawable
        (drawable as? Animatable)?.start()
    }
}
