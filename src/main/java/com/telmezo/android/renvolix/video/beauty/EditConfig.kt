/*
 * Holds the face_unity module list that BeautyResourceManager.setData iterates, with hand-written
 * Parcelable support.
 */
package com.telmezo.android.renvolix.video.beauty

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EditConfig(@SerializedName("face_unity") var faceUnityList: ArrayList<FaceUnity> = ArrayList()) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the Creator knows how many FaceUnity records follow; an empty
        // list writes just 0.
        dest.writeInt(faceUnityList.size)
        faceUnityList.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<EditConfig> {
        override fun createFromParcel(source: Parcel): EditConfig {
            val count = source.readInt()
            // Reads exactly count records in order, each taking its own slice of the parcel
            // through FaceUnity.CREATOR; count also presizes the list.
            return EditConfig(ArrayList<FaceUnity>(count).apply { repeat(count) { add(FaceUnity.CREATOR.createFromParcel(source)) } })
        }
        override fun newArray(size: Int) = arrayOfNulls<EditConfig?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditConfig> = Creator()
    }
}
