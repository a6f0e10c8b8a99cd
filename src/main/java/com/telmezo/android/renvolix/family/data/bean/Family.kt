/*
 * Maps a family record from JSON through Gson field names and flattens it into an Android Parcel
 * and back. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel carries no field names. The companion object is named CREATOR so that it
 * serves as the static factory Android uses to rebuild instances. Null numeric fields are written
 * as 0, so they come back as 0, and isCheckedForMv is not parcelled, so it reads back as false.
 */
package com.telmezo.android.renvolix.family.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserLabels
import com.telmezo.android.renvolix.utils.ActivityUtils

data class Family(
    @SerializedName("family_id")
    val familyId: Long? = null,
    @SerializedName("family_type")
    val familyType: Int? = null,
    @SerializedName("artist_id")
    val artistId: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: ImageInfo? = null,
    @SerializedName("cell_count")
    var cellCount: Long? = null,
    @SerializedName("creator")
    val creator: User? = null,
    @SerializedName("admin_count")
    val adminCount: Long? = null,
    @SerializedName("moment_count")
    var momentCount: Long? = null,
    @SerializedName("apply_status")
    var applyStatus: Int? = null,
    @SerializedName("badge")
    var badge: UserLabels? = null,
    @SerializedName("large_badge")
    var largeBadge: UserLabels? = null,
    @SerializedName("flag")
    var flag: FamilyFlag? = null,
    @SerializedName("artist")
    var artist: ArtistInfo? = null,
    var isCheckedForMv: Boolean = false
) : Parcelable {
    /**
     * Holding the constants here makes them reachable as Family.TYPE_OFFICIAL,
     * Family.STATUS_TYPE_APPLIED and so on.
     */
    companion object CREATOR : Parcelable.Creator<Family> {
        const val TYPE_NORMAL = 0
        const val TYPE_OFFICIAL = 1
        const val STATUS_TYPE_NOT_APPLY = 0
        const val STATUS_TYPE_APPLIED = 1

        override fun createFromParcel(parcel: Parcel): Family {
            return Family(parcel)
        }

        override fun newArray(size: Int): Array<Family?> {
            // Returns size empty slots for the caller to fill, e.g. size 3 gives [null, null,
            // null].
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the writeToParcel order; if either list shifts, every later field reads the
     * wrong bytes. readLong and readInt return plain numbers, so a familyId written from null
     * comes back as 0L.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<ImageInfo>(ImageInfo::class.java.classLoader),
        parcel.readLong(),
        parcel.readParcelable<User>(User::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readParcelable<UserLabels>(UserLabels::class.java.classLoader),
        parcel.readParcelable<UserLabels>(UserLabels::class.java.classLoader),
        parcel.readParcelable<FamilyFlag>(FamilyFlag::class.java.classLoader)
    )

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each ?: 0 writes a null number as 0, since a primitive write cannot hold null; e.g. a
        // null applyStatus is read back as 0.
        dest.writeLong(familyId ?: 0)
        dest.writeInt(familyType ?: 0)
        dest.writeLong(artistId ?: 0)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeParcelable(avatarUrl, flags)
        dest.writeLong(cellCount ?: 0)
        dest.writeParcelable(creator, flags)
        dest.writeLong(adminCount ?: 0)
        dest.writeLong(momentCount ?: 0)
        dest.writeInt(applyStatus ?: 0)
        dest.writeParcelable(badge, flags)
        dest.writeParcelable(largeBadge, flags)
        dest.writeParcelable(flag, flags)
        ActivityUtils.writeTo(this, dest)
    }

}
