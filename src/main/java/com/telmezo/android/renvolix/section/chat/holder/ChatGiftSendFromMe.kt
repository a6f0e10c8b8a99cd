/*
 * Renders a gift message sent by the current user inside a chat row, filling in the gift name,
 * count, coin price, icon, reward tip and an optional detail link from a ConversationMsg. bind
 * first lets the ChatHolder base class do its own binding. It then reads the gift payload either
 * from the already converted object or by parsing the raw JSON text, and looks up the display data
 * for the gift id in GiftManager. The row switches between a free-gift line and a paid line with a
 * coin count, and setBottomTextAndAction then decides whether the detail link appears and what it
 * opens. setMineAvatar draws the sender's avatar with the current pendant modifiers and an
 * official badge.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgSendGift
import com.telmezo.android.renvolix.databinding.ItemChatMessageGiftSendFromMeBinding
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.highlightText
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class ChatGiftSendFromMe(
    val v: ItemChatMessageGiftSendFromMeBinding,
    isMine: Boolean
) : ChatHolder<ItemChatMessageGiftSendFromMeBinding>(v, isMine) {
    @SuppressLint("SetTextI18n")
    private fun setBottomTextAndAction(data: ConversationMsgSendGift, clickListener: ConversationListener) {
        val tvDetail = v.tvDetail
        when (data.toyGiftType) {
            // toy gift type 4: link to the transaction
            4 -> {
                tvDetail.setVisibleOrGone(true)
                tvDetail.text = "${v.root.context.getString(R.string.available_goods_non_sealed_packaging)}>"
                tvDetail.setOnClickListener {
                    clickListener.onTxCompleted(data.txId)
                }
            }
            // toy gift type 5: link to the gift itself
            5 -> {
                tvDetail.setVisibleOrGone(true)
                tvDetail.text = "${v.root.context.getString(R.string.wrapping_in_progress)}>"
                tvDetail.setOnClickListener {
                    clickListener.onGiftShown(data.giftId, data.imageUrl)
                }
            }
            else -> {
                tvDetail.setVisibleOrGone(false)
            }
        }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        with(v) {
            super.bind(data, clickListener, position)
            // The converted object is used when present; otherwise data.data is parsed with Gson.
            // If neither yields a ConversationMsgSendGift, the method returns after super.bind
            // without touching the gift views. The parsed result is not stored back into
            // convertData, so the JSON is parsed again on every bind.
            val giftData = data.convertData as? ConversationMsgSendGift
                ?: GsonUtils.getGson().fromJson(data.data ?: "", ConversationMsgSendGift::class.java)
                ?: return
            val giftItem =
                GiftManager.getGiftItem(giftData.giftId)
            // A null giftItem makes this false, so a gift unknown to GiftManager takes the paid
            // layout unless goldCnt is 0. For example, goldCnt 0 with giftType 1 still takes the
            // free layout.
            val isFreeGift = giftItem?.giftType == 0
            if (isFreeGift || giftData.goldCnt == 0) {
                groupGlod.setGone()
                tvFreeGiftName.setVisible()
                // With name "Rose" and cnt 3 this reads "Rose x3".
                tvFreeGiftName.text = "${giftItem?.name} x${giftData.cnt}"
            } else {
                groupGlod.setVisible()
                tvFreeGiftName.setGone()
                tvPaidGiftName.text = "${giftItem?.name} x${giftData.cnt}"
                tvGiftCoin.text = giftData.goldCnt.toString()
            }

            ivGift.loadStaticImageWithDefaults(giftItem?.iconUrl?.sending)
            // The description format string is filled with the screen name of ChatActivity.tUser,
            // not the current account's.
            tvNickname.text = String.format(
                v.root.context.getString(R.string.DM_SendGift_Description),
                ChatActivity.tUser?.screenName
            )
            // A non-null rewardTip is shown through highlightText using color_6; a null one hides
            // the view.
            giftData.rewardTip?.let {
                textChatRewardTv.text = highlightText(it, R.color.color_6, false)
                textChatRewardTv.setVisibleOrGone(true)
            } ?: textChatRewardTv.setVisibleOrGone(false)
            setBottomTextAndAction(giftData, clickListener)
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        with(v) {
            // The image uses the message's avatarUrl but the pendant modifiers from
            // PendantRepository.getCurrentModifiers(), not any stored on the message.
            textUserAvatarR.loadStaticImage(
                createPendantImageInfoWithDefaults(
                    data.avatarUrl,
                    PendantRepository.getCurrentModifiers()
                ),
                0
            )
            // The badge shows for KOL or pro accounts; when both hold, the pro icon wins because
            // it is checked first.
            textUserAvatarROfficial.setVisibleOrGone(data.isKolAccount() || data.isProAccount())
            if (data.isProAccount()) {
                textUserAvatarROfficial.setImageResource(R.drawable.ic_pro)
            } else if (data.isKolAccount()) {
                textUserAvatarROfficial.setImageResource(R.drawable.ic_kol)
            }
            // Tapping the avatar calls onLoadMore on the listener.
            textUserAvatarR.setOnClickListener {
                clickListener.onLoadMore()
            }
        }
    }
}
