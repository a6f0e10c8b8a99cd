package com.telmezo.android.renvolix.liveroom.jank

import androidx.lifecycle.MutableLiveData

/**
 * Shared holders read outside this file.
 */
object JankLiveData {
    /** The object itself, for callers that reach it as JankLiveData.instance. */
    val instance: JankLiveData
        get() = this


    /**
     * Receives the pendant item whenever local data loads.
     */
    val itemLiveData = MutableLiveData<JankItemBean>()
    val stateLiveData = MutableLiveData<Int>()

    /** The jank item state (the room's play way type, posted when it changes). */
    fun jankItemStateLiveData(): MutableLiveData<Int> = stateLiveData
}
