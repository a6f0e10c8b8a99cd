/*
 * Holds a silver-coin reward parsed from JSON by the Gson field names, and carries it between
 * Android components through a Parcel. writeToParcel and the private Parcel constructor must
 * handle fields in exactly the same order. CREATOR is what the framework calls to rebuild the
 * object. advanceRewards gets a presence flag before its size, so a null list and an empty list
 * stay distinct after the round trip.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SilverCoinRewardData(
    @SerializedName("title")
    val title: String,
    @SerializedName("rewards")
    val rewards: List<SilverCoinRewardItemData>,
    @SerializedName("advance_rewards")
    val advanceRewards: List<SilverCoinRewardItemData>?,
    @SerializedName("is_first")
    val isFirst: Boolean,
    @SerializedName("open_url")
    val openUrl: String?,
    @SerializedName("task_name")
    val taskName: String?,
    @SerializedName("ad_silver_reward_count")
    val adSilverRewardCount: Int, // 广告银币数量
    @SerializedName("pic")
    val pic: ImageInfo? = null,
    @SerializedName("pic_Light")
    val picLight: ImageInfo? = null
) : Parcelable {
    // Lists are stored as a size followed by the items, without per-item null markers
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { SilverCoinRewardItemData.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) {
            // A 0 flag means the writer saw a null advanceRewards, so null is restored instead of
            // an empty list.
            null
        } else {
            List(parcel.readInt()) { SilverCoinRewardItemData.CREATOR.createFromParcel(parcel) }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(SilverCoinRewardData::class.java.classLoader),
        parcel.readParcelable(SilverCoinRewardData::class.java.classLoader)
    )

    /**
     * The write order is title, the rewards size and items, the advance flag with its size and
     * items, isFirst, openUrl, taskName, the ad count, pic and then picLight. The constructor must
     * mirror this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(rewards.size)
        for (data in rewards) {
            // Items are written inline and not through writeParcelable, so no class name is
            // stored. The reader must therefore use SilverCoinRewardItemData.CREATOR directly.
            data.writeToParcel(parcel, flags)
        }
        if (advanceRewards == null) {
            parcel.writeInt(0)
        } else {
            // For example, two advance items write 1, 2 and then both items, while an empty list
            // writes 1 and then 0.
            parcel.writeInt(1)
            parcel.writeInt(advanceRewards.size)
            for (data in advanceRewards) {
                data.writeToParcel(parcel, flags)
            }
        }
        // The Boolean is stored as an int, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (isFirst) 1 else 0)
        parcel.writeString(openUrl)
        parcel.writeString(taskName)
        parcel.writeInt(adSilverRewardCount)
        // writeParcelable records the class name, so readParcelable with this class loader can
        // rebuild the ImageInfo. A null image reads back as null.
        parcel.writeParcelable(pic, flags)
        parcel.writeParcelable(picLight, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<SilverCoinRewardData> {
        override fun createFromParcel(parcel: Parcel): SilverCoinRewardData {
            return SilverCoinRewardData(parcel)
        }

        override fun newArray(size: Int): Array<SilverCoinRewardData?> {
            return arrayOfNulls(size)
        }
    }
}
