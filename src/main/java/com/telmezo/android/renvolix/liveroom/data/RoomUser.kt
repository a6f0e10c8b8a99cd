/*
 * RoomUser holds one participant of a live room, filled from JSON by Gson through the serialized
 * names, plus client-side properties declared in the class body. getUserId resolves an id from the
 * top-level uid or the nested user, and getRoomPriority ranks the owner above every status value
 * up to its fixed constant. equals compares a small set of mic and status fields, while hashCode
 * and toString cover all constructor properties. Parcel round trips carry only eleven constructor
 * values, written and read in the same order; every other property comes back as its default.
 */
package com.telmezo.android.renvolix.liveroom.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.CloseRelationData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.utils.ActivityUtils

/**
 * Constructor properties feed the generated component functions and copy, but equals, hashCode and
 * toString are overridden below.
 */
data class RoomUser(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("relation")
    var relation: Int? = 0,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("sing_mic_status")
    var singMicStatus: Int? = null,
    @SerializedName("chat_mic_status")
    var chatMicStatus: Int? = null,
    @SerializedName("is_owner")
    var isOwner: Boolean = false,
    @SerializedName("num_gift_sent")
    val numGiftSent: Int = 0,
    @SerializedName("UID")
    val uid: String? = null,
    @SerializedName("extra")
    val extra: RoomUserExtra? = null,
    @SerializedName("song")
    val song: RoomUserSongStatus? = null,
    @SerializedName("in_room")
    var inRoom: Boolean? = false,
    @SerializedName("family_relation")
    val familyRelation: FamilyRelation? = null,
    @SerializedName("t_family_relation")
    val tFamilyRelation: FamilyRelation? = null,
    @SerializedName("family_name")
    val familyName: String? = null,
    @SerializedName("family")
    val family: Family? = null,
    @SerializedName("black_by_me")
    var blackByMe: Boolean = false,
    @SerializedName("xmas_cards_status")
    var xMasCardsStatus: ArrayList<Int> = arrayListOf(),
    @SerializedName("complete_cards_status")
    var completeCardsStatus: CompleteCardsStatusData? = null,
    @SerializedName("level_detail")
    var levelDetail: RoomLevel? = null,
    @SerializedName("chat_status")
    var chatStatus: Int? = null,
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("in_which_room")
    var inWhichRoom: String? = null,
    @SerializedName("close_relation")
    var closeRelation: CloseRelationData? = null,
    @SerializedName("label_text")
    var labelText: String? = null,
    @SerializedName("label_bg_color")
    var labelBgColor: String? = null,
    @SerializedName("mic_index")
    var micIndex: Int? = null,
    var isPresenter: Boolean = false
) : Parcelable {
    /** getUserId() as the property its callers read. */
    @get:JvmName("userIdValue")
    val userId: String? get() = getUserId()

    // Body properties stay outside the primary constructor, so hashCode, toString and the parcel
    // round trip never include them; Gson still fills those carrying a serialized name.
    @SerializedName("is_admin")
    var isAdmin: Boolean = false

    @SerializedName("is_in_room")
    var isInRoom: Boolean = false

    @SerializedName("is_member")
    var isMember: Boolean = false

    @SerializedName("is_singer")
    var isSinger: Boolean = false

    var hasChange: Boolean = false

    var isWhiteUid: Boolean? = null

    var matchOnChatMic: Boolean = false

    var matchPlayer: LiveMGMatchPlayer? = null

    var matchSingUid: String? = null

    var memberTag: String? = null

    @SerializedName("room_id")
    var roomId: String? = null

    // Defaults to an empty string rather than null.
    var groupHeaderName: String? = ""

    var currentPlayway: Int? = 0

    // A missing status reads as 0.
    fun getStatusOrZero(): Int {
        return status ?: 0
    }

    // The owner gets the fixed 21474836 whatever its status, e.g. an owner with status 5 ranks
    // 21474836. A non-owner ranks by status, and null counts as 0.
    fun getRoomPriority(): Int {
        return if (isOwner) {
            21474836
        } else {
            status ?: 0
        }
    }

    // The top-level uid wins, the nested user's uid is the fallback, and null comes back when both
    // are absent.
    fun getUserId(): String? {
        return uid ?: user?.uid
    }

    // Checks run in a fixed order, and an early true skips the later field comparisons.
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is RoomUser) {
            return false
        }

        // Two match players that both have no user count as equal
        if (other.matchPlayer != null && other.matchPlayer?.user == null &&
            matchPlayer != null && matchPlayer?.user == null
        ) {
            // This holds even when every other field differs.
            return true
        }

        // A RoomUser with no user is equal only to itself here, even with matching labels.
        if (other === this || (other.labelText == labelText && other.user != null)) {
            // Identity returns true at once. Otherwise labelText must match, other.user must be
            // non-null, and the six fields below must be equal. For example, two users with null
            // labels, uid "a", identical statuses and different numGiftSent compare equal, because
            // relation, isOwner, numGiftSent and uid are never compared.
            if (other !== this) {
                return (
                    other.micIndex == micIndex &&
                        other.chatMicStatus == chatMicStatus &&
                        other.chatStatus == chatStatus &&
                        other.singMicStatus == singMicStatus &&
                        other.status == status &&
                        other.user?.uid == user?.uid
                    )
            }
            return true
        } else {
            return false
        }
    }

    // Each constructor property is folded in declaration order as result = 31 * result + hash. A
    // null hashes to 0, and the Booleans isOwner, blackByMe and isPresenter add 1 or 0.
    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        result = 31 * result + (relation?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (singMicStatus?.hashCode() ?: 0)
        result = 31 * result + (chatMicStatus?.hashCode() ?: 0)
        result = 31 * result + (if (isOwner) 1 else 0)
        result = 31 * result + numGiftSent.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (song?.hashCode() ?: 0)
        result = 31 * result + (inRoom?.hashCode() ?: 0)
        result = 31 * result + (familyRelation?.hashCode() ?: 0)
        result = 31 * result + (tFamilyRelation?.hashCode() ?: 0)
        result = 31 * result + (familyName?.hashCode() ?: 0)
        result = 31 * result + (family?.hashCode() ?: 0)
        result = 31 * result + (if (blackByMe) 1 else 0)
        result = 31 * result + xMasCardsStatus.hashCode()
        result = 31 * result + (completeCardsStatus?.hashCode() ?: 0)
        result = 31 * result + (levelDetail?.hashCode() ?: 0)
        result = 31 * result + (chatStatus?.hashCode() ?: 0)
        result = 31 * result + (index?.hashCode() ?: 0)
        result = 31 * result + (inWhichRoom?.hashCode() ?: 0)
        result = 31 * result + (closeRelation?.hashCode() ?: 0)
        result = 31 * result + (labelText?.hashCode() ?: 0)
        result = 31 * result + (labelBgColor?.hashCode() ?: 0)
        result = 31 * result + (micIndex?.hashCode() ?: 0)
        result = 31 * result + (if (isPresenter) 1 else 0)
        return result
    }

    // Lists the constructor properties only.
    override fun toString(): String {
        return "RoomUser(user=$user, relation=$relation, status=$status, singMicStatus=$singMicStatus, chatMicStatus=$chatMicStatus, isOwner=$isOwner, numGiftSent=$numGiftSent, uid=$uid, extra=$extra, song=$song, inRoom=$inRoom, familyRelation=$familyRelation, tFamilyRelation=$tFamilyRelation, familyName=$familyName, family=$family, blackByMe=$blackByMe, xMasCardsStatus=$xMasCardsStatus, completeCardsStatus=$completeCardsStatus, levelDetail=$levelDetail, chatStatus=$chatStatus, index=$index, inWhichRoom=$inWhichRoom, closeRelation=$closeRelation, labelText=$labelText, labelBgColor=$labelBgColor, micIndex=$micIndex, isPresenter=$isPresenter)"
    }


    // Reads must match the write order in writeToParcel exactly: user, relation, the three status
    // Ints, the owner byte, numGiftSent, uid, extra, song, then completeCardsStatus. Every other
    // argument is a literal default, so those values are lost across a parcel.
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(RoomUserExtra::class.java.classLoader),
        parcel.readParcelable(RoomUserSongStatus::class.java.classLoader),
        false,
        null,
        null,
        null,
        null,
        false,
        arrayListOf(), // xMasCardsStatus NOT in parcel
        parcel.readParcelable(CompleteCardsStatusData::class.java.classLoader),
        null, // levelDetail
        null, // chatStatus
        null, // index
        null, // inWhichRoom
        null, // closeRelation
        null, // labelText
        null, // labelBgColor
        null, // micIndex
        false // isPresenter
    )

    // Returns 0, which declares no file descriptors in the parcelled content.
    override fun describeContents(): Int {
        return 0
    }

    // writeValue keeps a null Int distinct from 0. The parcel constructor's readValue then returns
    // null, and the as? Int cast passes it through.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeValue(relation)
        parcel.writeValue(status)
        parcel.writeValue(singMicStatus)
        parcel.writeValue(chatMicStatus)
        // Stored as 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte(if (isOwner) 1 else 0)
        parcel.writeInt(numGiftSent)
        parcel.writeString(uid)
        parcel.writeParcelable(extra, flags)
        parcel.writeParcelable(song, flags)
        parcel.writeParcelable(completeCardsStatus, flags)

        // Runs after the eleven fields. Whatever it writes comes after completeCardsStatus, and
        // the parcel constructor never reads it.
        ActivityUtils.onWriteToParcel(this, parcel)
    }

    // The Parcelable framework looks up this CREATOR to rebuild instances through the parcel
    // constructor. newArray returns an array filled with nulls.
    companion object CREATOR : Parcelable.Creator<RoomUser> {
        override fun createFromParcel(parcel: Parcel): RoomUser {
            return RoomUser(parcel)
        }

        override fun newArray(size: Int): Array<RoomUser?> {
            return arrayOfNulls(size)
        }
    }
}
