/*
 * Defines one Room table row per family, keyed by family_id and storing stay duration, sing count
 * and the has_invite value under explicit column names.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "family_room_record")
data class FamilyRoomRecord(
        @PrimaryKey @ColumnInfo(name = "family_id") val familyId: Long,

        @ColumnInfo(name = "stay_duration") val stayDuration: Long,

        @ColumnInfo(name = "sing_count") val singCount: Int,

        @ColumnInfo(name = "has_invite") val hasInvite: Int
)
