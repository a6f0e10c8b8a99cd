/*
 * Runs two startup checks in order: verifies the score apply config, then initializes auto-save.
 * It is a suspend function, so it must be called from a coroutine.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.section.save.AutoSaveManager

internal suspend fun checkStaticConfigAction() {
    ConfigManager.scoreConfig.verifyScoreApplyValid()
    AutoSaveManager.initAutoSave()
}
