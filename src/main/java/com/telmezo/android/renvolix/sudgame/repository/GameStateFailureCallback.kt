/*
 * Turns any Throwable into a failure reply on the given state handle, and does not pass the error
 * itself on.
 */
package com.telmezo.android.renvolix.sudgame.repository

import tech.renlefen.mgp.core.ISudFSMStateHandle
import tech.renlefen.mgp.wrapper.state.MGStateResponse
import tech.renlefen.mgp.wrapper.utils.SudJsonUtils

internal class GameStateFailureCallback(private val handle: ISudFSMStateHandle) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val res = MGStateResponse()
        // Only ret_code is set before the response is serialized to JSON.
        res.ret_code = -1
        handle.failure(SudJsonUtils.toJson(res))
    }
}
