/*
 * Carries the next challenge level's details, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the five
 * fields in the same order: level, taskType, num, rank, dimension. Each nullable Int is preceded
 * by a 0/1 presence flag, while the Strings rely on Parcel's own null handling.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChallengeNextLevel(
    @SerializedName("level")
    var level: Int?,
    @SerializedName("task_type")
    var taskType: Int?,
    @SerializedName("num")
    var num: String?,
    @SerializedName("rank")
    var rank: String?,
    @SerializedName("dimension")
    var dimension: Int?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeNextLevel> = object : Parcelable.Creator<ChallengeNextLevel> {
            override fun createFromParcel(parcel: Parcel): ChallengeNextLevel {
                // Reads mirror writeToParcel exactly, so reordering either side shifts every later
                // value.
                return ChallengeNextLevel(
                    if (parcel.readInt() == 0) {
                        // A flag of 0 means the writer stored null and no value follows.
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                )
            }

            override fun newArray(size: Int): Array<ChallengeNextLevel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, level 3 writes 1 then 3, while null writes just 0, which the reader turns
        // back into null.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }
        if (taskType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taskType!!)
        }
        // writeString accepts null and readString returns it, so num and rank need no flag.
        parcel.writeString(num)
        parcel.writeString(rank)
        if (dimension == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dimension!!)
        }
    }

}
