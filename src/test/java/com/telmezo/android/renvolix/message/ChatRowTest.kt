/*
 * Binds a type 26 message with null data to a ChatGreetToMe row inflated from
 * ItemChatMessageGreetBinding. It checks that the title falls back to the greeting-card string
 * resource.
 */
package com.telmezo.android.renvolix.message

import android.view.LayoutInflater
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAvatarHomeShare
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.databinding.ItemChatMessageGreetBinding
import com.telmezo.android.renvolix.section.chat.ConversationListenerAdapter
import com.telmezo.android.renvolix.section.chat.holder.ChatGreetToMe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app starts; a chat row is bound as the chat list binds it.
@RunWith(RobolectricTestRunner::class)
class ChatRowTest {

    @Test
    fun aGreetingWithoutPayloadShowsTheDefaultTitle() {
        val app = RuntimeEnvironment.getApplication()
        // Inflated without a parent, as a standalone row.
        val row = ChatGreetToMe(ItemChatMessageGreetBinding.inflate(LayoutInflater.from(app)))
        // The three overridden callbacks do nothing, since only the bound title is read. The row
        // is bound at position 0.
        row.bind(ConversationMsg(type = 26, data = null), object : ConversationListenerAdapter() {
            override fun onImageMsgClick(imageMsg: ConversationMsgImage) {}
            override fun onAvatarHomeShare(fromUid: String?, toUid: String?, info: ConversationMsgAvatarHomeShare) {}
            override fun onVideoMsgClick(info: ConversationMsgVideo) {}
        }, 0)
        // Compared against the resource itself, so the check holds in any locale.
        assertEquals(app.getString(R.string.initiate_chat_from_greetingcard_title), row.v.friendGreetTitleL.text.toString())
    }
}
