/*
 * Handles a failed song download by logging it with its duration since startTick and disposing the
 * download subscription if one was given. It then sets songEnable to false and clears the view
 * model's MIDI callback and data. Finally, it posts loadState 2, sends a PlayerManager event and
 * shows a failure toast.
 */
package com.telmezo.android.renvolix.section.song.load

import app.eventbus.EventBusHelper
import event.PlayerManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.toastResourceDefault
import logging.Logger2
import io.reactivex.disposables.Disposable

class MidiDownloadErrorHandler(private val startTick: Long, private val viewModel: SongLoadViewModel,
                               private val downLoadObserver: Disposable?,
                               private val songEnable: Ref<Boolean>) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger2.error("download song fail: ${it.message}")
        // Inside let, it is the current time, shadowing the Throwable parameter.
        System.currentTimeMillis().let {
            SingLogger.logSongDownload(false, it - startTick, viewModel.song, false, "load")
        }
        downLoadObserver?.dispose()
        songEnable.element = false
        viewModel.onMidiDownloadCallback = null
        viewModel.mMidiData.postValue(null)
        viewModel.loadState.postValue(2)
        EventBusHelper.post(PlayerManager())
        App.getContext().toastResourceDefault(R.string.error_download_failed_tip)
    }
}
