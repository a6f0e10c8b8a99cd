/*
 * Runs the optional finish callback once; a null callback does nothing.
 */
package com.telmezo.android.renvolix.liveroom

internal suspend fun countDownFinish(
    onFinish: (() -> Unit)?
) {
    onFinish?.invoke()
}
