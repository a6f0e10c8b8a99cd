/*
 * Returns a new AvatarSingIconUiState on each call, with both flags false and both callbacks set
 * to no-ops.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.liveroom.AvatarSingIconUiState

internal object DefaultDialogStateSupplier : (() -> AvatarSingIconUiState) {
    override fun invoke(): AvatarSingIconUiState {
        return AvatarSingIconUiState(false, false, NoOpCallbackFirst, NoOpCallbackSecond)
    }
}
