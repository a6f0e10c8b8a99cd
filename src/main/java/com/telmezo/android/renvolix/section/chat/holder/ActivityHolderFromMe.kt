/*
 * Renders an H5 activity card that the current user sent: bind parses the payload into a
 * ConversationMsgH5Url, shows its cover, title and optional content, and on tap logs a click_msg
 * analytics event before opening the activity through the listener. sendStateChanged toggles the
 * resend and resending indicators, and setMineAvatar draws the user's own avatar with its badge.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.BaseConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.databinding.ItemChatMessageActivityFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import logging.Logger

class ActivityHolderFromMe(val v: ItemChatMessageActivityFromMeBinding, isMine:Boolean=false)  : ChatHolder<ItemChatMessageActivityFromMeBinding>(v, isMine) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Any exception during parsing or view setup is logged with Logger.d, and the card keeps
        // whatever the views showed before.
        try {

            val h5Url: ConversationMsgH5Url =
                    (data.convertData as? ConversationMsgH5Url) ?: GsonUtils.instance.fromJson(
                            data.data
                                    ?: "", ConversationMsgH5Url::class.java
                    )
            // Caching the parsed payload lets later binds of the same message skip JSON parsing.
            data.convertData = h5Url
            v.apply {
                activityCoverR.loadStaticImageWithDefaults(h5Url.iconUrl, 5)
                activityNameR.text = h5Url.title
                // Null or empty content hides the line, so the card shows only the cover and
                // title.
                if (h5Url.content.isNullOrEmpty()) {
                    activityContentR.setGone()
                } else {
                    activityContentR.text = h5Url.content
                    activityContentR.setVisible()
                }

                root.setOnClickListener {
                    // The map is built on each tap; a missing friend id or URL becomes an empty
                    // string, and msg_type and source_type are both fixed at 15.
                    val map: HashMap<String, String> = HashMap()
                    map["friend_id"] = otherUid ?: ""
                    map["msg_type"] = "15"
                    map["source_type"] = "15"
                    map["sharer_id"] = AccountManager.getCurrentUidOrFallback()
                    map["additional_id"] = h5Url.url ?: ""
                    map["action"] = "click_h5_activity"
                    // extraJson is handed to convertJsonToMap together with the map before the
                    // event is logged.
                    BaseConversationMsg.convertJsonToMap(h5Url.extraJson, map)
                    AnalyticsTracker.logEvent("chat", "click_msg", map)
                    clickListener.onActivityClick(h5Url)
                }
            }
        } catch (ex: Exception) {
            Logger.d(ex)
        }

    }

    override fun sendStateChanged(state: Int) {
        itemRoot.apply {
            // 0 shows the resending indicator, 1 hides both, 2 shows the resend button; any other
            // value leaves both views unchanged.
            when (state) {
                0 -> {
                    activityChatResendR.visibility = View.GONE
                    activityChatResending.visibility = View.VISIBLE
                }
                1 -> {
                    activityChatResendR.visibility = View.GONE
                    activityChatResending.visibility = View.GONE
                }
                2 -> {
                    activityChatResendR.visibility = View.VISIBLE
                    activityChatResending.visibility = View.GONE
                }
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.apply {
            // Modifiers come from PendantRepository for the current user rather than from the
            // message itself.
            activityUserAvatarR.loadStaticImage(
                createPendantImageInfoWithDefaults(
                    data.avatarUrl,
                    PendantRepository.getCurrentModifiers()
                ),
                0
            )

            activityAvatarROfficial.setVisibleOrGone(
                data.isKolAccount || data.isProAccount
            )
            // Pro is checked first, so its mark wins when both flags are set.
            if (data.isProAccount) {
                activityAvatarROfficial.setImageResource(R.drawable.ic_pro_mark_30dp)
            } else if (data.isKolAccount) {
                activityAvatarROfficial.setImageResource(R.drawable.ic_kol_mark_30dp)
            }
            // Tapping the user's own avatar calls onLoadMore.
            activityUserAvatarR.setOnClickListener {
                clickListener.onLoadMore()
            }
        }
    }

}
