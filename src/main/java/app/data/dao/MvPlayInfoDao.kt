/*
 * Counts plays of an mv after a cutoff and prunes older plays; with time 1000, a play at exactly
 * 1000 is neither counted nor deleted.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface MvPlayInfoDao {
    @Transaction
    @Query("select count(*) from mv_play_info2 where mv_uid = :mvUid and play_time > :time")
    fun countPlays(mvUid: String, time: Long): Long

    @Transaction
    @Query("DELETE FROM mv_play_info2 WHERE play_time < :time")
    fun deleteBefore(time: Long): Int
}
