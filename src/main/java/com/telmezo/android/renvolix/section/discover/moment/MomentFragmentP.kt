/*
 * Adapts a plain lambda into a LiveData Observer. Two wrappers holding the same function are equal
 * and hash alike, so a fresh wrapper matches an existing one in equality checks.
 */
package com.telmezo.android.renvolix.section.discover.moment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * kotlin function adapter
 *
 */
private class MomentFragmentP(private val function: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
