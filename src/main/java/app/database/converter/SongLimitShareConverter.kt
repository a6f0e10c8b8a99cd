/*
 * Room converter for a SongLimitShare that serialises to JSON and parses back via the shared
 * GsonUtils instance. A null value or column short-circuits to null in both directions.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.telmezo.android.renvolix.data.bean.SongLimitShare
import com.telmezo.android.renvolix.utils.GsonUtils

class SongLimitShareConverter {

    @TypeConverter
    fun toJson(extra: SongLimitShare?): String? {
        return extra?.run { GsonUtils.getInstance().toJson(this) }
    }

    @TypeConverter
    fun fromJson(json: String?): SongLimitShare? {
        return json?.run { GsonUtils.getInstance().fromJson(this, SongLimitShare::class.java) }
    }

}
