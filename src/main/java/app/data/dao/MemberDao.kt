/*
 * Holds the current member row and membership state row, written by suspend inserts that overwrite
 * on a key conflict and cleared by the two deletes. observeMember and observeMembership read the
 * first row of their table, emit null while it is empty, and emit again whenever that table
 * changes.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telmezo.android.renvolix.data.bean.Member
import com.telmezo.android.renvolix.data.bean.MemberState

import kotlinx.coroutines.flow.Flow

@Dao
interface MemberDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMember(member: Member)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMemberState(membership: MemberState)

    @Transaction
    @Query("delete from member_state")
    suspend fun deleteMemberState()

    @Transaction
    @Query("select membership from member_state limit 1")
    fun observeMembership(): Flow<Int?>

    @Transaction
    @Query("select * from member limit 1")
    fun observeMember(): Flow<Member?>

    @Transaction
    @Query("delete from member")
    suspend fun deleteMember()
}
