package com.telmezo.android.renvolix.liveroom

/**
 * The last two flags default to false when omitted.
 */
data class AvatarSingIconUiState(
    // The defaults make the idle state: nothing shown, callbacks that do nothing.
    val show: Boolean = false,
    val openAction: Boolean = false,
    val singCall: () -> Unit = {},
    val openActionCall: () -> Unit = {},
    val onlyChangeOpenState: Boolean = false,
    val showAvatarSingAutoTip: Boolean = false,
)
