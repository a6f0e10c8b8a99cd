/*
 * Function object for a map's forEach that unbinds each cached GameStateViewHelper; the state key
 * it receives is ignored.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget

import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.GameStateViewHelper

internal object DestroyStateHelperAction : (PelsaBexState, GameStateViewHelper) -> Unit {
    override fun invoke(type: PelsaBexState, helper: GameStateViewHelper) {
        helper.unbind()
    }

}
