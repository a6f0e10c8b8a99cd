/*
 * Holds a video's size, duration, path and chosen filter, props, effect, immersion range and
 * beauty levels. It passes between components either as a Parcel or as a JSON string. The parcel
 * writer and the secondary constructor must agree on field order, and the beauty map goes last as
 * a count followed by key/value pairs.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.telmezo.android.renvolix.utils.GsonUtils

data class VideoInfo(var width: Int? = null, var height: Int? = null, var duration: Int? = null, var path: String? = null,
                     var size: Float? = null, var filterId: String? = null, var propsId: String? = null, var effectId: String? = null,
                     var immersionStart: Int? = null, var immersionEnd: Int? = null,
                     var beautyId: LinkedHashMap<String, Int> = linkedMapOf()) : Parcelable {
    /**
     * Reads the ten nullable fields in the same order writeToParcel wrote them. readValue keeps
     * nulls, and as? gives null if a slot holds another type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(String::class.java.classLoader) as? String,
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(String::class.java.classLoader) as? String,
            parcel.readValue(String::class.java.classLoader) as? String,
            parcel.readValue(String::class.java.classLoader) as? String,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        // The map is not a constructor argument here, so it is filled after the primary
        // constructor has set it to an empty map.
        beautyId = buildTheMap(parcel)
    }

    fun buildTheMap(parcel: Parcel): LinkedHashMap<String, Int> {
        // A count of zero or less makes the range empty, which gives an empty map.
        val length = parcel.readInt()
        val result = linkedMapOf<String, Int>()
        (1..length).forEach {
            result[parcel.readString() ?: ""] = parcel.readInt()
        }
        return result
    }

    val eventLogMap: HashMap<String, String>
        get() {
            val result = hashMapOf<String, String>()
            result["filter"] = filterId ?: ""
            result["props"] = propsId ?: ""
            // Beauty entries go in after filter and props, so a beauty key with the same name
            // overwrites them. The background entry is written last and overwrites any beauty key
            // equal to it.
            beautyId.forEach { item ->
                result[item.key] = item.value.toString()
            }
            result["backgroud"] = effectId ?: ""
            return result
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeValue(duration)
        parcel.writeValue(path)
        parcel.writeValue(size)
        parcel.writeValue(filterId)
        parcel.writeValue(propsId)
        parcel.writeValue(effectId)
        parcel.writeValue(immersionStart)
        parcel.writeValue(immersionEnd)
        // The size is written first so buildTheMap knows how many pairs to read; for example, the
        // map {a=2} writes 1, then a, then 2.
        parcel.writeInt(beautyId.size)
        beautyId.forEach { item ->
            val key = item.key
            val value = item.value
            parcel.writeString(key)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            return VideoInfo(parcel)
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }

        fun info2Json(videoInfo: VideoInfo?): String {
            return GsonUtils.createGson().toJson(videoInfo)
        }

        fun json2Info(json: String?): VideoInfo? {
            // Null or empty input returns null without calling Gson.
            return if (json.isNullOrEmpty()) {
                null
            } else {
                GsonUtils.createGson().fromJson(json, VideoInfo::class.java)
            }
        }
    }
}
