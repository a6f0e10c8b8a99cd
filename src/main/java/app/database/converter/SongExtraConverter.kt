/*
 * Turns a SongExtra into JSON text and back through the shared GsonUtils instance for Room. Null
 * input in either direction returns null before Gson is called.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.telmezo.android.renvolix.data.bean.SongExtra
import com.telmezo.android.renvolix.utils.GsonUtils

class SongExtraConverter {

    @TypeConverter
    fun toJson(extra: SongExtra?): String? {
        return extra?.run { GsonUtils.getInstance().toJson(this) }
    }

    @TypeConverter
    fun fromJson(json: String?): SongExtra? {
        return json?.run { GsonUtils.getInstance().fromJson(this, SongExtra::class.java) }
    }

}
