/*
 * Holds one headline entry's image, text content and integer time.
 */
package com.telmezo.android.renvolix.gamepanel.ui

data class GameHeadLineSetUiState (val image: String, val content: String, val time: Int)
