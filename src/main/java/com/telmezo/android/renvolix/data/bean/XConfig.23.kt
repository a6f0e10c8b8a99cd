/*
 * Holds the login settings that Gson maps from JSON by the keys in each SerializedName annotation,
 * with a nested Login for sign-in options and a LoginGuideConfig that describes a guide task. The
 * default values apply when these classes are built from Kotlin without those arguments.
 * LoginGuideConfig can also travel between Android components as a Parcelable: writeToParcel
 * writes its fields in a fixed order, and the Parcel constructor, called from CREATOR, reads them
 * back in that same order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The login value is typed as non-null, so Kotlin callers treat it as always present.
 */
data class XConfig(
    @SerializedName("login")
    val login: Login
) {

    /**
     * regexEmail is nullable, so JSON can set it to null. Each pinner entry holds "sha256/"
     * followed by base64 text. The unsupported version list defaults to a single code.
     */
    data class Login(
        @SerializedName("google_auth_client_id")
        val googleClientId: String = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
        @SerializedName("google_auth_enable")
        val googleAuthEnable: Boolean = true,
        @SerializedName("regex_email")
        val regexEmail: String? = "%5e(%3f%3a%5ba-z0-9!%23%24%25%26%27*%2b%2f%3d%3f%5e_%60+%2b+%22%60%22+%2b+%60%7b%7c%7d%7e-%5d%2b(%3f%3a%5c.%5ba-z0-9!%23%24%25%26%27*%2b%2f%3d%3f%5e_%60+%2b+%22%60%22+%2b+%60%7b%7c%7d%7e-%5d%2b)*%7c%22(%3f%3a%5b%5cx01-%5cx08%5cx0b%5cx0c%5cx0e-%5cx1f%5cx21%5cx23-%5cx5b%5cx5d-%5cx7f%5d%7c%5c%5c%5b%5cx01-%5cx09%5cx0b%5cx0c%5cx0e-%5cx7f%5d)*%22)%40(%3f%3a(%3f%3a%5ba-z0-9%5d(%3f%3a%5ba-z0-9-%5d*%5ba-z0-9%5d)%3f%5c.)%2b%5ba-z0-9%5d(%3f%3a%5ba-z0-9-%5d*%5ba-z0-9%5d)%3f%7c%5c%5b(%3f%3a(%3f%3a25%5b0-5%5d%7c2%5b0-4%5d%5b0-9%5d%7c%5b01%5d%3f%5b0-9%5d%5b0-9%5d%3f)%5c.)%7b3%7d(%3f%3a25%5b0-5%5d%7c2%5b0-4%5d%5b0-9%5d%7c%5b01%5d%3f%5b0-9%5d%5b0-9%5d%3f%7c%5ba-z0-9-%5d*%5ba-z0-9%5d%3a(%3f%3a%5b%5cx01-%5cx08%5cx0b%5cx0c%5cx0e-%5cx1f%5cx21-%5cx5a%5cx53-%5cx7f%5d%7c%5c%5c%5b%5cx01-%5cx09%5cx0b%5cx0c%5cx0e-%5cx7f%5d)%2b)%5c%5d)%24",
        @SerializedName("unsupport_twitter_version_code")
        val unsupportTwitterVersionCode: List<Int> = arrayListOf(29540000),
        @SerializedName("twitter_auth_certificate_mode")
        val twitterAuthCertificateMode: Int = 2,
        @SerializedName("twitter_auth_certificate_pinner_list")
        val twitterAuthCertificatePinnerList: ArrayList<String> = arrayListOf(
            "sha256/1I95D31HSlI7cNlz57pctxFX7ZF+YkhYySMKuxifkJ0=",
            "sha256/Wec45nQiFwKvHtuHxSAMGkt19k+uPSw9JlEkxhvYPHk=",
            "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
        ),
        @SerializedName("twitter_share_mode")
        val twitterShareMode: Int = 1
    )

    /**
     * Nothing in XConfig refers to this type; it is a separate Parcelable model.
     */
    data class LoginGuideConfig(
        @SerializedName("id")
        val id: Long = 0L, //任务Id值
        @SerializedName("user_group")
        val userGroup: Int = 0,   //推荐人群
        @SerializedName("title")
        val title: String? = null, //任务标题
        @SerializedName("content")
        val content: String? = null,  //任务内容
        @SerializedName("gift_number")
        val giftNumber: Int? = null,  //领取礼物编号
        @SerializedName("duration")
        val duration: Long = 0L,  //背景时长
        @SerializedName("start_date")
        val startDate: Long = 0L, //任务开始时间
        @SerializedName("end_date")
        val endDate: Long = 0L, //任务结束时间
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("score_songs")
        val scoreSongs: Int = 9999,
        @SerializedName("effect_install_start_time")
        val effectInstallStartTime: Long = 0L,
        @SerializedName("show_group")
        val showGroup: List<String>? = null
    ) : Parcelable {

        // showGroup is not parcelled; it is left at its default
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong()
        )

        // The write order must match the read order in the Parcel constructor field for field,
        // since a Parcel has no keys and one misplaced call shifts every later value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeInt(userGroup)
            parcel.writeString(title)
            parcel.writeString(content)
            // writeValue records a type tag, so a null giftNumber survives the trip and comes back
            // as null through readValue and the as? Int cast.
            parcel.writeValue(giftNumber)
            parcel.writeLong(duration)
            parcel.writeLong(startDate)
            parcel.writeLong(endDate)
            parcel.writeString(icon)
            parcel.writeInt(scoreSongs)
            parcel.writeLong(effectInstallStartTime)
        }

        // Returns 0 because no file descriptors are written.
        override fun describeContents(): Int {
            return 0
        }

        // Android looks up a Parcelable's creator through the field named CREATOR, so this
        // companion keeps that name.
        companion object CREATOR : Parcelable.Creator<LoginGuideConfig> {
            override fun createFromParcel(parcel: Parcel): LoginGuideConfig {
                return LoginGuideConfig(parcel)
            }

            /**
             * Returns an array of nulls of the given length; for example, size 3 gives [null,
             * null, null], for the framework to fill.
             */
            override fun newArray(size: Int): Array<LoginGuideConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
