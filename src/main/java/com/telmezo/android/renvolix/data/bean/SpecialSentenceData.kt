/*
 * Holds a sentence index and a UI type read from JSON, and is Parcelable so Android can pass it
 * between components inside a Parcel.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpecialSentenceData(
        @SerializedName("sentence_idx")
        var sentenceIdx: Int,
        @SerializedName("ui_type")
        val uiType: Int
) : Parcelable {
        /**
         * Reads the two ints in the order writeToParcel writes them, index then UI type; swapping
         * either side would mix up the fields.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(sentenceIdx)
                parcel.writeInt(uiType)
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<SpecialSentenceData> {
                override fun createFromParcel(parcel: Parcel): SpecialSentenceData {
                        return SpecialSentenceData(parcel)
                }

                override fun newArray(size: Int): Array<SpecialSentenceData?> {
                        return arrayOfNulls(size)
                }
        }
}
