/*
 * Caches simple user rows by uid. updateUser and insertUser refresh them, and deleteOldest bounds
 * the table by ranking rows on update_timestamp.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.SimpleUser

@Dao
interface SimpleUserDao {
    @Query("delete from `simple_users` where uid =:uid")
    @Transaction
    fun deleteByUid(uid: String)

    /**
     * Returns the number of rows changed, and 0 means no row has uid, so a caller can insert
     * instead. Each listed column is overwritten, nulls included.
     */
    @Query(value = "UPDATE OR ABORT `simple_users` SET " +
            "`screen_name` =:screenName," +
            "`avatar_url` =:avatarUrl," +
            "`gender` =:gender," +
            "`official` =:official," +
            "`membership` =:membership," +
            "`member_level` =:memberLevel," +
            "`avatar_url` =:avatarUrl," +
            "`status` =:status," +
            "`kol_type` =:kolType," +
            "`update_timestamp` = :updateTimestamp" +
            " WHERE `uid` =:uid")
    @Transaction
    fun updateUser(uid: String, screenName: String?, avatarUrl: ImageInfo?, gender: Int,
                   official: Boolean, membership: Int?, memberLevel: Int, status: Int?, kolType: Int, updateTimestamp: Long): Int

    @Query("select * from simple_users")
    fun getAll(): List<SimpleUser>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertUser(simpleUser: SimpleUser)

    @Query("delete from `simple_users`")
    @Transaction
    fun deleteAll()

    /**
     * Keeps the limit most recently updated rows. For example, 250 rows with limit 200 lose the 50
     * with the oldest update_timestamp.
     */
    @Query("delete from `simple_users` where uid not in (select uid from (select uid from `simple_users` order by `update_timestamp` desc limit :limit)as temp_table)")
    @Transaction
    fun deleteOldest(limit: Int)
}
