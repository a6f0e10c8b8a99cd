package twitter

import com.google.gson.annotations.SerializedName

/*
 * The parts of a Twitter direct-message event under the short names the invite screen uses:
 * the event (type "message_create"), its message (target and data), the target and the text.
 */

/** A direct-message event: its type and the message it creates. */
data class MessageEvent(
    @SerializedName("type") val type: String,
    @SerializedName("message_create") val messageCreate: DescUiState
)

/** The message: to whom, and what. */
data class DescUiState(
    @SerializedName("target") val target: MessageTarget,
    @SerializedName("message_data") val messageData: AudioEffectItem
)

/** The message and its text under the names the invite list gives them. */
typealias MessageCreate = DescUiState
typealias MessageData = AudioEffectItem

/** The recipient's Twitter user id. */
data class MessageTarget(
    @SerializedName("recipient_id") val recipientId: String
)

/** The message text. */
data class AudioEffectItem(
    @SerializedName("text") val text: String
)
