/*
 * Saves the song through a SingSaver and forwards its progress, completion and failure to the
 * ShareCallback under the task name "SaveTask". start begins saving only when a song is present,
 * then logs a share event with the platform name and an anonymity flag. Completion calls
 * listener.next() to advance the chain, and onDestroy releases the saver.
 */
package com.telmezo.android.renvolix.section.save.share.task

import android.app.Activity
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.save.SingSaver
import com.telmezo.android.renvolix.section.save.share.ShareCallback

class SaveTask(private val key: Int, private val isSecond: Boolean, activity: Activity, song: Song?, listener: ShareCallback, shareChannel: Int, hideId: Boolean) : ShareTaskBase(activity, song, listener, shareChannel, hideId)  {
    override val taskName = "SaveTask"

    /**
     * Kept so onDestroy can release it; it stays null when start ran without a song.
     */
    private var saver: SingSaver? = null

    private fun startIfSong() {
        if (song != null) {
            startSaving()
        }
    }

    private fun startSaving() {
        song?.let {
            saver = SingSaver(App.context, song, 2).also {
                // The listener is registered through start before save is called on the same
                // instance.
                it.start(song.isVideo, key, isSecond, listener = object : SingSaver.SaveListener {
                    override fun onProgress2(progress: Int) {
                        onSaveProgress(progress)
                    }

                    override fun onComplete() {
                        onSaveComplete()
                    }

                    override fun onFailed(message: String) {
                        onSaveFailed(message)
                    }

                })
                it.save("-1")
            }
        }
    }

    override fun onDestroy() {
        saver?.release()
    }

    override fun start() {
        startIfSong()
        val ev = HashMap<String,String>()
        ev["platform"] = ShareManager.getPlatformName(shareChannel)
        // The event is logged even when no song was present and nothing was saved.
        ev["is_anonymous"] = if (hideId) "1" else "0"
        AppLog.logEvent("user", "share:outside_combine", ev)
    }

    fun onSaveFailed(message:String) {
        listener.onFailed(taskName, message)
    }

    fun onSaveComplete() {
         listener.next()
    }

    fun onSaveProgress(progress: Int) {
        listener.onProgress(taskName, progress)
    }

    companion object
}
