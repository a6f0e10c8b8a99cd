/*
 * Binds a feedback-star message to a row whose root view is a FeedbackStarWidget. bind decodes the
 * payload, reusing cached convertData when present, hands it to the widget and then calls
 * bindObserver on it. Both avatar hooks are empty overrides, so avatar setup and avatar-change
 * updates do nothing for this row.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgFeedbackStar
import com.telmezo.android.renvolix.databinding.ItemFeedbackStarWidgetBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.feedback.FeedbackStarWidget
import com.telmezo.android.renvolix.utils.GsonUtils
import logging.logD

class ChatFeedbackStarHolderTome(val v: ItemFeedbackStarWidgetBinding) : ChatHolder<ItemFeedbackStarWidgetBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        try {
            val msgFeedbackStar = data.convertData as? ConversationMsgFeedbackStar
                    ?: GsonUtils.getInstance().fromJson(data.data
                            ?: "", ConversationMsgFeedbackStar::class.java)
            data.convertData = msgFeedbackStar

            // The cast needs the layout root to be a FeedbackStarWidget. If it is not, the cast
            // throws and the catch below logs it.
            val root = itemRoot.root as FeedbackStarWidget
            // Data is set before bindObserver is called. msgFeedbackStar can be null when the
            // payload is missing or empty.
            root.setDataForChat(msgFeedbackStar)
            root.bindObserver()
        } catch (thr: Throwable) {
            // Parse failures and a failed cast are only logged, and the widget keeps whatever it
            // showed before.
            thr.logD()
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        /* no implement */
    }

    override fun avatarChanged(data: ConversationMsg) {
        /* no implement */
    }
}
