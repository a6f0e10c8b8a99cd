/*
 * A looping task that calls LiveBoxManager.sendTick on each tick and always runs.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestTask

class RoomBoxTickLoop : LoopRequestTask() {
    override fun init() {
        // The interval comes from roomBoxTickIntervalSeconds, or 10 seconds when the house config
        // or value is null; for example, 15 gives 15000 ms.
        setIntervalMillis(
            (ConfigManager.house?.roomBoxTickIntervalSeconds ?: 10) * 1000L
        )
    }

    override fun isAlwaysRun(): Boolean {
        return true
    }

    override fun tick() {
        super.tick()
        LiveBoxManager.sendTick()
    }

    companion object
}
