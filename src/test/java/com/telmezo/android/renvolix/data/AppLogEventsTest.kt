package com.telmezo.android.renvolix.data

import com.telmezo.android.renvolix.common.log.LogEvent
import com.telmezo.android.renvolix.common.log.LogReportManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts, and with it the log worker that stores events until they are uploaded (the upload itself needs the
// network and is not run here).
@RunWith(RobolectricTestRunner::class)
class AppLogEventsTest {

    private val dao get() = AppDatabase.getInstance().appLogDao()

    private fun stored(event: String) = dao.get(10_000).filter { it.event == event }

    @Test
    fun aLoggedEventIsStoredForTheNextUpload() = offMain {
        LogReportManager.start()
        LogReportManager.addEvent(LogEvent(logId = "log-1", event = "job_test_event", label = "tap", value = "1",
            timestamp = 1_700_000_000_000L, uid = "u1", extra = "{\"k\":\"v\"}"))
        var rows = stored("job_test_event")
        repeat(100) { if (rows.isEmpty()) { Thread.sleep(20); rows = stored("job_test_event") } } // the worker's own thread
        val row = rows.single()
        assertEquals(LogEvent(row.id, "log-1", "job_test_event", "tap", "1", 1_700_000_000_000L, "u1", "{\"k\":\"v\"}"), row)
        assertTrue(row.id > 0)
        dao.deleteEvents(rows)
    }

    /** Uploaded events are deleted by their row id alone; the count is of events with a log id; a taken id is refused. */
    @Test
    fun uploadedEventsAreDeletedByIdAndTheCountSkipsRowsWithoutLogId() = offMain {
        dao.deleteEvents(dao.get(10_000))
        dao.insertEvents(LogEvent(logId = "a", event = "ev"), LogEvent(logId = "b", event = "ev"), LogEvent(logId = null, event = "ev"))
        assertEquals(2, dao.get(2).size)
        val batch = dao.get(10_000).filter { it.event == "ev" }.sortedBy { it.id }
        assertEquals(3, batch.size)
        dao.deleteEvents(listOf(batch[0].copy(logId = "changed", event = "other"), batch[1]))
        assertEquals(listOf(batch[2]), dao.get(10_000).filter { it.event == "ev" })
        // read in one transaction, as the app's own events may be stored meanwhile
        val (count, withLogId) = AppDatabase.getInstance().runInTransaction<Pair<Int, Int>> {
            dao.getCount() to dao.get(10_000).count { it.logId != null }
        }
        assertEquals(withLogId, count)

        val taken = runCatching { dao.insertEvents(batch[2]) }
        assertTrue(taken.isFailure)
        assertEquals(listOf(batch[2]), dao.get(10_000).filter { it.event == "ev" })
    }
}
