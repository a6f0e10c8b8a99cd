/*
 * Room converter that writes a Song as JSON and parses it back with the shared GsonUtils instance.
 * A null on either side stays null without reaching Gson.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.GsonUtils

class SongConverter {

    @TypeConverter
    fun toJson(extra: Song?): String? {
        return extra?.run { GsonUtils.getInstance().toJson(this) }
    }

    @TypeConverter
    fun fromJson(json: String?): Song? {
        return json?.run { GsonUtils.getInstance().fromJson(this, Song::class.java) }
    }

}
