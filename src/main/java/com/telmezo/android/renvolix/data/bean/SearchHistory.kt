/*
 * Room table of past search queries, keeping one row per distinct text.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because text is the primary key, each query string can have only one row.
 */
@Entity(tableName = "search_history")
data class SearchHistory(
        @PrimaryKey
        @ColumnInfo(name = "text")
        var text: String = "",
        @ColumnInfo(name = "time")
        var time: Long = 0
) : Comparable<Long> {

    /**
     * This compares time with a raw Long timestamp, not with another entry: time 5 against 9 gives
     * a negative result.
     */
    override fun compareTo(other: Long): Int {
        return  time.compareTo(other)
    }
}
