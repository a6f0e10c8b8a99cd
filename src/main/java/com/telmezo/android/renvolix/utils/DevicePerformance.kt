package com.telmezo.android.renvolix.utils

/** The device's performance level, under the name the live-room chat reads it by. */
object DevicePerformance {
    fun getLevel(): PriorityLevel = DeviceHardware.deviceLevel
}
