package com.telmezo.android.renvolix.common.log

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.database.converter.StringMapConverter
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * Room treats an id of 0 as unset and assigns one on insert.
 */
@Entity(tableName = "log_event")
@TypeConverters(StringMapConverter::class)
data class LogEvent(
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) @Transient val id: Long = 0,
    @SerializedName("log_id") @ColumnInfo(name = "log_id") var logId: String? = null,
    @SerializedName("event") @ColumnInfo(name = "event") var event: String? = null,
    @SerializedName("label") @ColumnInfo(name = "label") var label: String? = null,
    @SerializedName("value") @ColumnInfo(name = "value") var value: String? = null,
    @SerializedName("timestamp") @ColumnInfo(name = "timestamp") var timestamp: Long = 0L,
    @SerializedName("uid") @ColumnInfo(name = "uid") var uid: String? = null,
    @SerializedName("extra") @ColumnInfo(name = "extra") var extra: String? = null
)
