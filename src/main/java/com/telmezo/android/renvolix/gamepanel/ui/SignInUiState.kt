/*
 * Bundles the list of sign-in cells with the counts and flags shown alongside it.
 */
package com.telmezo.android.renvolix.gamepanel.ui

data class SignInUiState(
    val list: List<SignInProgressItemBean>,
    val signInDay: Int,
    val daysCount: Int,
    val openUrl: String,
    val showSplit: Boolean
)
