/*
 * Shows a song-share chat message received from another user, using the left-side views. bind
 * decodes and caches the ConversationMsgMV payload, then fills the cover, title, quality badge,
 * singer name and play icon, and wires clicks. setOtherAvatar sets the other user's avatar and
 * official badge. avatarChanged calls setOtherAvatar with no listener, so only the image and badge
 * refresh.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.annotation.SuppressLint
import android.view.View
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class SongHolderToMe(val v: ItemChatMessageSongToMeBinding) :ChatHolder<ItemChatMessageSongToMeBinding>(v){
    override fun avatarChanged(data: ConversationMsg) {
        with(itemRoot) {
            // With a null listener, setOtherAvatar keeps whatever avatar click handler is already
            // set.
            setOtherAvatar(data, null)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data,clickListener,position)
        // Reuses the cached payload or parses data.data with Gson; an empty or null payload yields
        // null, so later reads use ?.
        val songMsg = data.convertData as? ConversationMsgMV
            ?: GsonUtils.instance.gson.fromJson(data.data ?: "", ConversationMsgMV::class.java)
        data.convertData = songMsg

        v.songCoverL.loadStaticImageWithDefaults(songMsg?.coverUrl, 3)

        v.songNameL.text = songMsg?.title ?: ""
        // Any mixType other than 1 hides the badge, which resets recycled views.
        if(songMsg?.mixType  == 1){
            v.songChatHighqualityl.visibility = View.VISIBLE
        }else{
            v.songChatHighqualityl.visibility = View.GONE
        }
        v.songUserL.text = songMsg?.screenName ?: ""
        v.songPlayStateL.setImageRes(if(data.isPlaying) R.drawable.song_stage_play_anim else R.drawable.anim_song_stage_play_01)
        v.songCoverL.setOnClickListener {clickListener.onMvMsgBind(data)}

        v.chatSongL.setOnClickListener {
            // A non-numeric or absent id turns the click into a no-op.
            val i = songMsg?.mvIdStr?.toLongOrNull() ?: return@setOnClickListener
            MV(i).apply {
                z = songMsg.z
                title = songMsg.title
                user = User(screenName = songMsg.screenName ?: "")
                coverUrl = songMsg.coverUrl
            }.let { clickListener.openMv(it) }

        }
    }

    /**
     * Both parameters are nullable, so callers can refresh just the image or just the click
     * handler; a null data leaves the avatar and badge untouched.
     */
    override fun setOtherAvatar(data: ConversationMsg?,clickListener: ConversationListener?){
        if (data != null) {
            v.songUserAvatarL.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers), 0)
            v.songUserAvatarLOfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            // Pro takes precedence over kol when both flags are true.
            when{
                data.isProAccount -> v.songUserAvatarLOfficial.setImageResource(R.mipmap.ic_official_account)
                data.isKolAccount -> v.songUserAvatarLOfficial.setImageResource(R.drawable.wrapper_icon_official_kol)
            }
        }
        if (clickListener != null) v.songUserAvatarL.setOnClickListener { clickListener.onRefresh() }
    }
    override fun togglePlay(isStart:Boolean){
        itemRoot.songPlayStateL.setImageRes(if(isStart) R.drawable.song_stage_play_anim else R.drawable.anim_song_stage_play_01)
    }


}
