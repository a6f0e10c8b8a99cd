/*
 * Room row for the member_state table holding a membership integer. Because id defaults to 1
 * rather than 0, Room writes row 1 on insert instead of generating a key.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "member_state")
data class MemberState(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 1,
    @ColumnInfo(name = "membership")
    var membership: Int = 0
)
