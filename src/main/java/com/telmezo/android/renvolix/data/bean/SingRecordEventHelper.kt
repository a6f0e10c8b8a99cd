/*
 * Broadcasts sing-recording state changes to every collector of one shared flow. One call resets
 * to IDLE and another signals START with the HQ flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SingRecordEventHelper {
    /**
     * With no replay or buffer, events emitted while nobody collects are dropped, and a late
     * collector never sees an earlier state.
     */
    private val _singRecordEvent = MutableSharedFlow<SingRecordEvent>()
    val singRecordEvent: SharedFlow<SingRecordEvent>
        get() = _singRecordEvent.asSharedFlow()

    fun resetRecordState() {
        // emit suspends, so it runs inside a launched coroutine and these functions can be called
        // from non-suspending code.
        launchCoroutine {
            _singRecordEvent.emit(SingRecordEvent(SingRecordState.IDLE, false))
        }
    }

    fun sendStartState(isHq: Boolean) {
        launchCoroutine {
            _singRecordEvent.emit(SingRecordEvent(SingRecordState.START, isHq))
        }
    }
}
