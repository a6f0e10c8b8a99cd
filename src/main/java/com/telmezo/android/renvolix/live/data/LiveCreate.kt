/*
 * Carries live-room creation data whose fields map to JSON keys through Gson's SerializedName, and
 * can be passed between Android components as a Parcelable. writeToParcel writes every field in
 * one fixed order and CREATOR.createFromParcel reads them back in exactly that order, so any
 * added, removed or reordered field must be changed in both places at once. Nullable Boolean and
 * Int fields take two ints in the parcel, a presence flag and then the value, so null survives the
 * round trip.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming or removing the class, which Gson needs because it
 * finds the fields by reflection.
 */
@Keep
data class LiveCreate(
        @SerializedName("client_id")
        var client_id: String,
        @SerializedName("name")
        var name: String?,
        @SerializedName("notice")
        var notice: String?,
        @SerializedName("background")
        var background: String?,
        @SerializedName("push")
        var push: Boolean? = true,
        @SerializedName("live_mode")
        var live_mode: Int,
        @SerializedName("cover")
        var cover: String?,
        @SerializedName("room_tags")
        var roomTags: List<String>?,
        @SerializedName("share_channel")
        var shareChannel: Int = 0,
        @SerializedName("toast")
        var toast: String? = null,
        @SerializedName("need_audit")
        var needAudit: Boolean? = null,
        @SerializedName("close_video_clip")
        var closeVideoClip: Int? = null,
        @SerializedName("has_live_exp")
        var hasLiveExperience: Boolean? = true,
        @SerializedName("cover_audit_quality")
        var coverAuditQuality: String? = null,
        @SerializedName("cover_audit_quality_description")
        var coverAuditQualityDescription: CoverAuditQualityDescription? = null,
        @SerializedName("public_range")
        var publicRange: Int = 0,
        @SerializedName("avatar_origin")
        var avatarOrigin: Int = AVATAR_ORIGIN_TYPE_NONE,
        @SerializedName("is_avatar")
        var isAvatar: Int = 0,
        /** The cover the avatar live starts with (the avatar screen sends 1); null when not chosen. */
        @SerializedName("selected_cover")
        var selectedCover: Int? = null
) : Parcelable {
    // A nullable String is written directly because writeString records null itself. The nullable
    // Boolean and Int fields need the explicit presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(client_id)
        writeString(name)
        writeString(notice)
        writeString(background)
        // For example, push = false writes 1 and then 0, push = true writes 1 and then 1, and push
        // = null writes a single 0 with no value after it.
        if (push == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (push == true) 1 else 0)
        }
        writeInt(live_mode)
        writeString(cover)
        // writeStringList marks a null list so that createStringArrayList on the reading side
        // gives back null rather than an empty list.
        writeStringList(roomTags)
        writeInt(shareChannel)
        writeString(toast)
        if (needAudit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (needAudit == true) 1 else 0)
        }
        if (closeVideoClip == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(closeVideoClip ?: 0)
        }
        if (hasLiveExperience == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (hasLiveExperience == true) 1 else 0)
        }
        writeString(coverAuditQuality)
        // The nested object is written with its own class name, so reading it back needs a class
        // loader that can find CoverAuditQualityDescription.
        writeParcelable(coverAuditQualityDescription, flags)
        writeInt(publicRange)
        writeInt(avatarOrigin)
        writeInt(isAvatar)
        if (selectedCover == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(selectedCover ?: 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveCreate> {
            // Constructor arguments are evaluated top to bottom, which keeps the reads in the same
            // order as the writes.
            override fun createFromParcel(parcel: Parcel): LiveCreate = with(parcel) {
                LiveCreate(
                        client_id = readString()!!,
                        name = readString(),
                        notice = readString(),
                        background = readString(),
                        push = if (readInt() == 0) null else readInt() != 0,
                        live_mode = readInt(),
                        cover = readString(),
                        roomTags = createStringArrayList(),
                        shareChannel = readInt(),
                        toast = readString(),
                        needAudit = if (readInt() == 0) null else readInt() != 0,
                        closeVideoClip = if (readInt() == 0) null else readInt(),
                        hasLiveExperience = if (readInt() == 0) null else readInt() != 0,
                        coverAuditQuality = readString(),
                        coverAuditQualityDescription = readParcelable(LiveCreate::class.java.classLoader),
                        publicRange = readInt(),
                        avatarOrigin = readInt(),
                        isAvatar = readInt(),
                        selectedCover = if (readInt() == 0) null else readInt()
                )
            }

            // The Parcelable contract uses this to size arrays of LiveCreate, and every slot
            // starts as null.
            override fun newArray(size: Int): Array<LiveCreate?> = arrayOfNulls(size)

        }
    }

}
