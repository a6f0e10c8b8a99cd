/*
 * Maps a NewUserBounds to JSON text and back for Room, using a new Gson per call. toJson5 and
 * fromJson4 forward to those methods unchanged.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.telmezo.android.renvolix.data.bean.NewUserBounds

class NewUserBoundsConverter {

    @TypeConverter
    fun toJson(newUserBounds: NewUserBounds?): String? {
        // A null value becomes the text null, which fromJson turns back into null.
        return Gson().toJson(newUserBounds)
    }

    @TypeConverter
    fun fromJson(json: String?): NewUserBounds? {
        return Gson().fromJson(json, NewUserBounds::class.java)
    }

    /** toJson and fromJson under the names that the generated ProfileExtraDaoImpl calls. */
    fun toJson5(newUserBounds: NewUserBounds?): String? = toJson(newUserBounds)

    fun fromJson4(json: String?): NewUserBounds? = fromJson(json)
}
