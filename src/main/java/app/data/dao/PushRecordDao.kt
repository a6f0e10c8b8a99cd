/*
 * Records received pushes by msg_id so findByMsgId can tell whether one was already seen, and
 * keeps the table bounded by record_time.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.PushRecord

@Dao
interface PushRecordDao {

    @Transaction
    @Query("select * from push_records where msg_id = :msgId")
    fun findByMsgId(msgId: String): PushRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: PushRecord)

    @Transaction
    @Query("select * from push_records order by record_time desc limit :count")
    fun getRecent(count: Int): List<PushRecord>

    @Transaction
    @Query("select count(*) from push_records")
    fun countRecords(): Int

    /**
     * Keeps the newest count rows by record_time. For example, with 60 rows and count 50 the ten
     * oldest are removed, and count 0 deletes every row.
     */
    @Query("delete from push_records where msg_id not in (select msg_id from push_records order by record_time desc limit :count)")
    @Transaction
    fun trimToCount(count: Int)
}
