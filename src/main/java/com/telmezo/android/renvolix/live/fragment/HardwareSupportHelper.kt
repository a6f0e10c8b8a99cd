package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.DeviceHardware

/**
 * Whether this device's hardware can run the singing score (LiveTypeFragment refuses a video live
 * without it): the score runs in native code built for ARM only.
 */
object HardwareSupportHelper {
    fun isHardwareSupportScore(): Boolean = DeviceHardware.instance.isArmCpu()
}
