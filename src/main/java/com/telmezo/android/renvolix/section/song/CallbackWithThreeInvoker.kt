/*
 * Wraps an Int callback as a no-argument function that always passes 3.
 */
package com.telmezo.android.renvolix.section.song

class CallbackWithThreeInvoker(private val callback: (Int) -> Unit) : () -> Unit {
    override fun invoke() = callback.invoke(3)
}
