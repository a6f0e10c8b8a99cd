/*
 * Polling predicate, called once per tick (the tick value is unused), that reads the player's
 * merge progress and reports it to the save handler. It marks the save FAILED and disposes the
 * merge subscription when progress is negative or when more than 90 seconds have passed since the
 * service's start time. Whether polling continues is decided by the handler.
 */
package com.telmezo.android.renvolix.section.save

import com.telmezo.android.renvolix.media.PokePlayer

internal class MergeProgressChecker(
    private val handler: SongAutoSaveService.SaveHandler,
    private val service: SongAutoSaveService) : (Long) -> Boolean {
    override fun invoke(t: Long): Boolean {

        val mergeProgress = PokePlayer.getInstance().mergedProgress
        handler.updateMergedProgress(mergeProgress)

        val now = System.currentTimeMillis()
        // A null startTime counts from 0, so cost becomes the whole epoch time and the timeout
        // branch fires at once.
        val cost = now - (service.startTime ?: 0L)

        if (mergeProgress < 0) {
            handler.setStatus(SongAutoSaveService.MergeStatus.FAILED, "song merge fail percent:$mergeProgress")
            service.mergeDisposable?.dispose()
        } else if (cost > 90 * 1000) {
            //合成超过1分半钟则超时
            handler.setStatus(SongAutoSaveService.MergeStatus.FAILED, "song merge time out:$cost")
            service.mergeDisposable?.dispose()
        }

        // This still asks the handler even after a failure was set above, so the handler sees the
        // final progress value.
        return handler.checkMergeState(mergeProgress)
    }
}
