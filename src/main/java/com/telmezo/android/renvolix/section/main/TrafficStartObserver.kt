/*
 * An Observer that starts the traffic entrance when it receives true and ignores false.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager

internal val TRAFFIC_START_OBSERVER = Observer<Boolean> { isLogin ->
    if (isLogin) {
        TrafficEntranceManager.startTrafficEntrance()
    }
}
