/*
 * Holds one row of the conversation list: Gson fills it from server JSON, Room stores most fields
 * in conversation_list_msg, and Parcelable lets it pass between Android components. Its identity
 * depends on type. For types 2 to 7, it is a fixed cid constant per type. For type 8, it is the
 * cid. For every other type, it is the unordered pair formed by the first two uids. equals,
 * hashCode and getUniqueKey all follow this rule. Avatar modifiers are parsed lazily from their
 * JSON column and cached. The untyped data element is read on demand for platforms and ticket
 * status. writeToParcel and CREATOR must keep one field order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.UniqueKeyHolder

/**
 * 会话列表bean
 */
@Entity(tableName = "conversation_list_msg")
data class ConversationItem(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        @Transient
        var id: Long = 0L,
        @SerializedName("cid")
        @ColumnInfo(name = "cid")
        var cid: String? = null,
        @SerializedName("uids")
        @ColumnInfo(name = "uids")
        var uids: List<String>? = null,
        @SerializedName("type")
        @ColumnInfo(name = "type")
        var type: Int? = null,
        @SerializedName("membership")
        @ColumnInfo(name = "membership")
        var membership: Int? = null,
        @SerializedName("member_level")
        @ColumnInfo(name = "member_level")
        var memberLevel: Int? = 0,
        @SerializedName("unread")
        @ColumnInfo(name = "unread")
        var unread: Int? = null,
        @SerializedName("timestamp")
        @ColumnInfo(name = "timestamp")
        var timestamp: Long? = null,
        @SerializedName("summary")
        @ColumnInfo(name = "summary")
        var summary: String? = null,
        @SerializedName("title")
        @ColumnInfo(name = "title")
        var title: String? = null,
        @SerializedName("avatar_url")
        @ColumnInfo(name = "avatar_url")
        var avatarUrl: String? = null,
        @SerializedName("avatar_modifiers")
        @ColumnInfo(name = "avatar_modifiers")
        var avatarModifiersJson: String? = null,
        @SerializedName("failed_count")
        @ColumnInfo(name = "failed_count")
        var failedCount: Int? = null,
        @SerializedName("talked")
        @ColumnInfo(name = "talked")
        var talked: Boolean? = false,
        @SerializedName("kol_type")
        @ColumnInfo(name = "kol_type")
        var kolType: Int = 0,
        @SerializedName("pro_type")
        @ColumnInfo(name = "pro_type")
        var proType: Int = 0,
        @SerializedName("red_dot")
        @ColumnInfo(name = "red_dot")
        var redDot: Boolean? = false,
        @SerializedName("labels")
        @Ignore
        var labels: List<UserLabels>? = null,
        @ColumnInfo(name = "local_unique_key")
        var localUniqueKey: String? = null,
        @SerializedName("is_top")
        @ColumnInfo(name = "place_top")
        var placeTop: Boolean = false,
        @SerializedName("open_url")
        @ColumnInfo(name = "open_url")
        var openUrl: String? = null,
        @SerializedName("disable_send")
        @ColumnInfo(name = "disable_send")
        var disableSend: Boolean = false,
        @SerializedName("is_pokeko")
        @ColumnInfo(name = "pokeko")
        var pokeko: Boolean = false,
        @SerializedName("rec_items")
        @Ignore
        var recLiveItems: MutableList<ConversationRecLiveItem>? = null,
        @SerializedName("expanded_summary")
        @Ignore
        var expandedSummary: String? = null,
        @SerializedName("has_reward")
        @ColumnInfo(name = "has_reward")
        var hasReward: Int = 0,
        @SerializedName("not_displayed")
        @ColumnInfo(name = "not_displayed")
        var notDisplayed: Boolean = false,
) : UniqueKeyHolder, Parcelable {

    // Room does not store this raw JSON element. getPlatformList and getStatus parse it on each
    // call, and it crosses a parcel as its string form.
    @SerializedName("data")
    @Ignore
    var data: JsonElement? = null

    // Like disableToast, this is @Ignore, so it comes only from Gson or a parcel and is lost when
    // the row is reloaded from Room.
    @SerializedName("disable_tips")
    @Ignore
    var disableTips: String? = null

    //可以当作toast显示的短文本
    @SerializedName("disable_toast")
    @Ignore
    var disableToast: String? = null

    // Counts a null list as size 0 and requires equal sizes. It then checks that each of this
    // list's first two entries appears among the other list's first two. Entries after index 1 are
    // never compared, so ["a","b","c"] matches ["b","a","d"].
    private fun checkUidsEquals(curIds: List<String>?, otherIds: List<String>?): Boolean {

        if ((curIds?.size ?: 0) == (otherIds?.size ?: 0)) {
            val curId1 = curIds?.getOrNull(0)
            val curId2 = curIds?.getOrNull(1)
            val oId1 = otherIds?.getOrNull(0)
            val oId2 = otherIds?.getOrNull(1)

            // getOrNull yields null past the end, so two empty or null lists compare equal because
            // all four values are null.
            return (curId1 == oId1 || curId1 == oId2) && (curId2 == oId1 || curId2 == oId2)
        }
        return false
    }

    // Cache filled by getAvatarModifier. @Ignore keeps Room from trying to map it.
    @Ignore
    private val _avatarModifiers: MutableList<AvatarModifier> = mutableListOf()

    /** getAvatarModifiers(), for the callers that read it as a property. */
    val avatarModifiers: List<AvatarModifier>
        // The JvmName stops this getter's JVM name from colliding with the getAvatarModifiers()
        // function below.
        @JvmName("avatarModifiersValue") get() = getAvatarModifiers()

    // Parses only while the cache is empty and the JSON is non-blank. If the JSON is an empty
    // array, the cache stays empty and it is parsed again on every call.
    private fun getAvatarModifier(): List<AvatarModifier> {
        if (_avatarModifiers.isEmpty() && !avatarModifiersJson.isNullOrBlank()) {
            try {
                val avatarModifier: List<AvatarModifier> = GsonUtils.instance.fromJson(
                        avatarModifiersJson,
                        object : TypeToken<List<AvatarModifier>>() {}.type
                )
                // Clears the cache first so a parse can never append to entries from an earlier
                // call.
                _avatarModifiers.clear()
                _avatarModifiers.addAll(avatarModifier)

                return _avatarModifiers
            } catch (e: Exception) {
                // Blanks the JSON so later calls skip parsing and return the empty cache. This
                // changes a Room column, so the blank value is stored if the item is saved.
                avatarModifiersJson = ""
                return emptyList()
            }
        }

        return _avatarModifiers
    }

    fun getAvatarModifiers(): List<AvatarModifier> {
        return getAvatarModifier()
    }

    // Collects the integers in data's "platform_type" array, for example {"platform_type":[1,2]}
    // gives [1,2]. It returns an empty list when data is null, JSON null or lacks the key.
    fun getPlatformList(): List<Int> {
        val platformList = mutableListOf<Int>()
        if (data?.isJsonNull == true) return platformList
        try {
            val asJsonObject = data?.asJsonObject
            if (asJsonObject != null) {
                // If data is not an object or the member is not an array, the cast throws and is
                // caught. If an element is not a number, the loop stops, and the list keeps the
                // values added before it.
                asJsonObject.getAsJsonArray("platform_type")
                        ?.forEach {
                            platformList.add(it.asInt)
                        }
            }
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
        return platformList
    }

    // Returns data's "ticket_status" as an int, so {"ticket_status":2} gives 2. It falls back to 0
    // when data is null, JSON null, not an object, or lacks the key.
    fun getStatus(): Int {
        if (data?.isJsonNull == true) return 0
        var status = 0
        try {
            val asJsonObject = data?.asJsonObject
            if (asJsonObject != null) {
                asJsonObject.get("ticket_status")?.let {
                    // asInt throws on a non-numeric value. The catch then leaves status at 0.
                    status = it.asInt
                }
            }
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
        return status
    }

    // placeTop is read from the JSON key "is_top" and stored in the "place_top" column. setTop is
    // the matching setter.
    fun cancelTop() {
        placeTop = false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 比较会话是否相等
     */
    override fun equals(other: Any?): Boolean {
        // Types 2 to 7 are equal only when both items have the same type and both cids are that
        // type's fixed constant. Type 8 compares cids. Any other type compares uids and ignores
        // the other item's type, so a type 0 item with [a,b] equals a type 9 item with [b,a].
        if (other == null) return false
        if (other !is ConversationItem) {
            return false
        }
        val cid1 = cid
        val cid2 = other.cid

        val type1 = type
        val type2 = other.type

        return when (type1) {
            3 -> {
                type2 != null && type2 == 3 && cid1 == "cid_vip_helper" && cid2 == "cid_vip_helper"
            }
            4 -> {
                type2 != null && type2 == 4 && cid1 == "cid_family" && cid2 == "cid_family"
            }
            2 -> {
                type2 != null && type2 == 2 && cid1 == "cid_wishpool" && cid2 == "cid_wishpool"
            }
            5 -> {
                type2 != null && type2 == 5 && cid1 == "cid_push_message" && cid2 == "cid_push_message"
            }
            6 -> {
                type2 != null && type2 == 6 && cid1 == "cid_rec_live" && cid2 == "cid_rec_live"
            }
            7 -> {
                type2 != null && type2 == 7 && cid1 == "cid_lounge_helper" && cid2 == "cid_lounge_helper"
            }
            8 -> {
                type2 != null && type2 == 8 && cid1 == cid2
            }
            else -> checkUidsEquals(uids, other.uids)

        }
    }

    // Returns the first non-empty uid that differs from the logged-in user. It returns "" when no
    // user id is available, and null when uids is null or no uid qualifies.
    fun getTargetUid(): String? {
        val currentUid = AccountManager.currentUser?.uid

        return if (currentUid.isNullOrEmpty()) {
            ""
        } else {
            uids?.find { it.isNotEmpty() && it != currentUid }
        }
    }

    /** getUniqueKey(), for the callers that read it as a property. */
    val uniqueKey: String
        @JvmName("uniqueKeyValue") get() = getUniqueKey()

    // Types 2 to 7 overwrite localUniqueKey with their constant on every call. For any other type,
    // an existing non-empty key is kept, and a new one is computed from uids only once. Because
    // the key is cached and persisted, later changes to uids do not change it.
    override fun getUniqueKey(): String {
        if (type == 3) {
            localUniqueKey = "cid_vip_helper"
        }

        if (type == 4) {
            localUniqueKey = "cid_family"
        }

        if (type == 2) {
            localUniqueKey = "cid_wishpool"
        }

        if (type == 5) {
            localUniqueKey = "cid_push_message"
        }

        if (type == 6) {
            localUniqueKey = "cid_rec_live"
        }

        if (type == 7) {
            localUniqueKey = "cid_lounge_helper"
        }

        if (localUniqueKey.isNullOrEmpty()) {
            // 由两个uid的hash组成与顺序无关的key
            val uid1 = uids?.getOrNull(0)?.hashCode() ?: 0
            val uid2 = uids?.getOrNull(1)?.hashCode() ?: 0

            // Sorting the two hashes makes the key independent of order. If "x" hashes to 5 and
            // "y" to 3, both ["x","y"] and ["y","x"] give "3_5", and null uids give "0_0".
            localUniqueKey = "${Math.min(uid1, uid2)}_${Math.max(uid1, uid2)}"
        }

        // Never null here, since each branch above either assigns a non-empty string or finds one
        // already set.
        return localUniqueKey!!
    }

    fun getFirstLabel(): UserLabels? {
        return if (labels.isNullOrEmpty()) null else labels!![0]
    }

    // Matches equals so that equal items share a hash. Types 2 to 7 hash only the type, and type 8
    // hashes the cid.
    override fun hashCode(): Int {
        return when (type) {
            // For other types, the hash is the uid count times 31 plus the hashes of the first two
            // uids. Addition ignores order, so [a,b] and [b,a] get the same value, just as
            // checkUidsEquals treats them as equal.
            2, 3, 4, 5, 6, 7 -> type.hashCode()
            8 -> 31 * 8 + (cid?.hashCode() ?: 0)
            else -> (uids?.size ?: 0) * 31 + (uids?.getOrNull(0)?.hashCode() ?: 0) + (uids?.getOrNull(1)?.hashCode() ?: 0)
        }
    }

    fun setTop() {
        placeTop = true
    }

    // Types 0 and 9 need exactly two distinct, non-blank uids. Type 3 needs its first two uids
    // non-blank, with any size allowed. Types 2 and 4 to 8 need a non-empty cid. Any other type,
    // including null, is invalid.
    fun valid(): Boolean {
        //type:0单聊 9匿名聊天
        if (type == 0 || type == 9) {
            val uid1 = uids?.getOrNull(0)
            val uid2 = uids?.getOrNull(1)
            if (uid1.isNullOrBlank()) return false
            if (uid2.isNullOrBlank()) return false
            if (uid1 == uid2) return false
            // Checked after the uid tests, so a list whose first two entries pass but which holds
            // three uids is still rejected here.
            if (uids?.size != 2) return false
        } else if (type == 3) {
            val uid1 = uids?.getOrNull(0)
            val uid2 = uids?.getOrNull(1)
            if (uid1.isNullOrBlank()) return false
            if (uid2.isNullOrBlank()) return false
        } else if (type == 2) {
            if (cid.isNullOrEmpty()) return false
        } else if (type == 6
                || type == 4
                || type == 5
                || type == 7
                || type == 8
        ) {
            if (cid.isNullOrEmpty()) return false
        } else {
            return false
        }

        return true
    }

    // The write order must match the read order in createFromParcel exactly. Each nullable scalar
    // is written as a flag and then the value: a null type writes just 0, while type 3 writes 1
    // then 3. A Boolean value is written as 1 or 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.cid)
        dest.writeStringList(this.uids)
        if (this.type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.type!!)
        }
        if (this.membership == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.membership!!)
        }
        if (this.memberLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.memberLevel!!)
        }
        if (this.unread == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.unread!!)
        }
        if (this.timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.timestamp!!)
        }
        dest.writeString(this.summary)
        dest.writeString(this.title)
        dest.writeString(this.avatarUrl)
        dest.writeString(this.avatarModifiersJson)
        if (this.failedCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.failedCount!!)
        }
        if (this.talked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.talked!!) 1 else 0)
        }
        dest.writeInt(this.kolType)
        dest.writeInt(this.proType)
        if (this.redDot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.redDot!!) 1 else 0)
        }
        // A nullable list is written as a flag, then its size, then each element through
        // writeParcelable. The reader uses the size to know how many elements to read back.
        if (this.labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.labels!!.size)
            this.labels!!.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(this.localUniqueKey)
        dest.writeInt(if (this.placeTop) 1 else 0)
        dest.writeString(this.openUrl)
        dest.writeInt(if (this.disableSend) 1 else 0)
        dest.writeInt(if (this.pokeko) 1 else 0)
        if (this.recLiveItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.recLiveItems!!.size)
            recLiveItems!!.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(this.expandedSummary)
        dest.writeInt(this.hasReward)
        dest.writeInt(if (this.notDisplayed) 1 else 0)
        // These three body properties are written after all constructor fields. The reader
        // restores them in the same order inside apply. A null data element writes a null string
        // and reads back as null.
        dest.writeString(this.data?.toString())
        dest.writeString(this.disableTips)
        dest.writeString(this.disableToast)
    }

    // Checks cid, avatarUrl and title for blanks, in that order. It logs an analytics event naming
    // the first failing field together with the source. A summary equal to the localized
    // unknown-message string is rejected without logging.
    fun ws1004NewConversationValid(source: String): Boolean {
        if (cid.isNullOrBlank()) {
            AnalyticsTracker.logEvent("chat_conversation_manager", "filter_1004_msg", mapOf("reason" to "cid", "source_from" to source))
            return false
        } else if (avatarUrl.isNullOrBlank()) {
            AnalyticsTracker.logEvent("chat_conversation_manager", "filter_1004_msg", mapOf("reason" to "avatar_url", "source_from" to source))
            return false
        } else if (title.isNullOrBlank()) {
            AnalyticsTracker.logEvent("chat_conversation_manager", "filter_1004_msg", mapOf("reason" to "title", "source_from" to source))
            return false
        } else if (summary == App.getContext().getString(R.string.chat_unknow_msg)) {
            return false
        }

        return true
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Parcel uses to
    // rebuild instances.
    companion object CREATOR : Parcelable.Creator<ConversationItem> {
        override fun createFromParcel(parcel: Parcel): ConversationItem {
            // Kotlin evaluates arguments left to right, so each flag read and its value read
            // happen in constructor-parameter order. This order mirrors writeToParcel's writes. A
            // flag of 0 skips the value read and passes null.
            return ConversationItem(parcel.readLong(), parcel.readString(), parcel.createStringArrayList(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<UserLabels>(size).apply {
                    // Elements are read with this class's class loader. A null element throws at
                    // the !!.
                    repeat(size) { add(parcel.readParcelable(ConversationItem::class.java.classLoader)!!) }
                }
            }, parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<ConversationRecLiveItem>(size).apply {
                    repeat(size) { add(parcel.readParcelable(ConversationItem::class.java.classLoader)!!) }
                }
            }, parcel.readString(), parcel.readInt(), parcel.readInt() != 0).apply {
                // Rebuilds the JSON element from its text with Gson. A null string gives a null
                // data element.
                data = parcel.readString()?.let { GsonUtils.instance.fromJson(it, JsonElement::class.java) }
                disableTips = parcel.readString()
                disableToast = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<ConversationItem?> {
            return arrayOfNulls(size)
        }
    }
}
