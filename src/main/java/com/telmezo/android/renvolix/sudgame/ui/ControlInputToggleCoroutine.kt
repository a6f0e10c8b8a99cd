/*
 * Briefly emits true and then false on the view model's dialog-shown flow, but only when the
 * config flag is on and the input is hidden.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import kotlinx.coroutines.delay

internal class ControlInputToggleCoroutine(

    private val inputState: VisibilityFlag,

    private val viewModel: SudGameViewModel,

) {

    suspend operator fun invoke() {

        if (ConfigManager.xConfig.fixSonyKeyboard) {

            if (!inputState.show) {

                viewModel._isDialogShowData.emit(true)

                // The two emits are half a second apart, and the calling coroutine is suspended
                // for that whole time.
                delay(500L)

                viewModel._isDialogShowData.emit(false)

            }

        }

    }

}
