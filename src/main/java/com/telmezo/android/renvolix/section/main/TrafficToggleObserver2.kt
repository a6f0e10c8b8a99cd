/*
 * Behaves the same as TRAFFIC_TOGGLE_OBSERVER: true stops the traffic entrance and false starts
 * it.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager

internal val TRAFFIC_TOGGLE_OBSERVER_2 = Observer<Boolean> {
    if (it) {
        TrafficEntranceManager.stopTrafficEntrance()
    } else {
        TrafficEntranceManager.startTrafficEntrance()
    }
}
