package app.twitter

import com.google.gson.annotations.SerializedName
import twitter.MessageEvent

/** The body of Twitter's direct-message call (POST direct_messages/events/new): one message event. */
data class DirectMessageBody(
    @SerializedName("event") val event: MessageEvent
)
