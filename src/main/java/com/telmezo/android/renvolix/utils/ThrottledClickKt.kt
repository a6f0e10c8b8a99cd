package com.telmezo.android.renvolix.utils

import android.view.View

/*
 * clickWithThrottle under the names the sing panel, mine page and room lists give it: a click
 * listener that drops clicks within the default window (800 ms) of the last one.
 */

fun View.setOnThrottledClick(block: () -> Unit) = clickWithThrottle(block = block)

fun View.throttleFirstTimeClick(block: () -> Unit) = clickWithThrottle(block = block)

fun View.setOnThrottledClickListener(block: () -> Unit) = clickWithThrottle(block = block)
