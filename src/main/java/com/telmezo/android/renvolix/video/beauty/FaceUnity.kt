/*
 * Holds one beauty module that Gson builds from JSON with a "module_type" number, a "download"
 * array and a "ui" array, and lets it travel through a Parcel. writeToParcel writes the module
 * type first. It then writes each list as a count followed by that many elements. The private
 * constructor reads back in the same order and builds each element with the element type's own
 * CREATOR.
 */
package com.telmezo.android.renvolix.video.beauty

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * {
 * "module_type": 1,
 * "download": [{
 * "version": 1,
 * "module_type": 1,
 * "bundle_name": "faceunity_standard"
 * }],
 * "ui": [{
 * "module_type": 1,
 * "title": "均匀磨皮",
 * "desc": "",
 * "bundle_name": "faceunity_standard",
 * "key": "enlarge_eye_ratio",
 * "max_value": 1.0,
 * "min_value": 0.0,
 * "default_value": 0.0
 * }]
 * }
 */
data class FaceUnity(@SerializedName("module_type") val moduleType: Int = 0,
                     @SerializedName("download") val downloadList: ArrayList<FaceUnityResource> = arrayListOf(),
                     @SerializedName("ui") var attrList: ArrayList<FaceUnityAttr> = arrayListOf()) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which matches the write order. For example,
     * a parcel holding 1, 2, resource, resource, 0 gives moduleType 1, two resources and an empty
     * attribute list.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            arrayListOf<FaceUnityResource>().apply {
                // The count is read once, when the range is built. A count of 0 therefore reads no
                // elements and leaves the list empty.
                for (i in 0 until parcel.readInt())
                    this.add(FaceUnityResource.CREATOR.createFromParcel(parcel))
            },
            arrayListOf<FaceUnityAttr>().apply {
                for (i in 0 until parcel.readInt())
                    this.add(FaceUnityAttr.CREATOR.createFromParcel(parcel))
            }
    ) {
    }

    /**
     * Elements are written inline through their own writeToParcel, so no class name is stored. The
     * reader must therefore know each element's type, as the constructor does.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(moduleType)
        parcel.writeInt(downloadList.size)
        downloadList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(attrList.size)
        attrList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceUnity> {
        override fun createFromParcel(parcel: Parcel): FaceUnity {
            return FaceUnity(parcel)
        }

        override fun newArray(size: Int): Array<FaceUnity?> {
            return arrayOfNulls(size)
        }
    }

}
