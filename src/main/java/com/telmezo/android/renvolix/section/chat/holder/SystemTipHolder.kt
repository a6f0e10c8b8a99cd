/*
 * Shows a system tip row by decoding the text payload, cutting it to 200 characters and rendering
 * it as bold rich text in color_6.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgText
import com.telmezo.android.renvolix.databinding.ItemChatSystemTipBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.formatRichText
import com.telmezo.basic.R
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

class SystemTipHolder(
    val v: ItemChatSystemTipBinding,
    val coroutineScope: CoroutineScope
) :
    ChatHolder<ItemChatSystemTipBinding>(v) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        // Unlike the other holders here, it neither calls super.bind nor caches the decoded text.
        // Any exception from decoding or formatting is only logged, which leaves the previous text
        // in place.
        try {
            val text: ConversationMsgText? = (data.convertData as? ConversationMsgText) ?: GsonUtils.getInstance()
                .fromJson(data.data ?: "", ConversationMsgText::class.java)
            val contentText = (text?.text ?: "").let {
                when {
                    // A 250-character tip shows only its first 200 characters, and a null text
                    // becomes empty.
                    it.length > 200 -> it.substring(0, 200)
                    else -> it
                }
            }
            v.systemTip.text = formatRichText(contentText, R.color.color_6, bold = true)
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }
}
