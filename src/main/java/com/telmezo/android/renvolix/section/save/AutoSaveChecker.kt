package com.telmezo.android.renvolix.section.save

import com.telmezo.android.renvolix.common.config.ClientConfigManager

/**
 * The auto-save checks the debug panel shows: the hardware check (AutoSaveManager's SDK check)
 * and whether the server asks for the first (static) save in the main flow (recordAutoSaveInMain; GUESS).
 */
object AutoSaveChecker {
    @get:JvmName("hardwareCheckerLazy")
    private val hardwareChecker by lazy { AutoSaveManager() }

    fun getHardwareChecker(): AutoSaveManager = hardwareChecker

    fun isFirstStaticValid(): Boolean = ClientConfigManager.xConfig.recordAutoSaveInMain == true
}
