/*
 * Binds a safety-tip chat row by showing the message's raw data string as HTML text, tinted with
 * color_6 resolved from the view's context; a null payload shows as empty text.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.databinding.ItemChatSafeTipBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.toColoredHtmlText
import com.telmezo.basic.R

class SafeTipHolder(val v: ItemChatSafeTipBinding) : ChatHolder<ItemChatSafeTipBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        v.safeTipTv.text = (data.data ?: "").toColoredHtmlText(v.root.context.getContextColor(R.color.color_6))
    }
}
