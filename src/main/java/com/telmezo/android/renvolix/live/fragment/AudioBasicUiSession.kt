/*
 * Holds the avatar mode flag as a StateFlow starting at false, which updateAnchorViewState sets to
 * the negation of the view model's isAvatarMode inside launchInCoroutine.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AudioBasicUiSession(
    val viewModel: LiveViewModel
) {

    private val mutableAvatarMode = MutableStateFlow(false)

    val avatarMode: StateFlow<Boolean> = mutableAvatarMode

    fun reset() {

    }

    fun updateAnchorViewState() = viewModel.launchInCoroutine {
        mutableAvatarMode.emit(!viewModel.isAvatarMode())
    }
}
