/*
 * Room access to conversation_msg. A message belongs to a conversation when its cid matches or its
 * to_uid matches the peer; deleteFailed also matches from_uid. Outgoing messages move through
 * sending by column state. A null msg_id with failed_times null or 0 marks a message unsent, and
 * findFirstUnsent and findUnsentByTimestamp pick such rows up. markUnsentFailed sets failed_times
 * to 1, so neither query returns those rows again.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telmezo.android.renvolix.data.bean.ConversationMsg

import io.reactivex.Single

@Dao
interface ConversationMsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(msgs: List<ConversationMsg>)

    @Transaction
    @Query("DELETE from conversation_msg WHERE cid = :cid")
    fun deleteByCid(cid: String)

    @Transaction
    @Query("DELETE from conversation_msg")
    fun deleteAll()

    /**
     * Removes only rows strictly older than timestamp. A null toUid matches no row, because an SQL
     * comparison with NULL is never true, so only the cid condition applies.
     */
    @Transaction
    @Query("DELETE FROM conversation_msg WHERE (cid = :cid OR to_uid = :toUid) AND timestamp < :timestamp")
    fun deleteBeforeTimestamp(cid: String, toUid: String?, timestamp: Long)

    @Transaction
    @Query("DELETE from conversation_msg WHERE client_id = :clientId")
    fun deleteByClientId(clientId: String)

    @Transaction
    @Query("DELETE from conversation_msg WHERE to_uid = :toUid")
    fun deleteByToUid(toUid: String?)

    @Update
    fun updateMsg(msg: ConversationMsg)

    /**
     * Single reads the matching rows once and does not emit again when the table changes later.
     */
    @Transaction
    @Query("select * from conversation_msg WHERE cid = :cid OR to_uid = :uid")
    fun observeByCid(cid: String, uid: String): Single<List<ConversationMsg>>

    /**
     * Deletes rows that carry a msg_id and whose failed_times is null or 0, keeping unsent rows
     * and rows marked failed.
     */
    @Transaction
    @Query("DELETE FROM conversation_msg WHERE (cid = :cid OR to_uid = :toUid OR from_uid = :toUid) AND (failed_times IS NULL OR failed_times = 0) AND msg_id IS NOT NULL")
    fun deleteFailed(cid: String, toUid: String?)

    @Transaction
    @Query("SELECT * FROM conversation_msg WHERE (msg_id = :msgId OR client_id = :clientId)")
    fun findByMsgOrClientId(msgId: String, clientId: String): List<ConversationMsg>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMsg(msg: ConversationMsg)

    @Transaction
    @Query("select * from conversation_msg WHERE msg_id is NULL AND client_id IS NOT NULL AND (failed_times IS NULL OR failed_times < 1) AND timestamp = :timestamp order by id")
    fun findUnsentByTimestamp(timestamp: Long): List<ConversationMsg>

    @Transaction
    @Query("""
                SELECT timestamp FROM conversation_msg
                WHERE cid = :cid OR to_uid = :toUid
                order by timestamp DESC
        """)
    fun getTimestamps(cid: String, toUid: String?): List<Long>

    @Transaction
    @Query("select * from conversation_msg WHERE client_id = :clientId")
    fun findByClientId(clientId: String): List<ConversationMsg>

    @Transaction
    @Query("select * from conversation_msg WHERE from_uid = :uid OR to_uid = :uid")
    fun observeByUid(uid: String): Single<List<ConversationMsg>>

    /**
     * This query does not require client_id, but markUnsentFailed does, so an unsent row without a
     * client_id can still be returned after marking.
     */
    @Transaction
    @Query("select * from conversation_msg WHERE (msg_id is NULL AND (failed_times IS NULL OR failed_times < 1)) order by id limit 1")
    fun findFirstUnsent(): ConversationMsg?

    @Transaction
    @Query("UPDATE conversation_msg SET failed_times = 1 WHERE client_id IS NOT NULL AND msg_id IS NULL")
    fun markUnsentFailed()
}
