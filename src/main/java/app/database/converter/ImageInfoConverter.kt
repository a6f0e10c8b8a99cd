/*
 * Converts one ImageInfo to JSON text and back for Room, with a new Gson on each call. toJson4 and
 * fromJson3 only forward to those two methods.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.telmezo.android.renvolix.data.bean.ImageInfo

class ImageInfoConverter {
    @TypeConverter
    fun toJson(imageInfo: ImageInfo?): String? {
        // With no null guard, a null ImageInfo is written as the text null, which fromJson reads
        // back as null.
        return Gson().toJson(imageInfo)
    }

    @TypeConverter
    fun fromJson(json: String?): ImageInfo? {
        return Gson().fromJson(json, ImageInfo::class.java)
    }

    /** toJson and fromJson under the names that the generated UserDao_Impl calls. */
    fun toJson4(imageInfo: ImageInfo?): String? = toJson(imageInfo)

    fun fromJson3(json: String?): ImageInfo? = fromJson(json)
}
