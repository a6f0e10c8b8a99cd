/*
 * Runs the optional start callback once; a null callback does nothing.
 */
package com.telmezo.android.renvolix.liveroom

internal suspend fun countDownStart(
    onStart: (() -> Unit)?
) {
    onStart?.invoke()
}
