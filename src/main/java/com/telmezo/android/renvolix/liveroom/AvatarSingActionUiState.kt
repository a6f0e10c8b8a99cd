/*
 * UI state for the avatar sing action control, with a mutable open flag.
 */
package com.telmezo.android.renvolix.liveroom

data class AvatarSingActionUiState(
    val show: Boolean,
    var openAction: Boolean,
    val openActionCall: () -> Unit,
    val showAvatarSingAutoTip: Boolean,
)
