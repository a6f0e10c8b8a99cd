/*
 * Shows a song-share chat message sent by the current user. bind decodes the message payload into
 * a ConversationMsgMV once and caches it on the message. It then fills the cover, title, quality
 * badge, singer name and play icon, and routes clicks to the ConversationListener.
 * sendStateChanged maps the send state codes onto the resend button and the sending indicator.
 * togglePlay later swaps the play icon without a full rebind.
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
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class SongHolderFromMe(val v: ItemChatMessageSongFromMeBinding,isMine: Boolean) :ChatHolder<ItemChatMessageSongFromMeBinding>(v,isMine){
   @SuppressLint("SetTextI18n")
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int){
       super.bind(data,clickListener,position)

       // Reuses the payload cached by an earlier bind, or parses data.data with Gson, treating a
       // null payload as an empty string. Gson returns null for empty input, so every later read
       // goes through ?.
       val songMsg = data.convertData as? ConversationMsgMV
           ?: GsonUtils.instance.gson.fromJson(data.data ?: "", ConversationMsgMV::class.java)
       // Caching means rebinding the same message while scrolling skips the JSON parse.
       data.convertData = songMsg

       v.songCoverR.loadStaticImageWithDefaults(songMsg?.coverUrl, 2)


        v.songNameR.text = songMsg?.title ?: ""
       // Only mixType 1 shows the high-quality badge; any other value, or a null payload, hides
       // it. Both branches set visibility because the view can be recycled from another message.
       if(songMsg?.mixType  == 1){
           v.songChatHighqualityr.visibility = View.VISIBLE
       }else{
           v.songChatHighqualityr.visibility = View.GONE
       }

        v.songUserR.text = songMsg?.screenName ?: ""
        applySendState(v.songChatResendR, v.songChatResending, data)
        val resendListener: (View) -> Unit = {clickListener.onMsgRecall(data)}
        v.songChatResendR.setOnClickListener (resendListener)
        // Uses the same drawable pair as togglePlay, so the icon after bind matches later toggles.
        v.songPlayStateR.setImageRes(if(data.isPlaying) R.drawable.song_stage_play_anim else R.drawable.anim_song_stage_play_01)
        v.songCoverR.setOnClickListener {clickListener.onMvMsgBind(data)}

        v.chatSongR.setOnClickListener {
            // A missing or non-numeric id such as "abc" makes the click do nothing instead of
            // opening an MV.
            val i = songMsg?.mvIdStr?.toLongOrNull() ?: return@setOnClickListener
            MV(i).apply {
                z = songMsg.z
                title = songMsg.title
                user = User(screenName = songMsg.screenName ?: "")
                coverUrl = songMsg.coverUrl
            }.let { clickListener.openMv(it) }

        }
       v.songUserAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)

       // If both flags are set, the pro icon wins because when takes the first matching branch;
       // the badge is already visible in that case.
       when{
           data.isProAccount -> v.songUserAvatarROfficial.setImageResource(R.mipmap.ic_official_account)
           data.isKolAccount -> v.songUserAvatarROfficial.setImageResource(R.drawable.wrapper_icon_official_kol)
       }


    }

    override fun sendStateChanged(state: Int){
        // Codes outside 0..2 leave both views as they were.
        when (state) {
            // sending
            0 -> {
                v.songChatResendR.visibility = View.GONE
                v.songChatResending.visibility = View.VISIBLE
            }
            // sent
            1 -> {
                v.songChatResendR.visibility = View.GONE
                v.songChatResending.visibility = View.GONE
            }
            // failed
            2 -> {
                v.songChatResendR.visibility = View.VISIBLE
                v.songChatResending.visibility = View.GONE
            }

        }

    }

    override fun setMineAvatar(data: ConversationMsg,clickListener: ConversationListener ){
        // The own avatar frame comes from PendantRepository's current modifiers, not from
        // per-message data.
        v.songUserAvatarR.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
        v.songUserAvatarR.setOnClickListener { clickListener.onLoadMore() }
    }
    override fun togglePlay(isStart:Boolean){
        v.songPlayStateR.setImageRes(if(isStart) R.drawable.song_stage_play_anim else R.drawable.anim_song_stage_play_01)
    }


}
