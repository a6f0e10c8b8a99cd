/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to that
 * function.
 */
package com.telmezo.android.renvolix.section.playback.local

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function(value)
    /**
     * Equality and hashing go by the wrapped function, so two wrappers around the same function
     * compare equal and share a hash code.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
