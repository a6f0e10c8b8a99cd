/*
 * Holds one room's data as parsed from JSON by Gson, keyed by the SerializedName annotations, and
 * lets it be passed through an Android Parcel. writeToParcel writes a fixed subset of the fields
 * in one order, and the Parcel constructor reads them back in that same order, so the two lists
 * must change together. A few helpers answer questions about the parsed data: whether anonymous
 * entry is allowed, whether the extras carry a usable label image, and whether the room has both
 * an id and an owner id. The CARRIAGE_STATE constants are plain Int codes kept beside the class.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.live.data.ExtraMoreData
import com.telmezo.android.renvolix.liveroom.data.PetInfoFeed
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.SdkConfig
import com.telmezo.android.renvolix.utils.ActivityUtils

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses. Keys missing from the JSON therefore keep these defaults, such as -1 for liveMode and
 * eventHourRank. The mode parameter has no annotation, so Gson matches it by its field name.
 * Because this is a data class, equals and hashCode compare subAuthArr by array reference, not by
 * its contents.
 */
data class RoomInfo(
        @SerializedName("bg_url")
        var bgUrl: String? = null,
        @SerializedName("real_bg_url")
        var realBgUrl: String? = null,
        @SerializedName("notice")
        var roomDesc: String? = null,
        @SerializedName("name")
        var roomName: String? = null,
        @SerializedName("room_id")
        var roomId: String? = null,
        @SerializedName("sdk_id")
        var sdkId: String? = null,
        @SerializedName("open_url")
        var openUrl: String? = null,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("auth_policy")
        var authPolicy: Int = 0,
        @SerializedName("sub_auth_arr")
        var subAuthArr: IntArray? = null,
        @SerializedName("owner")
        var owner: User? = null,
        @SerializedName("anonymous_join")
        var anonymousJoin: Boolean = false,
        @SerializedName("effect_url")
        var effectUrl: String? = null,
        @SerializedName("remain_time")
        var remainTime: Long = 0,
        @SerializedName("uptime")
        var uptime: Long = 0,
        @SerializedName("is_mute")
        var isMute: Boolean = false,
        @SerializedName("current")
        var current: RoomCurrent? = null,
        @SerializedName("sdk_config")
        var sdkConfig: SdkConfig? = null,
        @SerializedName("current_song")
        var currentSong: Song? = null,
        @SerializedName("friends")
        var friends: List<User>? = null,
        @SerializedName("top_users")
        var topUsers: List<User>? = null,
        @SerializedName("notice_name")
        var noticeName: String? = null,
        @SerializedName("notice_full_name")
        var noticeFullName: String? = null,
        @SerializedName("event_tag")
        var eventTag: String? = null,
        @SerializedName("live_mode")
        var liveMode: Int = -1,
        @SerializedName("cover")
        var coverUrl: String? = null,
        @SerializedName("is_active")
        var isActive: Boolean = false,
        @SerializedName("relation")
        var relation: Int? = 0,
        @SerializedName("current_online")
        var currentOnline: Int? = 0,
        @SerializedName("room_type")
        var roomType: Int? = 0,
        @SerializedName("streamer_tag")
        var streamerTag: String? = null,
        @SerializedName("event_hour_rank")
        var eventHourRank: Int? = -1,
        @SerializedName("band_tag")
        var bandTag: String? = null,
        @SerializedName("rooms")
        var rooms: List<FamilyRoom>? = null,
        @SerializedName("reason")
        var reason: Reason? = null,
        @SerializedName("family")
        var family: Family? = null,
        @SerializedName("label")
        var label: RoomInfoLabelData? = null,
        @SerializedName("left_label")
        var leftLabel: RoomInfoLabelData? = null,
        @SerializedName("room_tags")
        var roomTags: List<String>? = null,
        @SerializedName("is_first_nice")
        var isFirstNice: Boolean? = null,
        @SerializedName("extras")
        val extras: ExtraMoreData? = null,
        @SerializedName("carriage_info")
        var carriageInfo: CarriageInfoData? = null,
        @SerializedName("cover_url")
        val coverUrlStr: String? = null,
        @SerializedName("log_extra")
        var serverLogExtra: String? = null,
        @SerializedName("lg_lvl")
        var ktvLevel: Int? = null,
        @SerializedName("level_new")
        val levelNew: Int? = null,
        @SerializedName("use_level_new")
        val useLevelNew: Boolean? = null,
        @SerializedName("level_detail")
        var levelDetail: RoomLevel? = null,
        @SerializedName("lid")
        var lid: String? = null,
        @SerializedName("feed_type_str")
        var feedTypeStr: String? = null,
        @SerializedName("match_text")
        var matchText: String? = null,
        @SerializedName("play_way_type")
        val playWayType: Int? = null,
        @SerializedName("pet_info")
        val petInfo: PetInfoFeed? = null,
        @SerializedName("room_sub_type") var roomSubType : Int = 0,
        @SerializedName("lounge_mode_info") var loungeModeInfo: RoomInfoLabelData? = null,
        @SerializedName("social_game_info") var socialGameInfo: RoomInfoLabelData? = null,
        @SerializedName("custom_cover") var customCover: String? = null,
        var mode: Int? = 0
) : Parcelable {
    // Fields not written by writeToParcel keep their defaults
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createIntArray(),
            parcel.readParcelable(User::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readString(),
            liveMode = parcel.readInt(),
            coverUrl = parcel.readString(),
            isActive = parcel.readInt() != 0,
            relation = parcel.readInt(),
            currentOnline = parcel.readInt(),
            roomType = parcel.readInt(),
            streamerTag = parcel.readString(),
            eventHourRank = parcel.readInt(),
            bandTag = parcel.readString(),
            rooms = parcel.createTypedArrayList(FamilyRoom.CREATOR),
            reason = parcel.readParcelable(Reason::class.java.classLoader),
            family = parcel.readParcelable(Family::class.java.classLoader),
            roomTags = parcel.createStringArrayList(),
            extras = parcel.readParcelable(ExtraMoreData::class.java.classLoader),
            carriageInfo = parcel.readParcelable(CarriageInfoData::class.java.classLoader),
            coverUrlStr = parcel.readString(),
            ktvLevel = parcel.readInt(),
            levelDetail = parcel.readParcelable(RoomLevel::class.java.classLoader),
            lid = parcel.readString(),
            feedTypeStr = parcel.readString(),
            playWayType = parcel.readInt(),
            roomSubType = parcel.readInt(),
            loungeModeInfo = parcel.readParcelable(RoomInfoLabelData::class.java.classLoader),
            socialGameInfo = parcel.readParcelable(RoomInfoLabelData::class.java.classLoader),
            customCover = parcel.readString(),
            mode = parcel.readInt())

    // Entry without login is allowed exactly when the server sent anonymous_join as true; a
    // missing key leaves it false.
    fun allowUnloginEnter(): Boolean = anonymousJoin

    // Zero tells Android that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // True only when the label image exists and both its sides are positive. The elvis operator
    // binds tighter than the comparison, so a null width or height counts as 0 and fails the
    // check. For example, width 120 with height 0 gives false, and width 120 with height 80 gives
    // true.
    fun hasLabelV2() = extras?.labelInfo?.image != null && extras?.labelInfo?.image?.width?:0 > 0 && extras?.labelInfo?.image?.height?:0 > 0
    /** isValid(), for the callers that read it as a property. */
    val isValid: Boolean
        // On the JVM this getter would also be named isValid(), which would clash with the
        // function below. JvmName renames it to isValidValue, while Kotlin callers still read it
        // as isValid.
        @JvmName("isValidValue") get() = isValid()

    // A room counts as valid only with a non-empty roomId, a non-null owner and a non-empty owner
    // uid, so a room whose owner has an empty uid is invalid even when it has an id.
    fun isValid(): Boolean = !roomId.isNullOrEmpty() && owner != null && !owner!!.uid.isNullOrEmpty()
    // Each write here must match, by position and type, the read at the same position in the
    // Parcel constructor; inserting, dropping or swapping one line shifts every later value.
    // Booleans are written as 1 or 0 and come back through the != 0 test.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgUrl)
        dest.writeString(realBgUrl)
        dest.writeString(roomDesc)
        dest.writeString(roomName)
        dest.writeString(roomId)
        dest.writeString(sdkId)
        dest.writeString(openUrl)
        dest.writeInt(type)
        dest.writeInt(authPolicy)
        dest.writeIntArray(subAuthArr)
        dest.writeParcelable(owner, flags)
        dest.writeInt(if (anonymousJoin) 1 else 0)
        dest.writeString(effectUrl)
        dest.writeInt(liveMode)
        dest.writeString(coverUrl)
        dest.writeInt(if (isActive) 1 else 0)
        // Nullable Ints are written with a fallback because writeInt takes no null, so null does
        // not survive a round trip: a null relation, currentOnline or roomType reads back as 0.
        dest.writeInt(relation ?: 0)
        dest.writeInt(currentOnline ?: 0)
        dest.writeInt(roomType ?: 0)
        dest.writeString(streamerTag)
        // The fallback of -1 here equals the declared default, so a room with no rank reads back
        // the same as one built without the key.
        dest.writeInt(eventHourRank ?: -1)
        dest.writeString(bandTag)
        // A null rooms list is written as a marker and read back as null by createTypedArrayList,
        // which rebuilds each element through FamilyRoom.CREATOR.
        dest.writeTypedList(rooms)
        dest.writeParcelable(reason, flags)
        dest.writeParcelable(family, flags)
        dest.writeStringList(roomTags)
        dest.writeParcelable(extras, flags)
        dest.writeParcelable(carriageInfo, flags)
        dest.writeString(coverUrlStr)
        // ktvLevel defaults to null but is written as -1, so after a round trip a room that had no
        // level reports -1 instead of null.
        dest.writeInt(ktvLevel ?: -1)
        dest.writeParcelable(levelDetail, flags)
        dest.writeString(lid)
        dest.writeString(feedTypeStr)
        // playWayType and mode follow the same rule with 0, so a null value comes back as 0.
        dest.writeInt(playWayType ?: 0)
        dest.writeInt(roomSubType)
        dest.writeParcelable(loungeModeInfo,flags)
        dest.writeParcelable(socialGameInfo,flags)
        dest.writeString(customCover)
        dest.writeInt(mode?:0)
        ActivityUtils.writeToParcel(this, dest)
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when it unparcels a RoomInfo. createFromParcel simply delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<RoomInfo> {
        override fun createFromParcel(parcel: Parcel): RoomInfo {
            return RoomInfo(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel then fills when
         * it reads an array of rooms.
         */
        override fun newArray(size: Int): Array<RoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The four codes cover each pairing of whether the carriage is opened and whether the mic is on,
 * from 1 (both) to 4 (neither).
 */
const val CARRIAGE_STATE_1 = 1 //已经开厢在开麦

const val CARRIAGE_STATE_2 = 2// 已经开厢不在开麦

const val CARRIAGE_STATE_3 = 3// 未开厢在开麦

const val CARRIAGE_STATE_4 = 4//未开厢不在开麦
