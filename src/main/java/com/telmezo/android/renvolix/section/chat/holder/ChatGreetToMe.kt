/*
 * Renders a greeting card message from the other user, showing its title and content or localized
 * fallbacks, plus the sender's avatar. bind parses the greeting payload and stores it back on the
 * message, and setOtherAvatar draws the avatar and its click.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFriendGreet
import com.telmezo.android.renvolix.databinding.ItemChatMessageGreetBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import image.createPendantImageInfoWithDefaults

class ChatGreetToMe(
    val v: ItemChatMessageGreetBinding
) : ChatHolder<ItemChatMessageGreetBinding>(v) {
    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // The result is written to convertData so a later bind of the same message skips parsing.
        // A parse that yields null stores null, so parsing is tried again next time.
        val content = data.convertData as? ConversationMsgFriendGreet
            ?: GsonUtils.getGson().fromJson(data.data ?: "", ConversationMsgFriendGreet::class.java)
        data.convertData = content
        with(v) {
            // A null content falls back to the card title resource, and the body falls back to
            // FakeChat_Describe formatted with the user's screen name, or an empty name when user
            // is null.
            friendGreetTitleL.text = content?.title
                ?: root.context.getString(R.string.initiate_chat_from_greetingcard_title)
            friendGreetContentL.text = content?.content ?: String.format(
                root.context.getString(R.string.FakeChat_Describe),
                (data.user?.screenName ?: "")
            )
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            with(v) {
                friendGreetUserAvatarL.loadStaticImage(
                    createPendantImageInfoWithDefaults(
                        data.avatarUrl,
                        data.avatarModifiers
                    ),
                    0
                )
                // The listener is replaced whenever data is non-null. When this is reached from
                // avatarChanged with a null clickListener, taps do nothing.
                friendGreetUserAvatarL.setOnClickListener {
                    clickListener?.onRefresh()
                }
            }
        }
    }
}
