/*
 * A no-argument callback that logs one line with the user id and the captured ready flag when
 * invoked.
 */
package com.telmezo.android.renvolix.sudgame.repository

import logging.Logger2
import tech.renlefen.mgp.wrapper.state.SudMgState

internal class PlayerReadyLogger(private val userId: String, private val model: SudMgState.PlayerReady) : () -> Unit {
    override fun invoke() {
        Logger2.log("onPlayerReadyChange $userId ${model.isReady}")
    }
}
