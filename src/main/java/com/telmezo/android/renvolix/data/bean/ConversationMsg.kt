/*
 * A chat message that is stored as a Room row in conversation_msg, mapped to and from JSON by
 * Gson, and also carries view-only state that neither format keeps. Gson skips the Kotlin
 * @Transient fields and Room skips the @Ignore fields. So id, clientId and failedTimes are stored
 * but not serialized, and proType is read from JSON but not stored. Send status changes through
 * sending(), sendSuccess() and sendFail(), and playback through play() and stop(); the checks that
 * read these states use the same private constants. Deduplication relies on equals, on hashCode,
 * and on a key that is built the first time it is asked for and then cached in localUniqueKey.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.conversation.ConversationMsgHelper
import com.telmezo.android.renvolix.utils.UniqueKeyHolder

@Entity(
    tableName = "conversation_msg"
)
/**
 * type has no default value, so every construction must pass it explicitly, even when the value is
 * null.
 */
data class ConversationMsg(

    @Transient
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @Transient
    @ColumnInfo(name = "client_id")
    var clientId: String? = null,

    @SerializedName("cid")
    @ColumnInfo(name = "cid")
    var cid: String? = null,

    @SerializedName("msg_id")
    @ColumnInfo(name = "msg_id")
    var msgId: String? = null,

    @SerializedName("type")
    @ColumnInfo(name = "type")
    var type: Int?,

    @SerializedName("to_uid")
    @ColumnInfo(name = "to_uid")
    var toUid: String? = null,

    @SerializedName("from_uid")
    @ColumnInfo(name = "from_uid")
    var fromUid: String? = null,

    @SerializedName("mine_uid")
    @ColumnInfo(name = "mine_uid")
    var mineUid: String? = null,

    @SerializedName("timestamp")
    @ColumnInfo(name = "timestamp")
    var timestamp: Long? = null,

    @SerializedName("data")
    @ColumnInfo(name = "data")
    var data: String? = null,

    @SerializedName("share_refer")
    @ColumnInfo(name = "share_refer")
    var shareRefer: String? = null,

    @Transient
    @ColumnInfo(name = "failed_times")
    var failedTimes: Int? = null,

    @ColumnInfo(name = "local_unique_key")
    var localUniqueKey: String? = null,

    @ColumnInfo(name = "has_reward")
    var hasReward: Int = 0,

    @ColumnInfo(name = "not_displayed")
    var notDisplayed: Boolean = false,
) : UniqueKeyHolder {

    @Transient
    @Ignore
    var conversationType: String? = null

    @Transient
    @Ignore
    var user: User? = null

    @Transient
    @Ignore
    var convertData: BaseConversationMsg? = null

    @Transient
    @Ignore
    var objectId: String? = null

    /**
     * sendState starts as null, so isSending(), isSendSuccess() and iSendFail() all return false
     * until one of the setters has run.
     */
    @Transient
    @Ignore
    var sendState: Int? = null

    /**
     * A new message starts as STOPPING, so isStopping() returns true and isPlaying() returns false
     * until play() is called.
     */
    @Transient
    @Ignore
    var playState: Int = STOPPING

    @Transient
    @Ignore
    var avatarUrl: ImageInfo? = null

    @Transient
    @Ignore
    var avatarModifiers: List<AvatarModifier>? = null

    @Transient
    @Ignore
    var extras: HashMap<String, String>? = null

    @Transient
    @Ignore
    var kolType: Int? = 0

    @SerializedName("pro_type")
    @Ignore
    var proType: Int? = 0

    @Transient
    @Ignore
    var limitMv: Boolean? = false

    /**
     * 消息来源：MSG_FROM_NORMAL 为普通来源，MSG_FROM_VIP_HELPER 为 VIP 小秘书
     */
    @Transient
    @Ignore
    var fromSource: Int = MSG_FROM_NORMAL

    companion object {

        const val MSG_FROM_NORMAL = 0
        const val MSG_FROM_VIP_HELPER = 1

        /**
         * These codes are private, so other classes change these states only through the methods
         * below. PLAYING and SENDING share the value 0, but they apply to different fields.
         */
        private const val SENDING: Int = 0
        private const val SEND_SUCCESS: Int = 1
        private const val SEND_FAIL: Int = 2

        private const val PLAYING: Int = 0
        private const val STOPPING: Int = 1
    }

    /**
     * The branch is chosen by the other message's type. Example: two type-5 messages with
     * different msgIds and clientIds are equal only when their data strings match and
     * ConversationMsgHelper.isKnownMsgType(5) returns false. For type 0 or 27, the two messages
     * must share a non-empty msgId or clientId, and they must also have the same type and data. An
     * empty or null msgId or clientId on this message never counts as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ConversationMsg) return false
        val anotherMsg = other

        // 对方消息类型不是 0 或 27 时
        if (anotherMsg.type != 0 && anotherMsg.type != 27) {
            // 先通过 msgId 判断
            if (!msgId.isNullOrEmpty() && anotherMsg.msgId == msgId) return true
            // 再通过 clientId，或消息类型和内容判断
            return if (!clientId.isNullOrEmpty() && anotherMsg.clientId == clientId) {
                true
            } else {
                type == anotherMsg.type &&
                        !ConversationMsgHelper.isKnownMsgType(type) &&
                        data == anotherMsg.data
            }
        } else {
            // msgId 或 clientId 需一致，且类型和内容相同
            if ((msgId.isNullOrEmpty() || anotherMsg.msgId != msgId) &&
                (clientId.isNullOrEmpty() || anotherMsg.clientId != clientId)) return false
            return if (type == anotherMsg.type && data == anotherMsg.data) true else false
        }
    }

    fun fromVipHelper(): Boolean = this.fromSource == MSG_FROM_VIP_HELPER

    /** getUniqueKey(), for the callers that read it as a property. */
    val uniqueKey: String
        @JvmName("uniqueKeyValue") get() = getUniqueKey()

    /**
     * The key joins msgId, clientId, type, toUid and fromUid, and a null value becomes the text
     * "null". Example: "m1", null, 3, "u2", "u1" gives "m1_null_3_u2_u1". The key is built only
     * when localUniqueKey is null or empty. Once set, including when it is loaded from the column,
     * it stays the same even if those fields change later.
     */
    override fun getUniqueKey(): String {
        if (localUniqueKey.isNullOrEmpty()) {
            localUniqueKey = msgId + "_" + clientId + "_" + type + "_" + toUid + "_" + fromUid
        }
        return localUniqueKey!!
    }

    /**
     * Keyed on type: equals matches on msgId or on clientId alone (a sent message gets its msgId
     * later), or on type and data, so the type is what equal messages share.
     */
    override fun hashCode(): Int {
        // A null type hashes to 0.
        return type.hashCode()
    }

    fun iSendFail(): Boolean = this.sendState == SEND_FAIL

    /** isKolAccount(), for the callers that read it as a property. */
    val isKolAccount: Boolean
        @JvmName("isKolAccountValue") get() = isKolAccount()

    /**
     * A kolType of null or any value other than 1 returns false.
     */
    fun isKolAccount() = this.kolType == 1

    /**
     * "0" returns true and "1" returns false. Any other value, including null, returns null.
     */
    fun isNewFriend(): Boolean? {
        return when (conversationType) {
            "1" -> false
            "0" -> true
            else -> null
        }
    }

    /** isPlaying(), for the callers that read it as a property. */
    val isPlaying: Boolean
        @JvmName("isPlayingValue") get() = isPlaying()

    fun isPlaying(): Boolean {
        return this.playState == PLAYING
    }

    /** isProAccount(), for the callers that read it as a property. */
    val isProAccount: Boolean
        @JvmName("isProAccountValue") get() = isProAccount()

    fun isProAccount(): Boolean {
        // A proType of null or any value other than 2 returns false.
        return this.proType == 2
    }

    fun isSendSuccess(): Boolean = this.sendState == SEND_SUCCESS

    /** isSending(), for the callers that read it as a property. */
    val isSending: Boolean
        @JvmName("isSendingValue") get() = isSending()

    fun isSending(): Boolean = this.sendState == SENDING

    /**
     * This is the opposite of isPlaying(), so any playState other than PLAYING counts as stopped.
     */
    fun isStopping(): Boolean {
        return this.playState != PLAYING
    }

    fun play() {
        this.playState = PLAYING
    }

    fun sendFail() {
        this.sendState = SEND_FAIL
    }

    fun sendSuccess() {
        this.sendState = SEND_SUCCESS
    }

    fun sending() {
        this.sendState = SENDING
    }

    fun stop() {
        this.playState = STOPPING
    }

}
