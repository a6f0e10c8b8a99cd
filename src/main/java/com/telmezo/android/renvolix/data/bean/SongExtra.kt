/*
 * Holds optional per-song values that Gson fills from the SerializedName keys and that Android can
 * pass between components in a Parcel. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order (tf, td, pi, px, mod, cpd, cpdx, logEvents) with the same
 * flag layout, because the reader takes values by position. Android rebuilds instances through the
 * CREATOR companion, which calls that constructor.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SongExtra(
    @SerializedName("tf")
    var tf: Float?,
    @SerializedName("td")
    var td: Float?,
    @SerializedName("pi")
    var pi: Int?,
    @SerializedName("px")
    var px: Int?,
    @SerializedName("mod")
    var mod: Int?,
    @SerializedName("cpd")
    var cpd: HashMap<Int, Float>?,
    @SerializedName("cpdx")
    var cpdx: String?,
    @SerializedName("log_events")
    var logEvents: HashMap<String, String>?
) : Parcelable {

  /**
   * The companion must be named CREATOR for Android to find it when unparceling.
   */
  companion object CREATOR : Parcelable.Creator<SongExtra> {
    override fun createFromParcel(parcel: Parcel): SongExtra {
      return SongExtra(parcel)
    }

    override fun newArray(size: Int): Array<SongExtra?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    val tf = tf
    if (tf == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(tf)
    }
    val td = td
    if (td == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(td)
    }
    val pi = pi
    if (pi == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(pi)
    }
    val px = px
    if (px == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(px)
    }
    val mod = mod
    if (mod == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(mod)
    }
    val cpd = cpd
    if (cpd == null) {
      parcel.writeInt(0)
    } else {
      // A map is written as flag 1, then the entry count, then each key and value in iteration
      // order, so {3: 0.5} becomes 1, 1, 3, 0.5. An empty map writes 1, 0 and comes back empty,
      // not null.
      with(parcel) {
        writeInt(1)
        val cpdSize = cpd.size
        writeInt(cpdSize)
        cpd.forEach {
          parcel.writeInt(it.key)
          parcel.writeFloat(it.value)
        }
      }
    }
    // No presence flag here because writeString records null itself, and the constructor reads it
    // back with a plain readString.
    parcel.writeString(cpdx)


    val logEvents = logEvents
    if (logEvents == null) {
      parcel.writeInt(0)
    } else {
      with(parcel) {
        writeInt(1)
        val cpdSize = logEvents.size
        writeInt(cpdSize)
        logEvents.forEach {
          parcel.writeString(it.key)
          parcel.writeString(it.value)
        }
      }

    }

  }


  /**
   * Each run block first reads the presence int and returns null when it is 0, otherwise it reads
   * the value. The suppression covers the cast of logEvents below.
   */
  @Suppress("UNCHECKED_CAST")
  private constructor(parcel: Parcel) : this(
      tf = kotlin.run { if (parcel.readInt() == 0) null else parcel.readFloat() },
      td = kotlin.run { if (parcel.readInt() == 0) null else parcel.readFloat() },
      pi = kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
      px = kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
      mod = kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
      cpd = kotlin.run {
        if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          val cpd = HashMap<Int, Float>(size)
          for (i in 0 until size) {
            val key = parcel.readInt()
            val value = parcel.readFloat()
            cpd[key] = value
          }
          cpd
        }
      },
      cpdx = parcel.readString(),
      logEvents = kotlin.run {
        if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          // The map uses nullable types because readString returns String?, and the cast at the
          // end is unchecked because of generic erasure.
          val logEvents = HashMap<String?, String?>(size)
          for (i in 0 until size) {
            val key = parcel.readString()
            val value = parcel.readString()
            logEvents[key] = value
          }
          logEvents as HashMap<String, String>
        }
      }

  )


}
