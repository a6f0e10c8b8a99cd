/*
 * Binds a wish message sent by the current user. The row shows the title, the trimmed content, the
 * song cover with name and artist, HQ and trial tags, an account badge, and the member-limit
 * styling of the sing button. The payload is parsed unless convertData already holds a
 * ConversationMsgWish, but the result is not stored back. There is no try/catch here: every read
 * goes through a null-safe call, so a payload that parses to null binds empty texts and hidden
 * song views. setMineAvatar uses the current pendant modifiers from PendantRepository, not
 * modifiers carried on the message.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgWish
import com.telmezo.android.renvolix.databinding.ItemChatMessageWishFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class WishHolderFromMe(val v: ItemChatMessageWishFromMeBinding, isMine: Boolean) : ChatHolder<ItemChatMessageWishFromMeBinding>(v, isMine) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        with(v) {
            super.bind(data, clickListener, position)
            val wishData = (data.convertData as? ConversationMsgWish)
                    ?: GsonUtils.getInstance().fromJson(data.data
                            ?: "", ConversationMsgWish::class.java)
            chatWishTitleR.text = wishData?.title ?: ""
            chatWishMessageR.text = wishData?.content?.trim() ?: ""
            wishCoverR.loadStaticImageWithDefaults(wishData?.coverUrl, 3)
            wishNameR.text = wishData?.songName ?: ""
            wishUserR.text = wishData?.artistName ?: ""

            // equals(1) == true holds only when isHq is not null and equals 1. A null isHq gives
            // null, which is not true.
            if (wishData?.isHq?.equals(1) == true) {
                hasHqmusicR.visibility = View.VISIBLE
            } else {
                hasHqmusicR.visibility = View.GONE
            }

            // This must run after the HQ visibility is set. The trial tag shows only when isEarly
            // is 1 and the HQ icon is hidden, so HQ takes precedence.
            songChatTrialr.visibility = if (wishData?.isEarly?.equals(1) == true && hasHqmusicR.visibility == View.GONE) View.VISIBLE else View.GONE

            // The lambda captures wishData. A null songId is passed on as it is, and the third
            // argument is true only when isMemberLimit is 1.
            wishSingR.setOnClickListener { clickListener.onWishSongClick(wishData?.songId, null, wishData?.isMemberLimit == 1) }
            // Without a songId, the cover, the song name and the artist are all hidden.
            wishCoverR.visibility = if (wishData?.songId == null) View.GONE else View.VISIBLE
            wishNameR.visibility = if (wishData?.songId == null) View.GONE else View.VISIBLE
            wishUserR.visibility = if (wishData?.songId == null) View.GONE else View.VISIBLE
            // The smart cast on wishData.songId is valid because the left side has already shown
            // wishData is not null.
            wishCompanyTagR.visibility = if (wishData?.ifCanScore() == true && wishData.songId != null) View.VISIBLE else View.GONE
            //badge
            wishUserAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
            // When an account is both pro and KOL, the pro icon wins by branch order. When it is
            // neither, the badge was hidden above and keeps its old image.
            when {
                data.isProAccount -> {
                    wishUserAvatarROfficial.setImageResource(R.drawable.ic_chat_avatar_pro)
                }
                data.isKolAccount -> {
                    wishUserAvatarROfficial.setImageResource(R.drawable.ic_chat_avatar_bean)
                }
            }
            // Both branches set the cover visibility, background and text color, so a recycled row
            // never keeps the other style.
            if (NewUserBenefitManager.isMemberLimitApplicable(wishData?.isMemberLimit == 1)) {
                // 任豆会员限免
                chatWishMemberLimitCoverR.visibility = View.VISIBLE
                wishSingR.setBackgroundRes(R.drawable.ic_pill_gravity_btn_black)
                wishSingR.setTextColorRes(R.color.color_11)
            } else {
                // 正常样式
                chatWishMemberLimitCoverR.visibility = View.GONE
                wishSingR.setBackgroundRes(R.drawable.ic_pill_gravity_btn_red)
                wishSingR.setTextColorRes(R.color.color_5)
            }
        }
    }

    /**
     * Every bind replaces the avatar click handler with one bound to the current listener.
     */
    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.wishUserAvatarR.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
        v.wishUserAvatarR.setOnClickListener { clickListener.onLoadMore() }
    }
}
