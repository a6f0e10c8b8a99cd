/*
 * Room access for two tables. conversation_list_msg holds conversation entries: getTop reads them
 * ranked, insertItem writes a whole entry, and updateItem rewrites its fields keyed on
 * local_unique_key. conversation_list holds a separate bean that getFirst, clearAll and insertList
 * manage. REPLACE inserts overwrite any row whose key conflicts, so inserting an entry again
 * refreshes it instead of failing.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationListBean

@Dao
interface ConversationListDao {
    @Query("select count(*) from conversation_list_msg")
    @Transaction
    fun countMessages(): Int

    @Query("DELETE from `conversation_list_msg`  WHERE `cid` =:cid")
    fun deleteByCid(cid: String)

    @Transaction
    @Query("delete from conversation_list_msg")
    fun deleteAllMessages()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(msg: ConversationItem)

    /**
     * Boolean columns sort as 0 and 1, so descending order puts pokeko rows first, then pinned
     * rows, then the newest. For example, (pokeko 1, ts 100) comes before (pokeko 0, place_top 1,
     * ts 500).
     */
    @Transaction
    @Query("select * from conversation_list_msg order by `pokeko`desc,`place_top` desc,`timestamp` desc limit :limitCount")
    fun getTop(limitCount: Int): List<ConversationItem>

    /**
     * Returns the number of rows changed, and 0 means no entry has localUniqueKey, so a caller can
     * fall back to insertItem. Every listed column is overwritten, so a null argument writes null.
     */
    @Query(value = "UPDATE OR ABORT `conversation_list_msg` SET `membership` =:membership,`member_level` =:memberLevel,`unread` =:unread,`timestamp` =:timestamp,`summary` =:summary,`title` =:title,`avatar_url` =:avatarUrl,`avatar_modifiers` =:avatarModifiersJson,`failed_count` =:failedCount,`talked` =:talked,`kol_type` =:kolType,`red_dot` =:redDot,`local_unique_key` =:localUniqueKey,`place_top` =:placeTop,`open_url` =:openUrl,`disable_send` =:disableSend,`pokeko` =:pokeko, `has_reward`=:hasReward, `not_displayed`=:notDisplayed WHERE `local_unique_key` =:localUniqueKey")
    fun updateItem(membership: Int?, memberLevel: Int?, unread: Int?, timestamp: Long?, summary: String?, title: String?,
                   avatarUrl: String?, avatarModifiersJson: String?, failedCount: Int?, talked: Boolean?,
                   kolType: Int, redDot: Boolean?, localUniqueKey: String, placeTop: Boolean, openUrl: String?, disableSend: Boolean,
                   pokeko: Boolean, hasReward:Int, notDisplayed: Boolean): Int

    @Query("select * from conversation_list limit 1")
    @Transaction
    fun getFirst(): ConversationListBean?

    @Query("delete from conversation_list")
    @Transaction
    fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(msg: ConversationListBean)

    @Query("DELETE from `conversation_list_msg`  WHERE `local_unique_key` =:localUniqueKey")
    fun deleteByKey(localUniqueKey: String)
}
