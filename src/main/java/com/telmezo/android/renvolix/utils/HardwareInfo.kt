package com.telmezo.android.renvolix.utils

/** The device hardware facts (DeviceHardware) the debug panel shows. */
object HardwareInfo {
    fun getRamMb(): Int = DeviceHardware.getRamMb()

    fun getCpuName(): String = DeviceHardware.getCpuName()

    fun getDeviceLevel(): String = DeviceHardware.getDeviceLevelName()
}
