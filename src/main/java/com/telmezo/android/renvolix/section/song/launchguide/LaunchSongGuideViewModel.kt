/*
 * Holds popup data and a type set by the caller, and reportShow sends a show report for that
 * popup.
 */
package com.telmezo.android.renvolix.section.song.launchguide

import com.telmezo.android.renvolix.api.HttpApi
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SinglePopupData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class LaunchSongGuideViewModel : ViewModelWithExceptionHandler() {

    var type: Int = 0

    var data: SinglePopupData? = null

    override fun onCleared() {
        super.onCleared()
    }

    fun reportShow() {
        // Sends nothing until both data and its popId are set.
        val content = data ?: return
        content.popId?.let {
            val songIds = StringBuilder()
            // Only popIds containing "early_song" send song ids, joined by commas: ids 5 and 9
            // give "5,9,", then the trailing comma is dropped to give "5,9". For any other popup,
            // or when there are no songs, null is sent.
            if (it.contains("early_song")) {
                content.songs?.forEach { song ->
                    songIds.append(song.id)
                    songIds.append(',')
                }
                if (songIds.isNotEmpty()) {
                    songIds.deleteCharAt(songIds.lastIndex)
                }
            }
            // Both success and error results are ignored.
            HttpManager.api
                    .reportCommonPopupShow2(it, if (songIds.isNotEmpty()) songIds.toString() else null)
                    .unwrapOnMainThread()
                    .subscribe({
                        // do nothing
                    }, {
                        // do nothing
                    })
        }
    }
}
