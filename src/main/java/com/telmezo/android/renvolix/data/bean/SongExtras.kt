/*
 * Carries a song's champion score, champion user and sing count, which Gson fills from the
 * SerializedName keys. It can also be passed as a Parcelable: the Parcel constructor reads a
 * double, a User parcelable and an int in the same order that writeToParcel writes them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class SongExtras(
    @SerializedName("champion_score")
    var championScore: Double = 0.0,
    @SerializedName("champion_user")
    var championUser: User? = null,
    @SerializedName("sing_count")
    var singCount: Int = 0
) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readDouble(),
      parcel.readParcelable(User::class.java.classLoader),
      parcel.readInt()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(championScore)
    parcel.writeParcelable(championUser, flags)
    parcel.writeInt(singCount)
    ActivityUtils.afterWriteToParcel(this, parcel)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SongExtras> {
    override fun createFromParcel(parcel: Parcel): SongExtras {
      return SongExtras(parcel)
    }

    override fun newArray(size: Int): Array<SongExtras?> {
      return arrayOfNulls(size)
    }
  }


}
