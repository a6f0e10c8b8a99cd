package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 基本session
 */
class BasicSession(
    val model: LiveRoomViewModel,
    private val roomRepository: LiveRoomRepository
) {
    /**
     * Null means updateH5BehaveShow has not emitted yet, as distinct from hidden.
     */
    private val behaveShowState = MutableStateFlow<Boolean?>(null)

    val behaveShow: StateFlow<Boolean?> = behaveShowState

    // The social session's name for it: whether the room's gold (Fuji mountain) H5 view is open.
    val isGoldOpenFlow: StateFlow<Boolean?> get() = behaveShow

    // The social session's collector refreshes on each of its values.
    fun flagFlow(): StateFlow<Boolean?> = behaveShow

    // The presenter's name for it: whether the Fuji mountain (gold) H5 view shows.
    fun fujiMountainVisibleFlow(): StateFlow<Boolean?> = behaveShow

    fun updateH5BehaveShow() {
        model.launchInCoroutine {
            // Show only when the H5 URL is non-blank and the room is not a prepared match.
            val isMatch = model.isMatchMode() && model.matchPrepare()
            val hasH5Url = !model.updateFujiMountainView.value.isNullOrBlank()
            val show = hasH5Url && !isMatch
            // StateFlow drops a value equal to the current one, so repeating the same result does
            // not notify collectors again.
            behaveShowState.emit(show)
        }
    }
}
