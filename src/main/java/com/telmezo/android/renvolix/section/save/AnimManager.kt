package com.telmezo.android.renvolix.section.save

import com.telmezo.android.renvolix.utils.DeviceHardware

/**
 * Whether the cover editor animates its covers: the animated (GIF) cover preview and upload run
 * on medium and high end devices only (DeviceHardware.isHighEndDevice).
 */
object AnimManager {

    val highCleanOnly: Boolean
        get() = DeviceHardware.isHighEndDevice

    fun isEnabled(): Boolean = highCleanOnly
}
