/*
 * Saves and reads a family's room record: insertRecord overwrites on a key conflict, and
 * findByFamilyId returns null when no row has that familyId.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.FamilyRoomRecord

@Dao
interface FamilyRoomRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: FamilyRoomRecord)

    @Transaction
    @Query("select * from family_room_record where family_id = :familyId")
    fun findByFamilyId(familyId: Long): FamilyRoomRecord?
}
