/*
 * Stores a String-to-String HashMap as a JSON object through a new Gson per call. Both methods are
 * synchronized on the converter instance.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringMapConverter {
    @TypeConverter
    @Synchronized
    fun toJson(map: HashMap<String, String>?): String {
        // A null map is written as the text null.
        return Gson().toJson(map)
    }

    // 泛型解析需要
    @TypeConverter
    @Synchronized
    fun fromJson(json: String?): HashMap<String, String>? {
        // Example: {"a":"1"} decodes to a HashMap with key a mapped to "1".
        val type = StringMapTypeToken().type
        return Gson().fromJson(json, type)
    }

    class StringMapTypeToken : TypeToken<HashMap<String, String>>()
}
