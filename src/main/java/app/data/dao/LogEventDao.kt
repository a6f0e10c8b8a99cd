/*
 * Buffers log events. insertEvents adds rows and fails on a key conflict, get reads up to count
 * rows in no set order, deleteEvents removes the given rows by primary key, and getCount reports
 * how many rows remain.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.common.log.LogEvent

@Dao
interface LogEventDao {
    @Insert
    fun insertEvents(vararg logEvent: LogEvent)

    @Delete
    fun deleteEvents(logEvents: List<LogEvent>)

    @Query("select * from log_event limit :count")
    @Transaction
    fun get(count: Int): List<LogEvent>

    @Query("select count(log_id) from log_event")
    @Transaction
    fun getCount(): Int
}
