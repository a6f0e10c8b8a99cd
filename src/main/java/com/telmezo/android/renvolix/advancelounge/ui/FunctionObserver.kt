/*
 * Wraps a plain function as a lifecycle Observer of any value, so a lambda can be passed wherever
 * an Observer is expected.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equality follows the wrapped function.
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) = function(t)

    override fun getFunctionDelegate(): Function<*> = function


    /**
     * Two observers are equal when both expose the same function through FunctionAdapter, so
     * wrapping one lambda twice yields equal observers. Removing an observer with a new wrapper of
     * the same lambda therefore still matches, and hashCode uses the function's hash to agree with
     * this.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
