/*
 * Binds a sent wish-reply chat message to its row. The payload is resolved the same way as for
 * wishes, and then the text, cover and tags are filled in. Clicking the row shares an MV built
 * from the reply, and the play button reports the message through onMvMessage. The play icon is
 * set from isPlaying() at bind time and is later swapped by togglePlay without a rebind.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgWishReply
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatWishReplyFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class WishReplyHolderFromMe constructor(val v: ItemChatWishReplyFromMeBinding, isMine: Boolean):
        ChatHolder<ItemChatWishReplyFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) = v.run {
        super.bind(data, clickListener, position)
        data.run {
            // Falls back to parsing the raw string when convertData is not a reply object; reply
            // may still be null.
            val reply = (data.convertData as? ConversationMsgWishReply)
                    ?: GsonUtils.gson.fromJson<ConversationMsgWishReply>(data.data ?: "", ConversationMsgWishReply::class.java)

            chatWishReplyTitleR.text = reply?.title ?: ""
            chatWishReplyMessageR.text = reply?.content ?.trim()?: ""

            wishReplyCoverR.loadStaticImageWithDefaults(reply?.coverUrl, 3)

            wishReplyNameR.text = reply?.songName ?: ""
            wishReplyUserR.text = reply?.screenName ?: ""
            wishReplyCompanyTagR.setVisibleOrGone(reply?.ifCanScore() == true)
            wishReplyCompanyQualitytagR.setVisibleOrGone(reply?.isHq == 1)
            wishReplyMemberLimitTagR.setVisibleOrGone(NewUserBenefitManager.isMemberLimitApplicable(reply?.isMemberLimit == 1))
            root.setOnClickListener {
                // A missing or non-numeric mvIdStr makes the click do nothing; otherwise an MV
                // with that id gets z, title, cover and a User built from the reply, with a null
                // screenName becoming an empty string.
                reply?.mvIdStr?.toLongOrNull()?.let { mvId ->
                    clickListener.onMvShare(MV(mvId).also { mv ->
                        mv.z = reply.z
                        mv.title = reply.songName
                        mv.user = User(screenName = reply.screenName?: "")
                        mv.coverUrl = reply.coverUrl
                    })
                }
            }
            wishReplyPlayStateR.setOnClickListener {
                clickListener.onMvMessage(data)
            }
            // Sets the icon from the current playback state so that a recycled row does not show a
            // stale play or pause icon.
            wishReplyPlayStateR.setImageRes(if (isPlaying()) R.drawable.icon_chat_pausebut else R.drawable.icon_chat_playbut)
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) = v.run {
        // Pendant modifiers come from PendantRepository's current value, not from the message,
        // unlike the other-party avatar.
        wishReplyUserAvatarR.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
        // The badge here depends on KOL status alone.
        wishReplyUserAvatarROfficial.setVisibleOrGone(data.isKolAccount())

        wishReplyUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
        Unit
    }

    override fun togglePlay(isStart: Boolean) {
        // The icon is updated through itemRoot rather than v.
        itemRoot.wishReplyPlayStateR.setImageRes(if (isStart) R.drawable.icon_chat_pausebut else R.drawable.icon_chat_playbut)
    }
}
