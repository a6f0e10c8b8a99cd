/*
 * One-shot layout listener: on a global layout where the fragment has a game view, it unregisters
 * itself and reports the view's measured width and height, with the state handle, to the view
 * model.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.view.ViewTreeObserver
import tech.renlefen.mgp.core.ISudFSMStateHandle

class GameViewLayoutListener(
    private val owner: SudGameFragment,
    private val stateHandle: ISudFSMStateHandle
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // While the game view is null, the listener stays registered and waits for a later layout
        // pass.
        owner.gameView?.let { gameView ->
            val self = this
            val observer = gameView.viewTreeObserver
            // Removing itself first stops later layout passes from reporting the size again.
            observer?.removeOnGlobalLayoutListener(self)
            owner.mViewModel.notifyGameViewInfo(
                stateHandle,
                gameView.measuredWidth,
                gameView.measuredHeight
            )
        }
    }
}
