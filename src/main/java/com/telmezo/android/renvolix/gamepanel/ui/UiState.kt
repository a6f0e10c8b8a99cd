package com.telmezo.android.renvolix.gamepanel.ui

/**
 * Callers name the trial-play header state UiState; LuckilyGamePlayHeaderViewUiState holds it.
 */
typealias UiState = LuckilyGamePlayHeaderViewUiState
