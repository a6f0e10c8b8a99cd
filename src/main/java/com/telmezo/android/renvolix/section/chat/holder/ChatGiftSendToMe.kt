/*
 * Renders a gift message received by the current user in a chat row, with the same gift name,
 * price, icon, reward tip and detail-link logic as the sent-gift row, but with the sender's avatar
 * on the left. bind runs ChatHolder's binding and obtains the gift payload from the converted
 * object or from the raw JSON. It then looks up the gift in GiftManager and picks the free or paid
 * layout before calling setBottomTextAndAction. setOtherAvatar draws the other user's avatar with
 * the message's own avatarModifiers and badge, and sets the avatar click only when a listener is
 * passed. avatarChanged reuses setOtherAvatar with a null listener, so refreshing the avatar keeps
 * the existing click handling.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgSendGift
import com.telmezo.android.renvolix.databinding.ItemChatMessageGiftSendToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.highlightText
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class ChatGiftSendToMe(
    val v: ItemChatMessageGiftSendToMeBinding
) : ChatHolder<ItemChatMessageGiftSendToMeBinding>(v) {
    @SuppressLint("SetTextI18n")
    private fun setBottomTextAndAction(data: ConversationMsgSendGift, clickListener: ConversationListener) {
        with(v) {
            when (data.toyGiftType) {
                // toy gift type 4: link to the transaction
                4 -> {
                    tvDetail.setVisibleOrGone(true)
                    tvDetail.text =
                        "${root.context.getString(R.string.available_goods_non_sealed_packaging)}>"
                    tvDetail.setOnClickListener {
                        clickListener.onTxCompleted(data.txId)
                    }
                }
                // toy gift type 5: link to the gift itself
                5 -> {
                    tvDetail.setVisibleOrGone(true)
                    tvDetail.text =
                        "${root.context.getString(R.string.wrapping_in_progress)}>"
                    tvDetail.setOnClickListener {
                        clickListener.onGiftShown(data.giftId, data.imageUrl)
                    }
                }
                else -> {
                    tvDetail.setVisibleOrGone(false)
                }
            }
        }
    }

    /**
     * Only the avatar image and badge are redrawn here.
     */
    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        with(v) {
            super.bind(data, clickListener, position)
            // Falls back to parsing data.data when convertData is not already a
            // ConversationMsgSendGift. A null parse result ends bind after super.bind, and nothing
            // is cached back on the message.
            val giftData = data.convertData as? ConversationMsgSendGift
                ?: GsonUtils.getGson().fromJson(data.data ?: "", ConversationMsgSendGift::class.java)
                ?: return
            val giftItem =
                GiftManager.getGiftItem(giftData.giftId)
            // An id unknown to GiftManager gives a null giftItem and false here, so only goldCnt 0
            // selects the free layout for it.
            val isFreeGift = giftItem?.giftType == 0
            if (isFreeGift || giftData.goldCnt == 0) {
                groupGlod.setGone()
                tvFreeGiftName.setVisible()
                tvFreeGiftName.text = "${giftItem?.name} x${giftData.cnt}"
            } else {
                groupGlod.setVisible()
                tvFreeGiftName.setGone()
                tvPaidGiftName.text = "${giftItem?.name} x${giftData.cnt}"
                tvGiftCoin.text = giftData.goldCnt.toString()
            }

            ivGift.loadStaticImageWithDefaults(giftItem?.iconUrl?.sending)
            // Fills the description with AccountManager.currentUser's screen name.
            tvNickname.text =
                String.format(root.context.getString(R.string.DM_SendGift_Description), AccountManager.currentUser?.screenName)
            // A null rewardTip hides the highlighted tip view.
            giftData.rewardTip?.let {
                textChatRewardTv.text = highlightText(it, R.color.color_6, false)
                textChatRewardTv.setVisibleOrGone(true)
            } ?: textChatRewardTv.setVisibleOrGone(false)

            setBottomTextAndAction(giftData, clickListener)
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        // Null data skips the image and badge, but a non-null listener is still attached below.
        data?.let {
            with(v) {
                textUserAvatarL.loadStaticImage(
                    createPendantImageInfoWithDefaults(
                        data.avatarUrl,
                        data.avatarModifiers
                    ),
                    0
                )
                // Pro is checked before KOL, so an account that is both gets the pro icon.
                textUserAvatarLOfficial.setVisibleOrGone(data.isKolAccount() || data.isProAccount())
                if (data.isProAccount()) {
                    textUserAvatarLOfficial.setImageResource(R.drawable.ic_pro)
                } else if (data.isKolAccount()) {
                    textUserAvatarLOfficial.setImageResource(R.drawable.ic_kol)
                }
            }
        }
        // With a null listener the avatar keeps its previous click handler; otherwise a tap calls
        // onRefresh.
        clickListener?.let {
            v.textUserAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }
}
