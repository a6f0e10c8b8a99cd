/*
 * Room converters for lists of Int, Long, String and User, each stored as a JSON array string.
 * Every call builds a fresh Gson. Each reader passes a TypeToken subclass so the element type
 * survives erasure. Writers turn a null list into the text null, and readers return null for a
 * null column or that text.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.User

class ListConverters {
    @TypeConverter
    fun integerListFromJson(json: String?): List<Int>? {
        // Example: the text [1,2,3] decodes to an ArrayList of the Ints 1, 2 and 3; with an
        // untyped List Gson would give Doubles.
        val type = IntegerListTypeToken().type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun integerListToJson(list: List<Int>?): String {
        // A null list is written as the text null, not as [], so it reads back as null rather than
        // empty.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringListToJson(list: List<String>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun longListFromJson(json: String?): List<Long>? {
        // The Long token keeps values past the Int range, such as 3000000000, exact.
        val type = LongListTypeToken().type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun longListToJson(list: List<Long>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringListFromJson(json: String?): List<String>? {
        val type = StringListTypeToken().type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun userListFromJson(json: String?): List<User>? {
        // Each array element is parsed into a User object field by field.
        val type = UserListTypeToken().type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun userListToJson(list: List<User>?): String {
        return Gson().toJson(list)
    }

    class IntegerListTypeToken : TypeToken<ArrayList<Int>>()

    class LongListTypeToken : TypeToken<ArrayList<Long>>()

    internal class StringListTypeToken : TypeToken<ArrayList<String>>()

    internal class UserListTypeToken : TypeToken<ArrayList<User>>()
}
