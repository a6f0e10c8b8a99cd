/*
 * Room converter storing a SingReward as JSON text through a new Gson on each call. Null is
 * written as the text null and read back as null.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.telmezo.android.renvolix.data.bean.SingReward

class SingRewardConverter {
    @TypeConverter
    fun toJson(singReward: SingReward?): String? {
        return Gson().toJson(singReward)
    }

    @TypeConverter
    fun fromJson(json: String?): SingReward? {
        return Gson().fromJson(json, SingReward::class.java)
    }
}
