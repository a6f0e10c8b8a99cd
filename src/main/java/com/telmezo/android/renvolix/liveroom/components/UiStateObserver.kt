/*
 * Ignores the Boolean result and checks needPlayDefaultAction at call time, running the default
 * action for the stored uid only when it is set.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.AvatarViewUiState

class UiStateObserver(
    private val uiState: AvatarViewUiState,
    private val presenter: AvatarPresenter,
    private val uid: String
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (uiState.needPlayDefaultAction) {
            presenter.runDefaultAction(uid)
        }
    }
}
