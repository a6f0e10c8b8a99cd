/*
 * Holds profile extras: insertExtras overwrites on a key conflict, clearExtras empties the table,
 * and observeExtras emits the first row (null while the table is empty) and again after every
 * change.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.ProfileExtra

import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileExtrasDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExtras(extras: ProfileExtra)

    @Transaction
    @Query("select * from profile_extras limit 1")
    fun observeExtras(): Flow<ProfileExtra?>

    @Transaction
    @Query("delete from profile_extras")
    suspend fun clearExtras()

}
