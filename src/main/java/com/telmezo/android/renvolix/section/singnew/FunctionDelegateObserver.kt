/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value straight to
 * it.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

private class FunctionDelegateObserver(
    private val function: Function1<Any?, Any?>,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode both go by the wrapped function, so a new wrapper around the same
     * function matches an existing observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
