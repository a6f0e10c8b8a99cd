/*
 * Runs the enter-effect layout change on the main dispatcher, where views are changed, and
 * suspends the caller until it finishes.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import com.tencent.qgame.animplayer.AnimConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MeRoomEffectsActivity.adjustEnterEffectLayoutDispatchCoroutine(config: AnimConfig) = withContext(Dispatchers.Main) {
    adjustEnterEffectLayoutCoroutine(config)
}
