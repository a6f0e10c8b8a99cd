package com.telmezo.android.renvolix.utils.looprequest

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager

/**
 * The KTV room box's tick (KtvBoxManager starts it, destroy stops it), on the same configured interval as the
 * live room's box tick (RoomBoxTickLoop).
 */
class RoomBoxLoop : LoopRequestTask() {
    override fun init() {
        setIntervalMillis((ConfigManager.house?.roomBoxTickIntervalSeconds ?: 10) * 1000L)
    }

    override fun isAlwaysRun(): Boolean {
        return true
    }

    override fun tick() {
        super.tick()
        KtvBoxManager.sendTick()
    }
}
