package converter

import androidx.room.TypeConverter
import java.util.Date

/** The database's common column conversions: a Date kept as its epoch milliseconds (null stays null). */
class CommonConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
