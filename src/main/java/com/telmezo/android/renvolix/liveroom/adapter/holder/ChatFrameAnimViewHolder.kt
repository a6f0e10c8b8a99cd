/*
 * Binds one live-room chat message that carries an emoji sticker to a row view: the sender's
 * styled name, the sticker image and, outside video rooms, the avatar, role and prefer label. bind
 * picks the video or the audio/room path by showType, then loads a static emoji looked up by gifId
 * or the message's own gifUrl. The styled name is built once per data object on
 * Dispatchers.Default and cached in data.contentSsb, so rebinding the same message reuses it. data
 * and onClickAvatar are lateinit and set by bind, so bind must run before any click.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.drawable.Animatable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.AvatarView
import image.GlideImageOptions
import image.clearImage
import image.createPendantImageInfo
import image.loadStaticImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatFrameAnimViewHolder(view: View, val glideWith: Any?, val coroutineScope:CoroutineScope, val showType:Int):
    UserContentViewHolder(view), View.OnClickListener {
    /**
     * Replaced on every bind; onClick reads it, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickAvatar: (user: User?) -> Unit
    /**
     * The message currently shown; the async name job compares against it by identity to learn
     * whether the holder was rebound while the text was being built.
     */
    private lateinit var data: LiveRoomChatData
    /**
     * Only radio show types get a 36x36 dp sticker here; bind resizes again afterwards, so for
     * those types bind's 36 or 90 dp value is the one that remains.
     */
    private fun resetAudioGiftSize(){
        if (showType == RoomShowType.radioRoomAltType || showType == RoomShowType.radioRoomType) {
            val giftImageView = view.findViewById<ImageView>(R.id.iv_chat_gift_anim)
            val marginLayoutParams = giftImageView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.width = DisplayUtils.dpIntToPxInt(36)
            marginLayoutParams.height = DisplayUtils.dpIntToPxInt(36)
            giftImageView.layoutParams = marginLayoutParams
        }
    }
    private fun setAudioOrRoomData(data: LiveRoomChatData, onClickAvatar: (user: User?) -> Unit,isOfficialLiveRoom:Boolean,getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
        val chatUserPortrait = view.findViewById<AvatarView>(R.id.iv_chat_user_avatar)
        val textView = view.findViewById<TextView>(R.id.tv_chat_user_name)
        val roleTextView = view.findViewById<TextView>(R.id.tv_chat_user_role_desc)
        val tvPrefer = view.findViewById<TextView>(R.id.tv_chat_user_prefer)
        val info = createPendantImageInfo(data.user?.avatarUrl, data.user?.avatarModifiers, ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence)
        chatUserPortrait.loadStaticImage(info,0, R.drawable.placeholder_avatar,glideWith = glideWith)
        // The name is built off the main thread only when it is not cached yet; the result is
        // applied back on Main.
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val userNameSsb = getChatUserNameTextSSB(data.user, data,onClickAvatar,isOfficialLiveRoom, false, getPresenter = getPresenter, getOwnerUid = getOwnerUid)
                withContext(Dispatchers.Main){
                    // If the holder was bound to message A and then rebound to B before A's job
                    // finished, A's text is not written into B's row.
                    if (this@ChatFrameAnimViewHolder.data === data) {
                        textView.text = userNameSsb
                    }
                    // The cache is still filled even when the row moved on, so A's next bind takes
                    // the cached branch and starts no job.
                    data.contentSsb = userNameSsb
                }
            }
        } else {
            textView.text = data.contentSsb
        }
        //设置房间角色

        setRoleText(roleTextView, data.user, isOfficialLiveRoom, getOwnerUid(), getPresenter?.invoke()?.uid?:"")
        // Name and avatar clicks are wired only on this path; setVideoData sets no listeners.
        textView.setOnClickListener(this)
        chatUserPortrait.setOnClickListener(this)
        resetAudioGiftSize()
        setLoungePreferLabel(tvPrefer,data)
    }
    /**
     * The video path sets just the name text: no avatar, role, prefer label or sticker resize.
     */
    private fun setVideoData(data: LiveRoomChatData, onClickAvatar: (user: User?) -> Unit,isOfficialLiveRoom: Boolean, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
        val textView = view.findViewById<TextView>(R.id.tv_chat_user_name)
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val userNameSsb = getChatUserNameTextSSB(data.user, data,onClickAvatar,isOfficialLiveRoom, false, getPresenter = getPresenter, getOwnerUid = getOwnerUid)
                withContext(Dispatchers.Main){
                    if (this@ChatFrameAnimViewHolder.data === data) {
                        textView.text = userNameSsb
                    }
                    data.contentSsb = userNameSsb
                }
            }

        } else {
            textView.text = data.contentSsb
        }
    }
    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (user: User?) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {
        this.onClickAvatar = onClickAvatar
        this.data = data
        val emojiImageView = view.findViewById<ImageView>(R.id.iv_chat_gift_anim)  // emoji
        val textView = view.findViewById<TextView>(R.id.tv_chat_user_name)  // 聊天用户名字
        // The two live room types take the video path; every other show type, radio included,
        // takes the audio/room path.
        if (showType == RoomShowType.liveRoomType || showType == RoomShowType.liveRoomAltType) {
            setVideoData(data,onClickAvatar,isOfficialLiveRoom,getPresenter,getOwnerUid)
        } else {
            setAudioOrRoomData(data,onClickAvatar,isOfficialLiveRoom,getPresenter,getOwnerUid)
        }
        //static emoji
        if (data.type != 42) {
            if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType ||  showType == RoomShowType.radioRoomAltType || showType == RoomShowType.radioRoomType) {
                val defaultLayoutParams = emojiImageView.layoutParams
                defaultLayoutParams.width = DisplayUtils.dpIntToPxInt(36)
                defaultLayoutParams.height = DisplayUtils.dpIntToPxInt(36)
                emojiImageView.layoutParams = defaultLayoutParams
            }
            // Stops any Animatable left on this recycled view by an earlier bind before a static
            // image replaces it.
            pauseAnim()

            // The map key is gifId as a string, e.g. gifId 7 gives "7"; a null gifId becomes "-1".
            val staticEMoji =  EmojiManager.getEmojiMap().get((data.gifId?:-1).toString())
            // A missing map entry or a null url falls back to the placeholder sticker.
            if (staticEMoji?.url != null) {
                emojiImageView.loadStaticImage(staticEMoji.url, glideWith = glideWith, options = GlideImageOptions.Builder().placeholder(R.drawable.placeholder_chat_sticker).errorDrawable(R.drawable.placeholder_chat_sticker))
            } else {
                emojiImageView.loadStaticImage(R.drawable.placeholder_chat_sticker, glideWith= glideWith)
            }
        } else {//anim emoji
            // Animated stickers get 90 dp in the four room types; other show types keep the
            // layout's size.
            if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType ||  showType == RoomShowType.radioRoomAltType || showType == RoomShowType.radioRoomType) {
                val defaultLayoutParams = emojiImageView.layoutParams
                defaultLayoutParams.width = DisplayUtils.dpIntToPxInt(90)
                defaultLayoutParams.height = DisplayUtils.dpIntToPxInt(90)
                emojiImageView.layoutParams = defaultLayoutParams
            }
            // A null or empty gifUrl shows the placeholder sticker.
            if (!data.gifUrl.isNullOrEmpty()) {
                emojiImageView.loadStaticImage(data.gifUrl, glideWith = glideWith, options = GlideImageOptions.Builder().placeholder(R.drawable.placeholder_chat_sticker).errorDrawable(R.drawable.placeholder_chat_sticker))
            } else {
                emojiImageView.loadStaticImage(R.drawable.placeholder_chat_sticker, glideWith= glideWith)
            }
        }

        // Lets clickable spans inside the styled name text react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Releases the sticker and avatar images; each lookup result is null-checked, so a layout
     * without one of the views skips it.
     */
    override fun clearImage(visitSource: String?) {
        val emojiImageView = view.findViewById<ImageView>(R.id.iv_chat_gift_anim)
        val chatUserPortrait = view.findViewById<KtvAvatarView>(R.id.iv_chat_user_avatar)
        emojiImageView?.clearImage()
        chatUserPortrait?.clearImage()
    }
    /**
     * Both ids lead to the same callback with the bound user, which can be null.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_chat_user_name->{
                onClickAvatar(data.user)
            }
            R.id.iv_chat_user_avatar->{
                onClickAvatar(data.user)
            }
        }
    }
    /**
     * Returns Unit when the sticker drawable is Animatable and was stopped, and null otherwise, so
     * a caller can tell whether anything was paused.
     */
    fun pauseAnim(): Unit? {
        return view.findViewById<ImageView>(R.id.iv_chat_gift_anim).drawable.let {
            if(it is Animatable){
                it.stop()
            } else null
        }
    }

    /**
     * Mirrors pauseAnim: restarts an Animatable sticker and returns null when the drawable is not
     * animatable.
     */
    fun resumeAnim(): Unit? {
        return view.findViewById<ImageView>(R.id.iv_chat_gift_anim).drawable.let {
            if(it is Animatable){
                it.start()
            } else null
        }
    }
}
