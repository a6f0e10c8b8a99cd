/*
 * Wraps a Boolean lambda as a Function1 that passes each value straight through to it.
 */
package com.telmezo.android.renvolix.avatar.fragment

private class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) :
    kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        callback(p1)
    }
}
