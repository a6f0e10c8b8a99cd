/*
 * Stores users by uid: insertUser overwrites on a key conflict, deleteByUid returns how many rows
 * it removed, and observeByUid streams one user.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.User

import io.reactivex.Flowable

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: User)

    @Transaction
    @Query("DELETE FROM users WHERE uid = :uid")
    fun deleteByUid(uid: String): Int

    @Transaction
    @Query("DELETE FROM users")
    fun deleteAll()

    /**
     * The Flowable emits nothing while no row has uid, and emits again after each change to the
     * users table.
     */
    @Transaction
    @Query("select * from users where uid = :uid")
    fun observeByUid(uid: String): Flowable<User>

    /** The same query, under the name the user repository calls. */
    fun getByUid(uid: String): Flowable<User> = observeByUid(uid)
}
