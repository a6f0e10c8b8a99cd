/*
 * Room converter for a mutable list of SpecialSentenceData stored as a JSON array. It builds a new
 * Gson from GsonUtils.createGson on every call instead of holding one.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.SpecialSentenceData
import com.telmezo.android.renvolix.utils.GsonUtils

class SpecialSentenceDataListConverter {

    private val listType = SpecialSentenceDataListTypeToken().type

    @TypeConverter
    fun fromJson(json: String?): MutableList<SpecialSentenceData> {
        // A null column reads as a new empty mutable list, while toJson keeps a null list as null.
        if (json == null) {
            return ArrayList()
        }
        return GsonUtils.createGson().fromJson(json, listType)
    }

    @TypeConverter
    fun toJson(pets: MutableList<SpecialSentenceData>?): String? {
        if (pets == null) {
            return null
        }
        return GsonUtils.createGson().toJson(pets)
    }

    /**
     * Supplies ArrayList<SpecialSentenceData> as a runtime Type so decoded elements are typed
     * objects.
     */
    class SpecialSentenceDataListTypeToken : TypeToken<ArrayList<SpecialSentenceData>>()
}
