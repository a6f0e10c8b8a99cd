/*
 * Room converter for a single User with a new Gson per call. toJson writes null as the text null,
 * and fromJson returns null for a null column or that text.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.telmezo.android.renvolix.data.bean.User

class UserConverter {
    @TypeConverter
    fun fromJson(json: String?): User? {
        return Gson().fromJson(json, User::class.java)
    }

    @TypeConverter
    fun toJson(user: User?): String {
        return Gson().toJson(user)
    }
}
