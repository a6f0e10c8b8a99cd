/*
 * Records one play event, linking an MV id and uid to a player uid and play time, as a Room row
 * that Gson can also map.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * An infoId of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "mv_play_info2")
data class MvPlayInfo2(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "info_id")
    @SerializedName("info_id")
    var infoId: Long = 0,
    @ColumnInfo(name = "mv_id")
    @SerializedName("mv_id")
    var mvId: Long = 0,
    @ColumnInfo(name = "mv_uid")
    @SerializedName("mv_uid")
    var mvUid: String = "",
    @ColumnInfo(name = "player_uid")
    @SerializedName("player_uid")
    var playerUid: String = "",
    @ColumnInfo(name = "play_time")
    @SerializedName("play_time")
    var playTime: Long = 0

)
