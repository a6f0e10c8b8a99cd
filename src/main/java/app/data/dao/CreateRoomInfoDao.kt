/*
 * Saves and reads the room-creation info row for a uid: insertInfo overwrites on a key conflict,
 * and get returns null when no row carries that uid.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.CreateRoomInfo

@Dao
interface CreateRoomInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInfo(info: CreateRoomInfo)

    @Transaction
    @Query("select * from create_room_info where uid = :uid")
    fun get(uid: String): CreateRoomInfo?
}
