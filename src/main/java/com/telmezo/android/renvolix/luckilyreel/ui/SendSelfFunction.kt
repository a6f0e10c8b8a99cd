/*
 * Gives the same bound sendSelf reference as sendSelfCallback, under another name.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

fun LuckilyReelDialog.sendSelfFunction(): () -> Unit {
    return this::sendSelf
}
