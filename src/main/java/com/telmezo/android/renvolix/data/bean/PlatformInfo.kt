/*
 * Room entity for table xusers, also parsed by Gson, holding one linked platform account: the
 * platform code, screen name, primary flag and the platform-side uid.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by the platform code, so the table holds at most one row per platform.
 */
@Entity(tableName = "xusers")
data class PlatformInfo(
    @PrimaryKey
    @ColumnInfo(name = "platform")
    @SerializedName("platform")
    var platform: Int?,
    @ColumnInfo(name = "screen_name")
    @SerializedName("screen_name")
    var name: String?,
    @ColumnInfo(name = "is_primary")
    @SerializedName("is_primary")
    var isPrimary: Boolean?,
    @ColumnInfo(name = "platform_uid")
    @SerializedName("platform_uid")
    var uid: String?
)
