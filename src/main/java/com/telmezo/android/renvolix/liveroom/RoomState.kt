/*
 * Six room states, each a singleton with a fixed status from 0 to 5; comparing that number against
 * PausedState decides the threshold check.
 */
package com.telmezo.android.renvolix.liveroom

sealed class RoomState(val status: Int) {

    object InitialState : RoomState(0)

    object IdleState : RoomState(1)

    object WaitingState : RoomState(2)

    object PausedState : RoomState(3)

    object EndedState : RoomState(4)

    object FailedState : RoomState(5)

    /**
     * This is true only for EndedState (4) and FailedState (5).
     */
    fun isAboveThreshold(): Boolean = status > PausedState.status

    // The property form the monster fragment reads.
    @get:JvmName("aboveThresholdValue")
    val isAboveThreshold: Boolean get() = isAboveThreshold()
}
