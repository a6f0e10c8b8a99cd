package com.telmezo.android.renvolix.liveroom.jank

import androidx.lifecycle.MutableLiveData

/**
 * Shared holders read outside this file.
 */
object JankLiveData {

    /**
     * Receives the pendant item whenever local data loads.
     */
    val itemLiveData = MutableLiveData<JankItemBean>()
    val stateLiveData = MutableLiveData<Int>()
}
