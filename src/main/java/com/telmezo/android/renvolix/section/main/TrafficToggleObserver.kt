/*
 * An Observer that stops the traffic entrance on true and starts it on false.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager

internal val TRAFFIC_TOGGLE_OBSERVER = Observer<Boolean> { isLogin ->
    if (isLogin) {
        TrafficEntranceManager.stopTrafficEntrance()
    } else {
        TrafficEntranceManager.startTrafficEntrance()
    }
}
