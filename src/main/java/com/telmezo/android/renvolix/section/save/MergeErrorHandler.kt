/*
 * Error callback for the merge stream: it marks the save as FAILED with the throwable's message,
 * then disposes the service's merge subscription so no more ticks arrive.
 */
package com.telmezo.android.renvolix.section.save

internal class MergeErrorHandler(private val handler: SongAutoSaveService.SaveHandler,
    private val service: SongAutoSaveService) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handler.setStatus(SongAutoSaveService.MergeStatus.FAILED, "song error disposable:${it.message}")
        service.mergeDisposable?.dispose()
    }

}
