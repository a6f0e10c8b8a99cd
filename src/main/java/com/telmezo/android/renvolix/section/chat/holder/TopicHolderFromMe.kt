/*
 * Binds a topic-share message sent by the current user. The topic is parsed from JSON once and
 * cached on the message, then its cover, title and optional content fill the right-side card.
 * Tapping the card logs a click event and hands the topic to the listener. setMineAvatar draws the
 * user's own avatar with the pendant modifiers held in PendantRepository, not those on the
 * message. sendStateChanged switches between the resend button and the resending indicator.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.databinding.ItemChatMessageTopicFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadImageWithOptions
import logging.Logger2

class TopicHolderFromMe(val v: ItemChatMessageTopicFromMeBinding, isMine: Boolean) : ChatHolder<ItemChatMessageTopicFromMeBinding>(v, isMine) {

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        val v = v
        val modifiers = PendantRepository.currentModifiers
        v.topicUserAvatarR.loadStaticImage(createPendantImageInfo(data.avatarUrl, modifiers), 0)
        // The badge shows for KOL or Pro accounts. When both flags are set, the when checks Pro
        // first, so the public icon wins.
        v.topicAvatarROfficial.setVisibleOrGone(data.isKolAccount || data.isProAccount)
        with(v.topicAvatarROfficial) {
            when {
                data.isProAccount -> setImageResource(R.drawable.svg_page_chat_icon_public)
                data.isKolAccount -> setImageResource(R.drawable.im_r)
            }
        }
        // Taps on the user's own avatar go to onLoadMore, whereas the incoming holders route
        // avatar taps to onRefresh.
        v.topicUserAvatarR.setOnClickListener { clickListener.onLoadMore() }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        val v = v
        super.bind(data, clickListener, position)
        try {
            val topic = data.convertData as? ConversationMsgTopic
                    ?: GsonUtils.instance.fromJson(data.data ?: "", ConversationMsgTopic::class.java)
            // Writing the parsed topic back lets later binds of the same message skip Gson.
            data.convertData = topic
            v.topicCoverR.loadImageWithOptions(topic.iconUrl, 5)
            v.topicNameR.text = topic.title
            // Null or empty content hides the line, so a recycled row does not show stale text.
            if (topic.content.isNullOrEmpty()) {
                v.topicContentR.setGone()
            } else {
                v.topicContentR.text = topic.content
                v.topicContentR.setVisible()
            }
            v.root.setOnClickListener {
                val map = hashMapOf<String, String>()
                map["friend_id"] = otherUid ?: ""
                map["msg_type"] = "14"
                map["source_type"] = "14"
                // Here the current user is logged as the sharer, and a missing otherUid becomes an
                // empty friend id.
                map["sharer_id"] = AccountManager.instance.getCurrentUidOrFallback()
                // A topic without a hashtag or tag id logs an empty source id instead of failing.
                map["source_id"] = topic.hashtag?.tagId?.toString() ?: ""
                map["action"] = "click_topic"
                AppLog.logEvent("chat", "click_msg", map)
                clickListener.onTopicClick(topic)
            }
        } catch (ex: Exception) {
            // Parse or binding errors are only logged at debug level, and the views keep what they
            // last showed.
            Logger2.d(ex)
        }
    }

    override fun sendStateChanged(state: Int) {

        // State 1 hides both views, 0 shows only the resending indicator, and 2 shows only the
        // resend button. Any other value leaves both unchanged.
        when (state) {
            1 -> {
                itemRoot.topicChatResendR.visibility = View.GONE
                itemRoot.topicChatResending.visibility = View.GONE
            }
            0 -> {
                itemRoot.topicChatResendR.visibility = View.GONE
                itemRoot.topicChatResending.visibility = View.VISIBLE
            }
            2 -> {
                itemRoot.topicChatResendR.visibility = View.VISIBLE
                itemRoot.topicChatResending.visibility = View.GONE
            }
        }
    }
}
