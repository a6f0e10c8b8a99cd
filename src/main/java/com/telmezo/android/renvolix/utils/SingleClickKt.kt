package com.telmezo.android.renvolix.utils

import android.view.View

/*
 * The throttled click helpers under the names the emoji panels and the input fragment give them:
 * clicks within the window of the last one are dropped, so a double tap acts once.
 */

fun View.setOnSingleClickListener(block: () -> Unit) = clickWithThrottle(block = block)

fun View.setClickWithDelay(block: () -> Unit) = setDelayedClick { block() }
