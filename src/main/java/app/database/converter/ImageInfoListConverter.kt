/*
 * Room converter storing a mutable list of ImageInfo as a JSON array string through one Gson per
 * converter. A TypeToken keeps the element type for decoding.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.ImageInfo

class ImageInfoListConverter {
    private val gson = Gson()

    private val listType = ImageInfoListTypeToken().type

    @TypeConverter
    fun fromJson(json: String?): MutableList<ImageInfo> {
        // A null column comes back as a fresh empty ArrayList that the caller can add to.
        if (json == null) {
            return ArrayList()
        }
        return gson.fromJson(json, listType)
    }

    @TypeConverter
    fun toJson(pets: MutableList<ImageInfo>?): String? {
        if (pets == null) {
            return null
        }
        return gson.toJson(pets)
    }

    /**
     * Gives Gson the full generic type ArrayList<ImageInfo>, which a plain class literal cannot
     * express.
     */
    class ImageInfoListTypeToken : TypeToken<ArrayList<ImageInfo>>()
}
