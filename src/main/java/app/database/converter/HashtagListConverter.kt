/*
 * Room converter that keeps a list of Hashtag as a JSON array string. Decoding goes through a
 * TypeToken, so Gson builds typed Hashtag elements instead of generic maps.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.utils.GsonUtils

class HashtagListConverter {
    private val gson = GsonUtils.createGson()

    private val listType = HashtagListTypeToken().type

    @TypeConverter
    fun fromJson(json: String?): List<Hashtag> {
        // A null column reads back as a new empty list, so a null column and an empty list both
        // load as empty; writing keeps null as null.
        if (json == null) {
            return ArrayList()
        }
        return gson.fromJson(json, listType)
    }

    @TypeConverter
    fun toJson(pets: List<Hashtag>?): String? {
        if (pets == null) {
            return null
        }
        return gson.toJson(pets)
    }

    /**
     * The subclass captures ArrayList<Hashtag> as a runtime Type, which erasure would otherwise
     * lose.
     */
    class HashtagListTypeToken : TypeToken<ArrayList<Hashtag>>()
}
