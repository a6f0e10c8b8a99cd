/*
 * Room table of push message ids, keyed by msg_id so each id has one row, with the time each was
 * recorded.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_records")
data class PushRecord(
    @PrimaryKey
    @ColumnInfo(name = "msg_id")
    val msgId: String,
    @ColumnInfo(name = "record_time")
    val recordTime: Long
)
