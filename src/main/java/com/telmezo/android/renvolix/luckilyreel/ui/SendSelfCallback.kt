/*
 * Returns a bound reference to this dialog's sendSelf, usable as a no-argument callback.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

fun LuckilyReelDialog.sendSelfCallback(): () -> Unit {
    return this::sendSelf
}
