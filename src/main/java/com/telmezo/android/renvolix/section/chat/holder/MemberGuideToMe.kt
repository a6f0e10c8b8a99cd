/*
 * Binds a received membership-guide message. bind parses the guide from the message JSON, or
 * reuses the cached copy, and stores it back. It then shows the title, the content, up to three
 * reward icons with counts, and a link whose label is chosen by buttonType. A tap anywhere on the
 * row passes the parsed guide to onMemberGuideClick. Unlike the other bind, nothing here is
 * wrapped in try/catch. If no guide can be obtained, bind returns right after super.bind and
 * leaves the row's views unchanged.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberGuide
import com.telmezo.android.renvolix.databinding.ItemChatMessageMemberGuideToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class MemberGuideToMe(val v: ItemChatMessageMemberGuideToMeBinding) :
    ChatHolder<ItemChatMessageMemberGuideToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        var item = data
        super.bind(data, clickListener, position)
        // A null data string makes Gson return null, which ends binding through the elvis return.
        val memberGuide = item.convertData as? ConversationMsgMemberGuide
            ?: GsonUtils.getInstance()
                .fromJson(item.data, ConversationMsgMemberGuide::class.java)
            ?: return
        // Caching the parsed guide means a later bind of this message uses the cast branch instead
        // of parsing again.
        item.convertData = memberGuide
        // Reward slots 2 and 3 are hidden before the loop, so a row that earlier showed three
        // rewards shows only as many as the new list has. With two rewards, slots 1 and 2 are
        // shown and slot 3 stays hidden. Slot 1 is never hidden or cleared.
        v.memberGuideRewardIcon2.setGone()
        v.memberGuideRewardIcon3.setGone()
        v.memberGuideRewardText2.setGone()
        v.memberGuideRewardText3.setGone()
        // 标题
        v.memberGuideTitleL.text = memberGuide.title
        // 内容
        v.memberGuideContentL.text = memberGuide.content
        // 奖励图标
        val giftList = memberGuide.rewardList
        // Only indexes 0 to 2 are drawn, and any further rewards are ignored. A null or empty list
        // leaves slot 1 as it was.
        giftList?.forEachIndexed { index, gift ->
            val image = if (gift.image?.firstValidUrl.isNullOrBlank()) {
                GiftManager.getGiftImageUrl(NumberUtils.parseNumber(gift.id ?: "0"))
            } else {
                gift.image
            }
            when (index) {
                0 -> {
                    v.memberGuideRewardIcon1.loadStaticImageWithDefaults(image)
                    // 奖励数量
                    v.memberGuideRewardText1.text = "x${gift.count}"

                }
                1 -> {
                    v.memberGuideRewardIcon2.setVisible()
                    v.memberGuideRewardText2.setVisible()
                    v.memberGuideRewardIcon2.loadStaticImageWithDefaults(image)
                    // 奖励数量
                    v.memberGuideRewardText2.text = "x${gift.count}"
                }
                2 -> {
                    v.memberGuideRewardIcon3.setVisible()
                    v.memberGuideRewardText3.setVisible()
                    v.memberGuideRewardIcon3.loadStaticImageWithDefaults(image)
                    // 奖励数量
                    v.memberGuideRewardText3.text = "x${gift.count}"
                }
            }
        }

        // 添加按钮
        when (memberGuide.buttonType) {
            // Types 1 and 2 show the link with a resource label followed by ">>". Any value
            // outside 0 to 2 leaves the link's visibility and text as the previous binding set
            // them.
            0 -> {
                //0=无按钮
                v.memberGuideLinkL.setGone()
            }
            1 -> {
                v.memberGuideLinkL.setVisible()
                v.memberGuideLinkL.text = "${getAppString(R.string.chat_vip_upgrade)}>>"
            }
            2 -> {
                v.memberGuideLinkL.setVisible()
                v.memberGuideLinkL.text = "${getAppString(R.string.chat_buy_tokens)}>>"
            }
        }

        // The click is set on the whole row, not just the link, and it captures the guide parsed
        // in this binding.
        v.root.setOnClickListener {
            clickListener.onMemberGuideClick(memberGuide)
        }
    }

    /**
     * A null data skips the image and a null listener keeps the existing click handler. A tap
     * calls onRefresh.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        if (data != null) {
            // 设置头像
            v.memberGuideAvatarL.loadStaticImage(
                data.avatarUrl.createPendantImageInfoWithDefaults(data.avatarModifiers), 0
            )
        }
        if (clickListener != null) {
            // 设置头像点击监听
            v.memberGuideAvatarL.setOnClickListener { clickListener.onRefresh() }
        }
    }

}
