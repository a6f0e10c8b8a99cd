/*
 * Stores sing avatar resources by id. insertAll overwrites on a key conflict. findByIds and
 * findById look rows up; an empty id list matches nothing and a missing id gives null. deleteList
 * and updateResource act on rows by primary key.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telmezo.android.renvolix.data.bean.SingAvatarResource

@Dao
interface SingAvatarResourceDao {
    @Query("select * from sing_avatar_resource")
    fun getAll(): List<SingAvatarResource>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<SingAvatarResource>)

    @Query("select * from sing_avatar_resource where id in(:ids)")
    fun findByIds(ids: List<Long>): List<SingAvatarResource>

    @Delete
    fun deleteList(list: List<SingAvatarResource>)

    @Update
    fun updateResource(resource: SingAvatarResource)

    @Query("select * from sing_avatar_resource where id = :id")
    fun findById(id: Long): SingAvatarResource?
}
