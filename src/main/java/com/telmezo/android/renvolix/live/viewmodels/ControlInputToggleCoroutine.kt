/*
 * Sends a short pulse on _isDialogShowData, but only when fixSonyKeyboard is on in the client
 * config and the scene is not shown.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ControlInputToggleCoroutine(val sceneContext: VisibilityFlag, val model: LiveViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (ClientConfigManager.xConfig.fixSonyKeyboard && !sceneContext.show) {
            model._isDialogShowData.emit(true)
            // The value stays true for 500 ms before it is reset to false.
            delay(500)
            model._isDialogShowData.emit(false)
        }
    }

}
