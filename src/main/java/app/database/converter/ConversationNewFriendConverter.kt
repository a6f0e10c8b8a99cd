/*
 * Stores a ConversationNewFriend in one text column as JSON. toJson serialises it and fromJson
 * parses it back, both through the shared GsonUtils instance. toJson3 and fromJson2 only forward
 * to those two.
 */
package app.database.converter

import androidx.room.TypeConverter
import com.telmezo.android.renvolix.data.bean.ConversationNewFriend
import com.telmezo.android.renvolix.utils.GsonUtils

class ConversationNewFriendConverter {

    private val gson = GsonUtils.createGson()

    @TypeConverter
    fun toJson(newFriend: ConversationNewFriend?): String? {
        // A null friend skips serialisation and yields a null column, rather than the JSON text
        // null.
        return newFriend?.run { GsonUtils.getInstance().toJson(this) }
    }

    @TypeConverter
    fun fromJson(json: String?): ConversationNewFriend? {
        return json?.run { GsonUtils.getInstance().fromJson(this, ConversationNewFriend::class.java) }
    }

    /** toJson and fromJson under the names that the generated ConversationDaoImpl calls. */
    fun toJson3(newFriend: ConversationNewFriend?): String? = toJson(newFriend)

    fun fromJson2(json: String?): ConversationNewFriend? = fromJson(json)
}
