/*
 * Binds a recommended MV card. The message JSON is parsed into an MV, whose cover, title and user
 * screen name fill the card. The send button posts that MV wrapped in an MvWithType on the event
 * bus. Unlike the other holders, bind does not call the base bind.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemChatMessageRecomBinding
import com.telmezo.android.renvolix.section.chat.ChatFragment.MvWithType
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import app.eventbus.EventBusHelper
import image.loadStaticImage

class RecomHolder(val v: ItemChatMessageRecomBinding) : ChatHolder<ItemChatMessageRecomBinding>(v) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        val mv = GsonUtils.getInstance().fromJson(data.data ?: "", MV::class.java)

        // When parsing gives no MV, the cover, title and user views are left as they were.
        mv?.let {
            v.recomCover.loadStaticImage(mv.coverUrl, 3)
            v.recomTitle.text = it.title
            // A missing user gives an empty name instead of null.
            v.recomUser.text = it.user?.screenName ?: ""
        }

        v.sendRecom.setOnClickListener {
            EventBusHelper.post(MvWithType(mv, 4))
        }
    }
}
