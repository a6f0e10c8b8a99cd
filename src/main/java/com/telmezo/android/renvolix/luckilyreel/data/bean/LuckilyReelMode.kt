/*
 * Reel modes, each an object carrying its integer code: 1, 2 and 3.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

sealed class LuckilyReelMode(val value: Int) {
    object NormalMode: LuckilyReelMode(1)
    object RandomMode: LuckilyReelMode(2)
    object MultiMode: LuckilyReelMode(3)
}
