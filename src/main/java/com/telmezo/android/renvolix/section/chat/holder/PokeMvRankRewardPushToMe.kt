/*
 * Renders a chat row for a rank reward push sent to the user. It fills a title, two reward images,
 * a rank caption painted with a gradient, body text and a button whose text and colour follow the
 * reward status. It also shows the other party's avatar with a badge. bind resolves the payload
 * once and caches it on the message. The button reports a click only while the status is 1.
 * avatarChanged reuses setOtherAvatar with no listener, so only the picture and badge are
 * refreshed.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush
import com.telmezo.android.renvolix.databinding.ItemChatMessageMvRankPokePushToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class PokeMvRankRewardPushToMe(val v: ItemChatMessageMvRankPokePushToMeBinding) :
    ChatHolder<ItemChatMessageMvRankPokePushToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        v.run {
            // The payload is taken from the parsed object cached in convertData if there is one,
            // and parsed from the JSON text otherwise. A null data string is passed on as empty
            // text. If no payload results, bind stops after super.bind and the views keep their
            // earlier contents.
            val content =
                (data.convertData as? ConversationMsgPokeMvRankRewardPush)
                    ?: GsonUtils.getInstance()
                        .fromJson(
                            data.data ?: "",
                            ConversationMsgPokeMvRankRewardPush::class.java
                        ) ?: return
            // Storing the parsed object here lets later binds of the same message skip parsing,
            // and the click handler works on this same instance.
            data.convertData = content

            pokePushTitleL.text = content.title
            ivReward1.loadStaticImageWithDefaults(image = content.modifierUrl, placeHolder = 2131233451)
            ivReward2.loadStaticImageWithDefaults(image = content.enterEffectUrl, placeHolder = 2131233451)
            tvRank.text = content.rankDesc

            // A separate Paint with the caption's text size measures the caption's width, and that
            // width becomes the gradient's end x. For a caption measuring 120px, the two colours
            // blend across x 0 to 120, and CLAMP keeps the end colour beyond that.
            val paint = Paint().apply {
                textSize = tvRank.textSize
            }
            val llength = paint.measureText(content.rankDesc ?: "")
            // The shader is set on the TextView's own paint, so it stays until the next bind
            // replaces it.
            tvRank.paint.shader = LinearGradient(
                0f,
                0f,
                llength,
                0f,
                intArrayOf(Color.parseColor("#FBB863"), Color.parseColor("#DD46DA")),
                null,
                Shader.TileMode.CLAMP
            )

            pokePushContentL.text = content.content

            // Status 1 shows the view-rewards text on color_5. Status 2 shows the claimed text on
            // color_5_a50, and status 3 shows the expired text on color_5_a50. For any other
            // value, the button keeps the text and background it had before.
            when (content.status) {
                1 -> {
                    pokePushDetailBtnL.text = root.context.getString(R.string.pi_view_your_rewards)
                    pokePushDetailBtnL.setNormalBackgroundColor(root.context.getColor(com.telmezo.basic.R.color.color_5))
                }
                2 -> {
                    pokePushDetailBtnL.text = root.context.getString(R.string.pi_rewards_claimed)
                    pokePushDetailBtnL.setNormalBackgroundColor(root.context.getColor(com.telmezo.basic.R.color.color_5_a50))
                }
                3 -> {
                    pokePushDetailBtnL.text = root.context.getString(R.string.pi_poke_expired)
                    pokePushDetailBtnL.setNormalBackgroundColor(root.context.getColor(com.telmezo.basic.R.color.color_5_a50))
                }
            }

            pokePushDetailBtnL.setOnClickListener {
                // The status is read when the user taps, from the content object captured at bind,
                // so taps for statuses 2 and 3 do nothing.
                if (content.status != 1) {
                    return@setOnClickListener
                }
                clickListener.onPokeRankRewardClick(content, position)
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        super.avatarChanged(data)
        setOtherAvatar(data, null)
    }

    /**
     * With a null message, only the click step can run. With a null listener, only the image and
     * badge are set.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.run {
            data?.let {
                pokePushAvatarL.loadStaticImage(
                    createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers),
                    0
                )
                // The badge shows when the account is KOL or pro. When both flags are set, the pro
                // image wins.
                pokePushAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
                if (it.isProAccount) {
                    pokePushAvatarLOfficial.setImageResource(R.drawable.ic_embellishment_pro)
                } else if (it.isKolAccount) {
                    pokePushAvatarLOfficial.setImageResource(R.drawable.ic_embellishment)
                }
            }
            // With no listener, any click handler set earlier on the avatar stays in place. This
            // is the case when the call comes from avatarChanged.
            clickListener?.apply {
                pokePushAvatarL.setOnClickListener {
                    onRefresh()
                }
            }
        }
    }
}
