/*
 * Describes a song feed source that Gson fills and Android passes as a Parcelable. Only name, url,
 * id, refreshInterval and needLogin cross the Parcel, so an unparceled copy has a null extra and
 * an unreadCount of 0.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SongFeed(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("refresh_interval")
    var refreshInterval: Int = 0,
    @SerializedName("login_required")
    var needLogin: Boolean = false,
    @SerializedName("extra")
    var extra: Map<String, Any>? = null
) : Parcelable {

  /**
   * This property is declared in the class body, so the data class equals, hashCode, copy and
   * toString leave it out.
   */
  var unreadCount: Long = 0

  constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      refreshInterval = parcel.readInt(),
      needLogin = parcel.readByte() != 0.toByte()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(url)
    parcel.writeString(id)
    parcel.writeInt(refreshInterval)
    // The Boolean is stored as a byte, 1 or 0, and the constructor treats any non-zero byte as
    // true.
    parcel.writeByte(if (needLogin) 1 else 0.toByte())
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SongFeed> {
    override fun createFromParcel(parcel: Parcel): SongFeed {
      return SongFeed(parcel)
    }

    override fun newArray(size: Int): Array<SongFeed?> {
      return arrayOfNulls(size)
    }
  }


}
