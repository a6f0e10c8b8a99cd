/*
 * Describes one downloadable bundle from the "download" JSON array: version, module type, bundle
 * name and url. It parcels these four fields in a fixed order. FaceUnity writes and reads these
 * objects inline inside its resource list.
 */
package com.telmezo.android.renvolix.video.beauty

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * "version": 1,
 * "module_type": 1,
 * "bundle_name": "faceunity_standard"
 */
data class FaceUnityResource(@SerializedName("version") val version: Int = 0,
                             @SerializedName("module_type") val moduleType: Int = 0,
                             @SerializedName("bundle_name") val bundle_name: String? = null,
                             @SerializedName("url") val url: String? = null) : Parcelable {
    /**
     * Reads two ints and then two strings, exactly as writeToParcel writes them. Both strings are
     * nullable, so a null bundle name or url comes back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeInt(moduleType)
        parcel.writeString(bundle_name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceUnityResource> {
        override fun createFromParcel(parcel: Parcel): FaceUnityResource {
            return FaceUnityResource(parcel)
        }

        override fun newArray(size: Int): Array<FaceUnityResource?> {
            return arrayOfNulls(size)
        }
    }
}
