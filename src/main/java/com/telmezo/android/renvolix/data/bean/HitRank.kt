package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class HitRank(
    @SerializedName("rank")
    var rank: Int? = 0,
    @SerializedName("day")
    var day: Long? = 0,
    @SerializedName("share")
    var share: HitShare? = null
) : Parcelable {
  /**
   * Reads must follow the same order as writeToParcel: rank, day, then share. readValue restores a
   * null rank or day as null, and "as?" gives null for a value of another type.
   */
  constructor(parcel: Parcel) : this(
      parcel.readValue(Int::class.java.classLoader) as? Int,
      parcel.readValue(Long::class.java.classLoader) as? Long,
      parcel.readParcelable(HitShare::class.java.classLoader))

  /**
   * rank and day go through writeValue so null survives the round trip. The constructor does not
   * read back what writeExtra adds.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(rank)
    parcel.writeValue(day)
    parcel.writeParcelable(share, flags)
    ActivityUtils.writeExtra(this, parcel)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<HitRank> {
    override fun createFromParcel(parcel: Parcel): HitRank {
      return HitRank(parcel)
    }

    override fun newArray(size: Int): Array<HitRank?> {
      return arrayOfNulls(size)
    }
  }
}
