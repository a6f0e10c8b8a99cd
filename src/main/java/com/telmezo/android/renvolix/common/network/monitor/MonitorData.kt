/*
 * Holds one monitoring log record, stored as a Room row in the monitor_data table and serialized
 * by Gson under keys that match its column names. logId is the primary key, so two records with
 * the same logId cannot both be stored. The companion holds three log type strings, and logString
 * renders every field into a single text line.
 */
package com.telmezo.android.renvolix.common.network.monitor

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * timeStamp and isActive have no defaults, so every caller must supply them along with logId.
 */
@Entity(tableName = "monitor_data")
data class MonitorData(
        @PrimaryKey
        @SerializedName("log_id")
        @ColumnInfo(name = "log_id")
        val logId: String,

        @SerializedName("status")
        @ColumnInfo(name = "status")
        val statusCode: Int = 0,

        @SerializedName("log_type")
        @ColumnInfo(name = "log_type")
        val logType: String = "",

        @SerializedName("trace_code")
        @ColumnInfo(name = "trace_code")
        val traceCode: String = "",

        @SerializedName("duration")
        @ColumnInfo(name = "duration")
        val duration: Int = 0,

        @SerializedName("ac")
        @ColumnInfo(name = "ac")
        val ac: String = "",

        @SerializedName("timestamp")
        @ColumnInfo(name = "timestamp")
        val timeStamp: Long,

        @SerializedName("uri")
        @ColumnInfo(name = "uri")
        val url: String = "",

        @SerializedName("is_active")
        @ColumnInfo(name = "is_active")
        val isActive: Int,

        @SerializedName("event")
        @ColumnInfo(name = "event")
        var event: String? = "",

        @SerializedName("label")
        @ColumnInfo(name = "label")
        var label: String? = "",

        @SerializedName("extra")
        @ColumnInfo(name = "extra")
        var extra: String? = "",

        @SerializedName("error_domain")
        val error_domain: String? = "",

        @SerializedName("poke_err_code")
        val poke_err_code: Int? = 0
) {
    companion object {
        const val TYPE_API_SAMPLE = "api_sample"

        const val TYPE_API_ERROR = "api_error"

        const val TYPE_API_DOWNLOAD = "api_download"

    }

    /**
     * Renders the fields in constructor order under their own labels, printing logId as uuid, ac
     * as network and isActive as foreground. Numbers are formatted with the default locale.
     */
    fun logString(): String {
        return String.format(
                "uuid : %s , code : %d , log_type : %s , tracecode : %s ," +
                        "duration : %d , network : %s ,timeStamp : %s,uri : %s ,foreground : %d event: %s ,label: %s ,extra:%s error_domain : %s , poke_error_code : %d",
                logId, statusCode, logType,
                traceCode,
                duration, ac, timeStamp, url, isActive, event, label, extra, error_domain, poke_err_code)
    }
}
