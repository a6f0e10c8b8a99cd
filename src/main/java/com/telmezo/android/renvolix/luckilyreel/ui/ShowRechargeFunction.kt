/*
 * Returns a bound reference to this dialog's showRecharge, usable as a no-argument callback.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

fun LuckilyReelDialog.showRechargeFunction(): () -> Unit {
    return this::showRecharge
}
