/*
 * Shows a dice-roll chat message in a live room. It binds the sender's avatar, role and name, then
 * plays the dice animation once and settles on the face for the rolled number. bind looks up the
 * emoji by the message's emoticon id. A message that has already animated goes straight to its
 * static face. Otherwise the unzipped GIF plays for the configured loops and is replaced by the
 * static face when the last loop ends, or a download starts when the files are not there yet.
 * Asynchronous callbacks compare against the data field by reference, so a recycled holder never
 * receives an older message's image or name.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.applyAvatarModeLayout
import com.telmezo.android.renvolix.widget.AvatarView
import image.clearImage
import image.createPendantImageInfo
import image.loadImageWithOptions
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import pl.droidsonroids.gif.GifDrawable

class DiceViewHolder(view: View,
                     val glideWith: Any?,
                     val coroutineScope: CoroutineScope,
                     val showType: Int
) : UserContentViewHolder(view), View.OnClickListener {

    /**
     * Message currently bound to this holder; the GIF listener and the name coroutine check it by
     * identity to detect that the holder has been rebound.
     */
    private lateinit var data: LiveRoomChatData
    private lateinit var ivDice: ImageView
    private lateinit var itemLiveRoomTextName: TextView
    private lateinit var itemLiveRoomRole: TextView
    private lateinit var itemLiveRoomTextAvatar: AvatarView
    private lateinit var itemPreferLabel: TextView
    /**
     * Kept so onClick can pass the bound message's user to the caller.
     */
    private lateinit var onClickAvatar: (user: User?) -> Unit

    /**
     * Views are looked up again on every bind; the trailing let sets the name's movement method
     * after the run block, so the clickable spans in the name receive taps on every path,
     * including the early return.
     */
    fun bind(data: LiveRoomChatData, onClickAvatar: (user: User?) -> Unit, isOfficialLiveRoom: Boolean = false,
             getPresenter: (() -> User?)?, getOwnerUid: () -> String?) = view.run {
        this@DiceViewHolder.onClickAvatar = onClickAvatar
        this@DiceViewHolder.data = data
        ivDice = findViewById(R.id.ivDice)
        itemLiveRoomTextName = findViewById(R.id.item_live_room_text_name)
        itemLiveRoomRole = findViewById(R.id.item_live_room_role)
        itemLiveRoomTextAvatar = findViewById(R.id.item_live_room_text_avatar)
        itemPreferLabel = findViewById(R.id.user_prefer_label)
        setLoungePreferLabel(itemPreferLabel, data)
        if (showType == RoomShowType.liveRoomAltType) {
            itemLiveRoomTextAvatar.applyAvatarModeLayout(data.isAvatarMode)
        }
        setAudioOrRoomData(data, onClickAvatar, isOfficialLiveRoom, getPresenter, getOwnerUid)
        val bean = EmojiManager.findEmojiById(data.emoticonId.toString())
        // The flag is set at the end of the first bind, so rebinding the same message (for example
        // after scrolling back) shows only the final face instead of replaying the roll.
        if (data.hasPlayDiceAnim) {
            loadDiceStaticImage(bean, data)
            return@run
        }
        // This branch is taken when the files are ready or there is nothing to download, including
        // a null bean; a bean with a url but no unzipped files falls to the download branch.
        if (bean?.hasUnzippedFiles() == true || bean?.url == null) {
            val isGif = bean?.url?.endsWith(".gif") == true
            val unzippedPath = bean?.unzippedPath
            if (bean != null && isGif && unzippedPath != null) {
                try {
                    val gifDrawable = GifDrawable(unzippedPath)
                    val repeatCount = bean.repeatCount
                    // A repeatCount of 3 gives three loops; 0 or a negative value plays the GIF
                    // once.
                    if (repeatCount > 0) gifDrawable.setLoopCount(repeatCount) else gifDrawable.setLoopCount(1)
                    ivDice.setImageDrawable(gifDrawable)
                    gifDrawable.start()
                    // once the animation has finished, show the rolled dice face
                    gifDrawable.addAnimationListener { pCurrentLoop ->
                        if (pCurrentLoop >= gifDrawable.loopCount - 1) {
                            // The listener reports the index of the loop that just finished, so
                            // with a loop count of 3 the face appears when index 2 completes.
                            gifDrawable.stop()
                            if (this@DiceViewHolder.data === data) loadDiceStaticImage(bean, data)
                        }
                    }
                } catch (e: IOException) {
                    // An unreadable GIF file falls back to the rolled face immediately.
                    Logger2.tag("DiceViewHolder").d(e.toString())
                    loadDiceStaticImage(bean, data)
                }
            } else {
                // Without a GIF and its unzipped path there is no animation, so the generic
                // full-dice drawable is shown.
                ivDice.loadImageWithOptions(R.drawable.ic_dice_full, with = glideWith)
            }
        } else {
            // Only starts the download; ivDice is not set in this branch.
            EmojiManager.downloadPokeBean(App.getContext(), bean)
        }
        // Reached on every path except the early return, including the download branch.
        this@DiceViewHolder.data.hasPlayDiceAnim = true
    }.let { itemLiveRoomTextName.movementMethod = LinkMovementMethod.getInstance() }

    /**
     * The isInitialized guards let this run on a holder that was never bound.
     */
    override fun clearImage(visitSource: String?) = with(itemView) {
        if (::ivDice.isInitialized) ivDice.clearImage()
        if (::itemLiveRoomTextAvatar.isInitialized) itemLiveRoomTextAvatar.clearImage()
    }

    /**
     * Only taps on the name and the avatar are handled; both report the same user.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_live_room_text_name, R.id.item_live_room_text_avatar -> {
                onClickAvatar(data.user)
            }
        }
    }

    private fun loadDiceStaticImage(animBean: PokeEmojiBean?, data: LiveRoomChatData) {
        // diceNum wins over rollingResult. With res 4 and six static urls, urls[3] is loaded. A
        // res of 0, a res of 7 with six urls, or an empty list falls through to the full-dice
        // drawable.
        val res = data.diceNum ?: data.rollingResult
        animBean?.staticUrls?.takeIf { it.isNotEmpty() && res != null && res > 0 && res <= it.size }
            ?.let { urls ->
                ivDice.loadImageWithOptions(urls[res!! - 1], with = glideWith)
                // Returns from loadDiceStaticImage so that the fallback below is skipped.
                return
            }
        ivDice.loadImageWithOptions(R.drawable.ic_dice_full, with = glideWith)
    }

    private fun setAudioOrRoomData(data: LiveRoomChatData,
                                   onClickAvatar: (user: User?) -> Unit, isOfficialLiveRoom: Boolean,
                                   getPresenter: (() -> User?)?, getOwnerUid: () -> String?) {
        val user = data.user
        itemLiveRoomTextAvatar.loadStaticImage(createPendantImageInfo(user?.avatarUrl, user?.avatarModifiers), 0, R.drawable.ic_default_avatar, glideWith = glideWith)
        // The name text is built once per message on a background thread and cached in contentSsb;
        // later binds reuse the cache directly.
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = getChatUserNameTextSSB(data.user, data, onClickAvatar, isOfficialLiveRoom, getPresenter = getPresenter, getOwnerUid = getOwnerUid)
                withContext(Dispatchers.Main) {
                    // The cache is filled even if the holder has moved on, but the text is applied
                    // only while this message is still bound.
                    if (this@DiceViewHolder.data === data) itemLiveRoomTextName.text = ssb
                    data.contentSsb = ssb
                }
            }
        } else {
            itemLiveRoomTextName.text = data.contentSsb
        }
        val ownerUid = getOwnerUid.invoke()
        val presenterUid = getPresenter?.invoke()?.uid
        // A missing owner uid is passed to setRoleText as an empty string.
        setRoleText(itemLiveRoomRole, user, isOfficialLiveRoom, ownerUid ?: "", presenterUid)
        itemLiveRoomTextName.setOnClickListener(this)
        itemLiveRoomTextAvatar.setOnClickListener(this)
    }
}
