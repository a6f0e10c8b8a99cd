/*
 * Renders an incoming wish-reply chat message. The payload comes from the message's pre-converted
 * object or is parsed from its JSON, and then fills in the title, text, cover, song, author and
 * tag badges. Tapping the row builds an MV from the payload and passes it to the listener to
 * share. The play button hands the whole message to the listener, and togglePlay later swaps only
 * the play/stop icon. The other party's avatar uses the message's own URL and modifiers, and
 * avatarChanged redraws it through the same path.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgWishReply
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatWishReplyToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults

class WishReplyHolderToMe(val v: ItemChatWishReplyToMeBinding) : ChatHolder<ItemChatWishReplyToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Use the already-converted payload when it has the right type, and parse the raw JSON
        // only as a fallback.
        var wish = data.convertData as? ConversationMsgWishReply
        if (wish == null) {
            // Gson returns null for an empty string, so a message with no data leaves wish null
            // and every read below falls back to "" or a hidden view.
            wish = GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgWishReply::class.java)
        }
        v.chatWishReplyTitleL.text = wish?.title ?: ""
        v.chatWishReplyMessageL.text = wish?.content?.trim() ?: ""
        v.wishReplyCoverL.loadStaticImageWithDefaults(wish?.coverUrl, 3)
        v.wishReplyNameL.text = wish?.songName ?: ""
        v.wishReplyUserL.text = wish?.screenName ?: ""
        // Each badge shows only when its check is exactly true or the flag equals 1, so a null
        // payload hides all three.
        v.wishReplyCompanyTagL.setVisibleOrGone(wish?.ifCanScore() == true)
        v.wishReplyCompanyQualitytagL.setVisibleOrGone(wish?.isHq == 1)
        // The payload flag alone does not decide this badge; NewUserBenefitManager makes the final
        // call on whether the member limit applies.
        v.wishReplyMemberLimitTagL.setVisibleOrGone(NewUserBenefitManager.isMemberLimitApplicable(wish?.isMemberLimit == 1))
        v.root.setOnClickListener {
            // Sharing needs mvIdStr to parse as a Long: "123" gives MV(123), while null or "abc"
            // makes the tap do nothing.
            wish?.let { reply ->
                reply.mvIdStr?.toLongOrNull()?.let { mvId ->
                    val mv = MV(mvId)
                    mv.z = reply.z
                    mv.title = reply.songName
                    mv.user = User(screenName = reply.screenName ?: "")
                    mv.coverUrl = reply.coverUrl
                    clickListener.onMvShare(mv)
                }
            }
        }
        v.wishReplyPlayStateL.setOnClickListener {
            clickListener.onMvMessage(data)
        }
        // The icon follows data.isPlaying at bind time, so a recycled row starts in the right
        // state.
        v.wishReplyPlayStateL.setImageRes(if (data.isPlaying) R.drawable.ic_conversation_mv_stop else R.drawable.ic_conversation_mv_play)
        v.wishReplyUserAvatarLOfficial.setVisibleOrGone(data.isKolAccount)
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        if (data != null) {
            v.wishReplyUserAvatarL.loadStaticImage(createPendantImageInfo(data.avatarUrl, data.avatarModifiers), 0)
            v.wishReplyUserAvatarLOfficial.setVisibleOrGone(data.isKolAccount)
        }
        // The listener is attached only when one is given, so avatarChanged redraws the image and
        // keeps the existing tap handler.
        if (clickListener != null) v.wishReplyUserAvatarL.setOnClickListener {
            clickListener.onRefresh()
        }
    }

    /**
     * Changes only the icon, letting playback state flip without a full rebind.
     */
    override fun togglePlay(isStart: Boolean) {
        itemRoot.apply {
            v.wishReplyPlayStateL.setImageRes(if (isStart) R.drawable.ic_conversation_mv_stop else R.drawable.ic_conversation_mv_play)
        }
    }

    override fun avatarChanged(data: ConversationMsg) = setOtherAvatar(data, null)
}
