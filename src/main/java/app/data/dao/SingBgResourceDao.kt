/*
 * Tracks sing background resources per uid, each with an in_use flag that findInUse reads back.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telmezo.android.renvolix.data.bean.SingBgResource

@Dao
interface SingBgResourceDao {
    @Transaction
    @Query("select * from sing_bg_resource where id = :id and uid = :uid limit 1")
    fun findByIdAndUid(id: Long, uid: String): SingBgResource?

    @Transaction
    @Query("update sing_bg_resource set in_use = :inUse where id = :id and uid = :uid")
    fun updateInUse(id: Long, uid: String, inUse: Boolean)

    @Update
    fun updateResource(resource: SingBgResource)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResource(resource: SingBgResource)

    /**
     * Returns a row of the uid whose in_use is 1, or null. updateInUse changes only the row
     * matching both id and uid, so several rows may be flagged, and no ORDER BY picks among them.
     */
    @Transaction
    @Query("select * from sing_bg_resource where uid = :uid and in_use = 1 limit 1")
    fun findInUse(uid: String): SingBgResource?
}
