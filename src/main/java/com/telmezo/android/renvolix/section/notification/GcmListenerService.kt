/*
 * Receives Firebase Cloud Messaging callbacks and forwards each message's data map and each
 * refreshed token to PushServiceManager, passing the literal 0 with both.
 */
package com.telmezo.android.renvolix.section.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telmezo.android.renvolix.common.log.DebugLog

class GcmListenerService : FirebaseMessagingService() {

    companion object {}

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        DebugLog.log("onMessageReceived \nttl:${msg.ttl} \nmessageId:${msg.messageId} \nsendTime:${msg.sentTime} \ndata:${msg.data}")
        // sentTime is converted to a string; messageId may be null and is forwarded as-is.
        PushServiceManager.instance.onNewMessage(this, msg.data, 0, msg.messageId, msg.sentTime.toString())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PushServiceManager.instance.onNewToken(token, 0)
    }
}
