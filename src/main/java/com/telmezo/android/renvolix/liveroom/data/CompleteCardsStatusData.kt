/*
 * Pairs an optional id with an image and lets Android pass the pair between components as a
 * Parcelable. Gson fills it from the JSON keys "id" and "image".
 */
package com.telmezo.android.renvolix.liveroom.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.ActivityUtils

data class CompleteCardsStatusData(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("image")
    var image: ImageInfo? = null
) : Parcelable {
  /**
   * Reads the fields in the same order writeToParcel writes them, and a null id comes back as null
   * through the safe cast.
   */
  constructor(parcel: Parcel) : this(
      parcel.readValue(Int::class.java.classLoader) as? Int,
      parcel.readParcelable(ImageInfo::class.java.classLoader)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(id)
    parcel.writeParcelable(image, flags)
    // Passes the parcel to ActivityUtils only after both fields are written.
    ActivityUtils.onWriteToParcel(this, parcel)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CompleteCardsStatusData> {
    override fun createFromParcel(parcel: Parcel): CompleteCardsStatusData {
      return CompleteCardsStatusData(parcel)
    }

    override fun newArray(size: Int): Array<CompleteCardsStatusData?> {
      return arrayOfNulls(size)
    }
  }

}
