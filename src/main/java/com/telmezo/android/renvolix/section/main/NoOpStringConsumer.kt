/*
 * A (String) -> Unit function object that discards its argument, usable wherever a message
 * callback is required.
 */
package com.telmezo.android.renvolix.section.main

private object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
