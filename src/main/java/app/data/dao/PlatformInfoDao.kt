/*
 * Keeps the xusers list. observeAll emits the full list and again after each table change,
 * insertAll overwrites rows with conflicting keys, and deleteAll empties the table, which
 * observers see as an empty list.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.PlatformInfo

import io.reactivex.Flowable

@Dao
interface PlatformInfoDao {
    @Transaction
    @Query("select * from xusers")
    fun observeAll(): Flowable<List<PlatformInfo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(xuser: List<PlatformInfo>)

    @Transaction
    @Query("DELETE FROM xusers")
    fun deleteAll()
}
