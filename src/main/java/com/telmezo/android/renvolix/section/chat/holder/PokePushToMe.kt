/*
 * Renders a general poke push row sent to the user. The title, image, body text, button and reward
 * list are each shown only when their field has content and hidden otherwise, so a reused row
 * never keeps parts from an earlier message. The payload is resolved once, from the cached
 * convertData or by parsing the JSON text, and stored back on the message. A tap anywhere on the
 * row passes the content to the listener. The avatar and badge follow the same rules as the other
 * push rows.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.databinding.ItemChatMessagePokePushToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class PokePushToMe(val v: ItemChatMessagePokePushToMeBinding) :
    ChatHolder<ItemChatMessagePokePushToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        v.run {
            // A null data string is parsed as empty text. A null result ends bind early and leaves
            // the views untouched.
            val content = (data.convertData as? ConversationMsgPokePush) ?:
                GsonUtils.getInstance().fromJson(data.data?: "", ConversationMsgPokePush::class.java) ?: return
            data.convertData = content

            // Both null and empty titles hide the view, so no blank line takes up space.
            if (content.title.isNullOrEmpty()) {
                pokePushTitleL.setGone()
            } else {
                pokePushTitleL.setVisible()
                pokePushTitleL.text = content.title
            }
            // Only a null image hides the view. An empty value still makes it visible and goes to
            // the loader.
            if (content.image == null) {
                pokePushImageL.setGone()
            } else {
                pokePushImageL.setVisible()
                pokePushImageL.loadStaticImageWithDefaults(content.image, 2)
            }
            if (content.content.isNullOrEmpty()) {
                pokePushContentL.setGone()
            } else {
                pokePushContentL.setVisible()
                pokePushContentL.text = content.content
            }
            if (content.buttonText.isNullOrEmpty()) {
                pokePushDetailBtnL.setGone()
            } else {
                pokePushDetailBtnL.setVisible()
                pokePushDetailBtnL.text = content.buttonText
            }

            // Null and empty reward lists are treated alike. A non-empty list is handed to the
            // inherited buildRewardView together with the row position and the listener.
            if (content.rewards.isNullOrEmpty()) {
                pokePushRewordL.setGone()
            } else {
                pokePushRewordL.setVisible()
                buildRewardView(pokePushRewordL, content.rewards, position, clickListener)
            }

            // This row has no status check, so every tap on the root reports the content,
            // including taps on children that have no click handler of their own.
            root.setOnClickListener {
                clickListener.onPokePushClick(content)
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        super.avatarChanged(data)
        setOtherAvatar(data, null)
    }

    /**
     * Pro takes precedence over KOL for the badge image. The avatar's refresh click is set only
     * when a listener is passed, which avatarChanged never does.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.run {
            data?.let {
                pokePushAvatarL.loadStaticImage(
                    createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers),
                    0
                )
                pokePushAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
                if (it.isProAccount) {
                    pokePushAvatarLOfficial.setImageResource(R.drawable.ic_embellishment_pro)
                } else if (it.isKolAccount) {
                    pokePushAvatarLOfficial.setImageResource(R.drawable.ic_embellishment)
                }
            }
            clickListener?.apply {
                pokePushAvatarL.setOnClickListener {
                    onRefresh()
                }
            }
        }
    }
}
