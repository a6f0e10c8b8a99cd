package com.telmezo.android.renvolix.liveroom

/**
 * The last two flags default to false when omitted.
 */
data class AvatarSingIconUiState(
    val show: Boolean,
    val openAction: Boolean,
    val singCall: () -> Unit,
    val openActionCall: () -> Unit,
    val onlyChangeOpenState: Boolean = false,
    val showAvatarSingAutoTip: Boolean = false,
)
