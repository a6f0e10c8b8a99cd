package com.telmezo.android.renvolix.section.me.record

import com.telmezo.android.renvolix.data.bean.Song

/**
 * Songs started on the sing screen during this process, newest first. Only the in-memory list is
 * kept; nothing is written to disk. A song already in the list moves to the front.
 */
object SingRecordManager {
    private const val MAX_RECORDS = 50
    private val records = ArrayList<Song>()

    @JvmStatic
    @Synchronized
    fun addRecord(song: Song) {
        records.removeAll { it.id == song.id }
        records.add(0, song)
        while (records.size > MAX_RECORDS) records.removeAt(records.size - 1)
    }

    @JvmStatic
    @Synchronized
    fun getRecords(): List<Song> = ArrayList(records)
}
