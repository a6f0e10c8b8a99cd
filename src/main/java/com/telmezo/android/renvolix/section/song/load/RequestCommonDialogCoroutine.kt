/*
 * Suspend callback that flags a billing request on the view model, then has RoomPopupManager show
 * a popup whose result goes to a WheelOfFortuneBeanHandler bound to this popId.
 */
package com.telmezo.android.renvolix.section.song.load

import kotlinx.coroutines.CoroutineScope

import com.telmezo.android.renvolix.live.dialog.RoomPopupManager

class RequestCommonDialogCoroutine(
    private val viewModel: SongLoadViewModel,
    private val popId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue hands the value to the main thread, so it can be called from a background
        // coroutine.
        viewModel.billingRequestLiveData.postValue(true)
        RoomPopupManager
            .showPopup(
                callback = WheelOfFortuneBeanHandler(viewModel, popId)
            )
    }
}
