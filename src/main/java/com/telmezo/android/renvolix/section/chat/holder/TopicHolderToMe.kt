/*
 * Binds a topic-share message received from the other user into the left-side card. It follows the
 * same flow as the sender-side topic holder: parse once, cache on the message, then fill cover,
 * title and optional content. Tapping the card logs a click event that names the other user as
 * both friend and sharer, then passes the topic to the listener. setOtherAvatar draws the sender's
 * avatar with the message's own pendant modifiers, and only routes avatar taps to onRefresh when a
 * listener is given.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.databinding.ItemChatMessageTopicToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadImageWithOptions
import logging.Logger2

class TopicHolderToMe(val v: ItemChatMessageTopicToMeBinding) : ChatHolder<ItemChatMessageTopicToMeBinding>(v) {

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        val v = v
        data?.let {
            v.topicUserAvatarL.loadStaticImage(createPendantImageInfo(it.avatarUrl, it.avatarModifiers), 0)
            v.topicAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            with(v.topicAvatarLOfficial) {
                when {
                    // Pro is checked before KOL, so an account flagged as both gets the public
                    // icon.
                    it.isProAccount -> setImageResource(R.drawable.svg_page_chat_icon_public)
                    it.isKolAccount -> setImageResource(R.drawable.im_r)
                }
            }
        }
        // With a null listener the avatar keeps whatever click handler it already had.
        clickListener?.let { listener -> v.topicUserAvatarL.setOnClickListener { listener.onRefresh() } }
    }

    override fun avatarChanged(data: ConversationMsg) {
        val binding = itemRoot
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        val v = v
        super.bind(data, clickListener, position)
        try {
            val topic = data.convertData as? ConversationMsgTopic
                    ?: GsonUtils.instance.fromJson(data.data ?: "", ConversationMsgTopic::class.java)
            // Caching the parsed topic means the JSON is read once per message, however often the
            // row is rebound.
            data.convertData = topic
            v.topicCoverL.loadImageWithOptions(topic.iconUrl, 5)
            v.topicNameL.text = topic.title
            if (topic.content.isNullOrEmpty()) {
                v.topicContentL.setGone()
            } else {
                v.topicContentL.text = topic.content
                v.topicContentL.setVisible()
            }
            v.root.setOnClickListener {
                val map = hashMapOf<String, String>()
                map["friend_id"] = otherUid ?: ""
                map["msg_type"] = "14"
                map["source_type"] = "14"
                // The sharer is otherUid here, whereas the sender-side holder logs the current
                // user's uid.
                map["sharer_id"] = otherUid ?: ""
                map["source_id"] = topic.hashtag?.tagId?.toString() ?: ""
                map["action"] = "click_topic"
                AppLog.logEvent("chat", "click_msg", map)
                clickListener.onTopicClick(topic)
            }
        } catch (ex: Exception) {
            // Failures are only logged at debug level.
            Logger2.d(ex)
        }
    }
}
