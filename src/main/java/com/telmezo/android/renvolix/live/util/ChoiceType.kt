/*
 * Closed set of three singleton choices, letting a when cover them exhaustively.
 */
package com.telmezo.android.renvolix.live.util

sealed class ChoiceType {
    object SendGift : ChoiceType()
    object Comment : ChoiceType()
    object WatchTime : ChoiceType()
}
