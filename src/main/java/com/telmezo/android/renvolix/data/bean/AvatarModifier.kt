/*
 * Holds one avatar decoration that Gson maps from JSON and that is passed between components
 * through a Parcel. Identity rests on the id alone. The type code drives the trial and member-day
 * checks. The companion rebuilds instances from a Parcel and converts lists to and from JSON
 * without throwing. Writing and reading a Parcel must use the same field order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils

data class AvatarModifier(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var image: String? = null,
    @SerializedName("frame_ratio")
    var frameRatio: PendantFrameRatio? = null,
    // 1=试用 3=会员日
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("localPath")
    var localPath: String? = null,
    @SerializedName("member_level")
    var memberLevel: Int? = 0
) : Parcelable {
    /**
     * These flags sit outside the constructor, so a copy rebuilt by the Parcel constructor always
     * starts with both false.
     */
    var isPreviewing: Boolean = false
    var isUsing: Boolean = false

    /** isForMemberDay(), for the callers that read it as a property. */
    val isForMemberDay: Boolean
        /**
         * The JvmName keeps this getter from clashing on the JVM with the isForMemberDay()
         * function of the same signature.
         */
        @JvmName("isForMemberDayValue") get() = isForMemberDay()

    fun isForMemberDay(): Boolean {
        return type == 3
    }

    /**
     * Only the id is compared, so two instances with the same id but different names are equal,
     * and two with a null id are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AvatarModifier) return false
        return this.id == other.id
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating null ids as equal.
        return id?.hashCode() ?: 0
    }

    /** isTrial(), for the callers that read it as a property. */
    val isTrial
        @JvmName("isTrialValue") get() = isTrial()

    /**
     * This is true only for type 1, so a null type gives false.
     */
    fun isTrial() = type?.takeIf { it == 1 } != null

    override fun toString(): String {
        return "AvatarModifier(id=$id, name=$name, image=$image, frameRatio=$frameRatio, type=$type, localPath=$localPath, memberLevel=$memberLevel)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nulls are written as 0 or empty strings, so after a round trip a null id comes back as 0 and
     * no longer equals an instance whose id is still null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id ?: 0)
            writeString(name ?: "")
            writeString(image ?: "")
            writeParcelable(frameRatio, flags)
            writeInt(type ?: 0)
            writeString(localPath ?: "")
            writeInt(memberLevel ?: 0)
            ActivityUtils.writeExtras(this@AvatarModifier, this)
        }
    }

    companion object CREATOR : Parcelable.Creator<AvatarModifier> {
        override fun createFromParcel(parcel: Parcel): AvatarModifier {
            return AvatarModifier(parcel)
        }

        override fun newArray(size: Int): Array<AvatarModifier?> {
            return arrayOfNulls(size)
        }

        /**
         * Any exception from Gson, including one from malformed JSON, is caught, and the list
         * comes back empty.
         */
        @JvmStatic
        fun jsonToList(json: String): List<AvatarModifier> {
            return ArrayList<AvatarModifier>().apply {
                try {
                    addAll(
                        GsonUtils.getInstance().fromJson(
                            json,
                            object : TypeToken<List<AvatarModifier>>() {}.type
                        )
                    )
                } catch (e: Exception) {

                }
            }
        }

        /**
         * If serialization throws, the builder stays empty and an empty string is returned.
         */
        fun listToJson(list: List<AvatarModifier>): String {
            return StringBuilder().apply {
                try {
                    append(GsonUtils.getInstance().toJson(list))
                } catch (e: Exception) {

                }
            }.toString()
        }
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them, so a type written as 0
     * comes back as 0, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PendantFrameRatio::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
    )
}
