/*
 * Reports a finished sing-along to the server from a coroutine, mapping song fields into a
 * SingRecordReportBody. Each call also generates a new local record id in SingRecordState2. The
 * response is unwrapped with empty callbacks, so both success and failure are ignored.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SingRecordReportBody
import com.telmezo.android.renvolix.data.bean.Song

fun singReport(song: Song, singSite: String? = "music_video", roomId: String? = null, singRefer: String? = SingRecordState2.singRefer) {
    launchCoroutine {
        // Duration is in whole seconds rounded down, so a localMvDuration of 12345 ms gives 12;
        // canScore becomes true only when it is 1.
        val body = SingRecordReportBody(
                id = song.id,
                duration = Math.floor(song.localMvDuration / 1000.0).toInt(),
                singSite = singSite,
                score = song.score,
                playType = song.playType,
                withEarPhone = song.withEarPhone,
                canScore = song.canScore == 1,
                cumulateScoreRate = song.cumulateScoreRate,
                mixType = song.localMixType,
                playSubtype = song.playSubtype,
                vocalType = song.vocalType,
                vocalSemiMvId = song.vocalSemiMvId,
                mvType = song.mvType,
                mvLocalPath = song.localRecordId,
                singSiteDetail = when {
                    // A challenge always reports stage, whatever singSite is; any other site is
                    // passed through only when it is one of the four listed.
                    song.isChallenge -> "stage"
                    singSite == "music_video" -> "music_video"
                    singSite == "radio_room" -> "radio_room"
                    singSite == "live_room" -> "live_room"
                    singSite == "lounge" -> "lounge"
                    else -> ""
                },  // "在哪里放的歌详情"
                singSource = singRefer, // 从哪里进来的
                entryId = roomId,
                mvLocalIdentify = SingRecordState2.generateRecordId()
        )
        val response = HttpManager.getApi().mvReport(body)
        response.unwrapWithCallbacks({ }, { })
    }
}
