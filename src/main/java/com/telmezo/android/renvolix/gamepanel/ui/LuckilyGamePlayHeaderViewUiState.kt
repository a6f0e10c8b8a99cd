/*
 * Carries the join mode, the first-play flag, and the current and total play time for a header
 * view.
 */
package com.telmezo.android.renvolix.gamepanel.ui

import com.telmezo.android.renvolix.luckilyreel.data.bean.JoinGameMode

data class LuckilyGamePlayHeaderViewUiState(
    val joinMode: JoinGameMode,
    val isFirstPlay: Boolean,
    val currentPlayTime: Int,
    val totalPlayTime: Int
)
