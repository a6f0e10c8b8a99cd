/*
 * Binds a chat row that shows a relegation tip from another user, with a title, HTML-styled
 * content, an icon and the sender's avatar. The parsed payload is cached on the message's
 * convertData, so later binds reuse it instead of parsing the JSON again. Any failure while
 * parsing or filling the views is caught and logged. avatarChanged redraws only the avatar and
 * passes no listener.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeRelegationTip
import com.telmezo.android.renvolix.databinding.ItemRelegationTipToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.toColoredHtmlTextStyled
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.load
import logging.Logger2

class RelegationTipHolderToMe(val v: ItemRelegationTipToMeBinding) :
    ChatHolder<ItemRelegationTipToMeBinding>(v) {
    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        try {
            // A payload cached by an earlier bind is reused. Otherwise the raw JSON is parsed,
            // with a null payload treated as an empty string. Gson yields null for that, so the
            // property reads below throw and end in the catch.
            val relegationTipData = if (data.convertData is ConversationMsgLoungeRelegationTip) {
                data.convertData as ConversationMsgLoungeRelegationTip
            } else {
                GsonUtils.getInstance().fromJson(
                    data.data ?: "",
                    ConversationMsgLoungeRelegationTip::class.java
                )
            }

            // Writing the result back lets later binds of the same message skip the JSON parse.
            data.convertData = relegationTipData

            v.relegationTipTitleL.text = relegationTipData.title

            v.relegationTipContentL.text = toColoredHtmlTextStyled(relegationTipData.content, R.color.color_6)

            v.relegationTipIconL.load(relegationTipData.imageUrl)
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    /**
     * A null message skips the image load. A null listener leaves any earlier avatar click handler
     * in place.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.relegationTipAvatarL.loadStaticImage(
                createPendantImageInfoWithDefaults(
                    data.avatarUrl,
                    data.avatarModifiers
                ),
                0
            )
        }
        clickListener?.also { listener ->
            v.relegationTipAvatarL.setOnClickListener { listener.onRefresh() }
        }
    }
}
