package com.ixnenex.karagame.business.stat

import android.util.Log
import com.ixnenex.karagame.business.api.ApiUrls
import com.ixnenex.karagame.business.api.ReportApi
import com.ixnenex.karagame.business.entity.Report
import io.reactivex.schedulers.Schedulers

/** The game's statistics for its server (/report): why a player left a room, and how long he stayed. */
object StatisticsReporter {
    fun reportLeave(uid: String, reason: Int, roomId: String) =
        send(Report(type = "leave", uid = uid, roomId = roomId, reason = reason))

    /** The time from entering the room; the user is the one who left (himself, when inRoom). */
    fun reportExit(uid: String, enterTime: Long, userId: String, roomId: String?, inRoom: Boolean?, reason: Int?) =
        send(Report(type = if (inRoom == true) "exit" else "exit_outside", uid = uid, roomId = roomId, targetUid = userId,
            reason = reason, duration = System.currentTimeMillis() - enterTime))

    /** Bit 3 of the mask leaves the room id out. */
    @JvmStatic
    fun `reportExit$default`(self: StatisticsReporter, uid: String, enterTime: Long, userId: String, roomId: String?, inRoom: Boolean?, reason: Int?, mask: Int, marker: Any?) =
        self.reportExit(uid, enterTime, userId, if (mask and 8 != 0) null else roomId, inRoom, reason)

    fun send(report: Report) {
        ApiUrls.api(ReportApi::class.java).report(report)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.w("KaraGame", "report ${report.type}: ${it.message}") })
    }
}
