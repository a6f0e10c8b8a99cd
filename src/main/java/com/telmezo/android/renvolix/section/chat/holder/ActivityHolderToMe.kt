/*
 * Binds a received chat message that carries an H5 activity card. The payload is parsed into a
 * ConversationMsgH5Url, or reused from convertData, and shown as a cover, a title and optional
 * content. A tap logs an analytics event and then hands the card to the listener. The parsed
 * object is stored back on the message, so binding the same message again skips the JSON parse.
 * The sender's avatar and its pro or KOL badge come from setOtherAvatar, and avatarChanged reruns
 * it without a listener so only the images refresh.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.BaseConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.databinding.ItemChatMessageActivityToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.buildAvatarUrl
import image.imageLoader
import logging.Logger

class ActivityHolderToMe(val v: ItemChatMessageActivityToMeBinding) : ChatHolder<ItemChatMessageActivityToMeBinding>(v) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Any exception thrown while parsing or filling the views is only logged at debug level,
        // so a bad payload leaves the row with whatever the earlier steps had set.
        try {
            val activityJson = if (data.convertData is ConversationMsgH5Url) {
                data.convertData as ConversationMsgH5Url
            } else {
                GsonUtils.getInstance().fromJson(data.data ?: "", ConversationMsgH5Url::class.java)
            }
            data.convertData = activityJson

            val img = activityJson.iconUrl
            v.activityCoverL.imageLoader(img, rdp = 5)
            v.activityNameL.text = activityJson.title
            // Null and empty content both hide the content line; the else branch must show it
            // again because an earlier bind of this holder may have hidden it.
            if (activityJson.content.isNullOrEmpty()) {
                v.activityContentL.setGone()
            } else {
                v.activityContentL.text = activityJson.content
                v.activityContentL.setVisible()
            }
            v.root.setOnClickListener {
                // The map is built at tap time, so it reads otherUid as it is then, and a null uid
                // or URL is sent as an empty string. convertJsonToMap then adds entries from the
                // card's extraJson to the same map before it is logged.
                val map = HashMap<String, String>()
                map["friend_id"] = otherUid ?: ""
                map["msg_type"] = "15"
                map["source_type"] = "15"
                map["sharer_id"] = otherUid ?: ""
                map["additional_id"] = activityJson.url ?: ""
                map["action"] = "click_h5_activity"
                BaseConversationMsg.convertJsonToMap(activityJson.extraJson, map)
                AnalyticsTracker.logEvent("chat", "click_msg", map)
                clickListener.onActivityClick(activityJson)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.activityUserAvatarL.loadStaticImage(buildAvatarUrl(it.avatarUrl, it.avatarModifiers), 0)

            v.activityAvatarLOfficial.setVisibleOrGone(it.isKolAccount || it.isProAccount)
            when {
                it.isProAccount -> v.activityAvatarLOfficial.setImageResource(R.drawable.chat_ic_avatar_pro)
                it.isKolAccount -> v.activityAvatarLOfficial.setImageResource(R.drawable.chat_ic_avatar_kol)
            }
        }
        if (clickListener != null) {
            v.activityUserAvatarL.setOnClickListener {
                clickListener.onOtherAvatarClick()
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }
}
