/*
 * Shares a topic inside the app with a single chat user. It first logs an "inside_share" event
 * with source type 14 and the topic's tag id. It then passes the user and topic to
 * shareTopicWithFriends.
 */
package com.telmezo.android.renvolix.common.share.action.topic

import android.app.Activity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.data.ShareTopic
import com.telmezo.android.renvolix.widget.share.shareTopicWithFriends

class RecentContactsShareAction : Sharer2<ShareTopic> {

    override fun share(context: Activity, data: ShareTopic?, logExtra: HashMap<String, String>?,
                       extraMap: HashMap<String, String>?) {
        // A missing topic skips both logging and sending.
        if (data == null || data.topic == null) {
            return
        }


        AnalyticsTracker.logEvent("share",
                "inside_share",
                hashMapOf("source_type" to "14",
                        "source_id" to data.topic!!.tagId.toString()))


        // The event is already logged, so a null chatUser leaves a logged share with nothing sent.
        val item = data.chatUser
        if (item != null) {
            shareTopicWithFriends(context, item, data.topic!!)
        }
    }
}
