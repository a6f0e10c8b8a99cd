/*
 * Holds pre-saved song data read from the first row, with no ORDER BY deciding which row that is.
 * findFirst returns null on an empty table, while observeFirst's Flowable emits nothing until a
 * row exists.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.PreSaveSong

import io.reactivex.Flowable

@Dao
interface PreSaveSongDao {
    @Transaction
    @Query("delete from pre_save_song")
    fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSong(song: PreSaveSong)

    @Transaction
    @Query("select * from pre_save_song limit 1")
    fun observeFirst(): Flowable<PreSaveSong>

    @Transaction
    @Query("select * from pre_save_song limit 1")
    fun findFirst(): PreSaveSong?
}
