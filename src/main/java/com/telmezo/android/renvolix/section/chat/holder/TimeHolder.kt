/*
 * Shows a time separator by putting the message's raw data string straight into its text view,
 * without calling the base bind.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.databinding.ItemChatMessageTimeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener

class TimeHolder(val v: ItemChatMessageTimeBinding) : ChatHolder<ItemChatMessageTimeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        val v = v
        v.chatTime.text = data.data
    }
}
