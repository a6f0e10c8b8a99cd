/*
 * Batches monitor data. insertAll aborts and inserts nothing if any row conflicts on a key. getAll
 * reads every row, and deleteAll empties the table, including rows added after the read.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.common.network.monitor.MonitorData

@Dao
interface MonitorDataDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAll(data: List<MonitorData>)

    @Transaction
    @Query("DELETE FROM monitor_data")
    fun deleteAll()

    @Transaction
    @Query("select * from monitor_data")
    fun getAll(): List<MonitorData>
}
