/*
 * Holds a compact user record that is stored as a Room row, parsed from JSON by Gson field names,
 * and passed between components as a Parcelable. Fields marked @Ignore travel through JSON and the
 * parcel but are not saved in the table. The status code drives checkStatus, isLogOff, isLogOffing
 * and isUnavailable, and toUser copies a subset of fields into a User.
 */
package com.telmezo.android.renvolix.data.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.toastResourceDuration

@Entity(tableName = "simple_users")
data class SimpleUser(
    @PrimaryKey @ColumnInfo(name = "uid") @SerializedName("uid") var uid: String = "",
    @ColumnInfo(name = "screen_name") @SerializedName("screen_name") var screenName: String? = null,
    @ColumnInfo(name = "avatar_url") @SerializedName("avatar_url") var avatarUrl: ImageInfo? = null,
    @ColumnInfo(name = "gender") @SerializedName("gender") var gender: Int? = 1,
    @ColumnInfo(name = "official") @SerializedName("official") var official: Boolean = false,
    @Ignore @SerializedName("avatar_modifiers") var avatarModifiers: List<AvatarModifier>? = null,
    @ColumnInfo(name = "membership") @SerializedName("membership") var membership: Int? = null,
    @ColumnInfo(name = "member_level") @SerializedName("member_level") var memberLevel: Int = 0,
    @ColumnInfo(name = "status") @SerializedName("status") var status: Int? = null,
    @ColumnInfo(name = "kol_type") @SerializedName("kol_type") var kolType: Int = 0,
    @Ignore @SerializedName("pro_type") var proType: Int = 0,
    @Ignore @SerializedName("identity_type") var identityType: Int = 0,
    @Ignore @SerializedName("tags") var tags: List<Hashtag>? = null,
    @Ignore @SerializedName("introduction") var introduction: String? = null,
    @Ignore @SerializedName("info_category") var introducationCategory: String? = null,
    @ColumnInfo(name = "update_timestamp") var updateTimestamp: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Rebuilds instances through the secondary Parcel constructor, which must read fields in
     * exactly the order writeToParcel writes them.
     */
    companion object CREATOR : Parcelable.Creator<SimpleUser> {
        override fun createFromParcel(parcel: Parcel): SimpleUser {
            return SimpleUser(parcel)
        }

        override fun newArray(size: Int): Array<SimpleUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcel encoding of membership: null is written as -1 and read back as null, so a real
     * membership of -1 also comes back as null.
     */
    private val membershipInt: Int
        get() = membership ?: -1

    /**
     * Returns true for any status other than 1 or 2, including null; for 1 (the isLogOffing state)
     * or 2 (the isLogOff state) it shows a toast with the matching string and returns false.
     */
    fun checkStatus(context: Context): Boolean {
        when {
            status == 1 -> {
                context.toastResourceDuration(R.string.str_user_logoff_tip2)
                return false
            }
            status == 2 -> {
                context.toastResourceDuration(R.string.str_user_logoff_tip)
                return false
            }
            else -> return true
        }
    }

    /**
     * Copies only the shared fields; proType, tags, introduction, introducationCategory and
     * updateTimestamp are dropped, and a null screenName becomes an empty string.
     */
    fun toUser(): User {
        return User(
            uid = uid,
            screenName = screenName ?: "",
            avatarUrl = avatarUrl,
            gender = gender,
            official = official,
            avatarModifiers = avatarModifiers,
            membership = membership,
            memberLevel = memberLevel,
            kolType = kolType,
            identityType = identityType,
            status = status
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Identity is the uid alone, so two records with the same uid but different names or status
     * compare equal; hashCode uses the same key.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is SimpleUser && (other === this || other.uid == uid)
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    /** isLogOff(), for the callers that read it as a property. */
    val isLogOff: Boolean
        /**
         * The JvmName keeps this getter from clashing with the isLogOff() function, which would
         * otherwise have the same JVM signature.
         */
        @JvmName("isLogOffValue") get() = isLogOff()

    fun isLogOff(): Boolean {
        return status != null && status == 2
    }

    /** isLogOffing(), for the callers that read it as a property. */
    val isLogOffing: Boolean
        /**
         * Renamed for the same JVM signature reason as isLogOffValue.
         */
        @JvmName("isLogOffingValue") get() = isLogOffing()

    fun isLogOffing(): Boolean {
        return status != null && status == 1
    }

    /**
     * True for status 1 or 2, the union of isLogOffing and isLogOff.
     */
    fun isUnavailable(): Boolean {
        return status == 1 || status == 2
    }

    /**
     * Reads fields in writeToParcel order; gender goes through readValue so null survives, while
     * status is read as a plain Int, so a null status written as 0 arrives as 0, which every
     * status check treats like null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readParcelable(ImageInfo::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(AvatarModifier.CREATOR),
        parcel.readInt().takeIf { it != -1 },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(Hashtag.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun toString(): String {
        return "SimpleUser(uid=$uid, screenName=$screenName, avatarUrl=$avatarUrl, gender=$gender, official=$official, avatarModifiers=$avatarModifiers, membership=$membership, memberLevel=$memberLevel, status=$status, kolType=$kolType, proType=$proType, identityType=$identityType, tags=$tags, introduction=$introduction, introducationCategory=$introducationCategory, updateTimestamp=$updateTimestamp)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(screenName)
        parcel.writeParcelable(avatarUrl, flags)
        parcel.writeValue(gender)
        // Boolean stored as one byte; the reader treats any nonzero byte as true.
        parcel.writeByte(if (official) 1 else 0)
        parcel.writeTypedList(avatarModifiers)
        parcel.writeInt(membershipInt)
        parcel.writeInt(memberLevel)
        parcel.writeInt(status ?: 0)
        parcel.writeInt(kolType)
        parcel.writeInt(proType)
        parcel.writeInt(identityType)
        parcel.writeTypedList(tags)
        parcel.writeString(introduction)
        parcel.writeString(introducationCategory)
        parcel.writeLong(updateTimestamp)

        ActivityUtils.writeExtras(this, parcel)
    }
}
