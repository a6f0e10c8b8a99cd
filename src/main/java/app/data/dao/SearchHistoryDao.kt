/*
 * Stores search history. observeAll emits entries newest first and again after every change,
 * insertHistory overwrites an entry with a conflicting key, and the two deletes remove either all
 * rows or the given rows by primary key.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.SearchHistory

import io.reactivex.Flowable

@Dao
interface SearchHistoryDao {
    @Transaction
    @Query("select * from search_history order by time desc")
    fun observeAll(): Flowable<List<SearchHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(history: SearchHistory)

    @Transaction
    @Query("DELETE FROM search_history")
    fun deleteAll()

    @Delete
    fun deleteHistories(regions: List<SearchHistory>)
}
