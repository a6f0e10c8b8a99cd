/*
 * Room entity keeping one row of room-creation fields per uid in table create_room_info.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * uid is the primary key, so each uid has at most one row; other columns default to null,
 * room_sub_type to 0.
 */
@Entity(tableName = "create_room_info")
data class CreateRoomInfo(@ColumnInfo(name = "uid")
                          @PrimaryKey
                          var uid: String,
                          @ColumnInfo(name = "name") var name: String? = null,
                          @ColumnInfo(name = "notice") var notice: String? = null,
                          @ColumnInfo(name = "cover") var cover: String? = null,
                          @ColumnInfo(name = "bg_url") var bg_url: String? = null,
                          @ColumnInfo(name = "room_sub_type") val room_sub_type: Int = 0
)
