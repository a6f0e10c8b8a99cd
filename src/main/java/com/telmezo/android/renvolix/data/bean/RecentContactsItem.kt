/*
 * Holds one recent-contact user record that Gson fills from the JSON keys below, and that can be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, called by CREATOR, reads them back in that same order. The
 * status field decides both isLogOff and isLogOffing, and each is offered as a method and as a
 * property.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class RecentContactsItem(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: ImageInfo? = null,
    @SerializedName("screen_name")
    var screenName: String? = null,
    @SerializedName("song_count")
    var songCount: Int? = null,
    @SerializedName("follower_count")
    var followerCount: Int? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("official")
    var official: Boolean? = null,
    @SerializedName("kol_type")
    var kolType: Int? = 0,
    @SerializedName("gender")
    var gender: Int? = null,
    @SerializedName("family_can_invite")
    var familyCanInvite: Boolean? = null,
    @SerializedName("can_invite")
    var canInvite: Boolean? = null,
    @SerializedName("membership")
    var membership: Int? = null,
    var sendText: String? = null
) : Parcelable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the parcel, and is
     * false again after unparcelling.
     */
    var isSelected = false

    /**
     * Each read must match writeToParcel one for one, or later fields get shifted values; nullable
     * Int and Boolean go through readValue so that a null survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(ImageInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    /** isLogOff(), for the callers that read it as a property. */
    val isLogOff: Boolean
        /**
         * The JvmName gives this getter its own JVM name, so it does not clash with the isLogOff()
         * method, which has the same signature.
         */
        @JvmName("isLogOffValue") get() = isLogOff()

    // status 2: account has been deleted
    fun isLogOff(): Boolean {
        return status == 2
    }

    /** isLogOffing(), for the callers that read it as a property. */
    val isLogOffing: Boolean
        @JvmName("isLogOffingValue") get() = isLogOffing()

    // status 1: account deletion in progress
    fun isLogOffing(): Boolean {
        return status == 1
    }

    /**
     * Keep this order in step with the Parcel constructor; adding a field means adding it at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeParcelable(avatarUrl, flags)
        parcel.writeString(screenName)
        parcel.writeValue(songCount)
        parcel.writeValue(followerCount)
        parcel.writeValue(status)
        parcel.writeValue(official)
        parcel.writeValue(kolType)
        parcel.writeValue(gender)
        parcel.writeValue(familyCanInvite)
        parcel.writeValue(canInvite)
        parcel.writeValue(membership)
        parcel.writeString(sendText)
        ActivityUtils.onParcelWritten(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentContactsItem> {
        override fun createFromParcel(parcel: Parcel): RecentContactsItem {
            return RecentContactsItem(parcel)
        }

        /**
         * Every slot starts as null until the framework fills it.
         */
        override fun newArray(size: Int): Array<RecentContactsItem?> {
            return arrayOfNulls(size)
        }
    }

}
