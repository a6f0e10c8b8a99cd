/*
 * Carries a trial's type and optional label, read by Gson from trial_type and trial_label, and
 * passed between Android components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MvTrialInfo(@SerializedName("trial_type") var trialType: Int, @SerializedName("trial_label") var trialLabel: String? = null) : Parcelable {
    /**
     * Reads the int, then the string, in the same order writeToParcel writes them; changing one
     * order without the other corrupts both values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trialType)
        parcel.writeString(trialLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MvTrialInfo> {
        override fun createFromParcel(parcel: Parcel): MvTrialInfo {
            return MvTrialInfo(parcel)
        }

        override fun newArray(size: Int): Array<MvTrialInfo?> {
            return arrayOfNulls(size)
        }
    }


}
