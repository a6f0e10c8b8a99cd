/*
 * Wraps a Kotlin function as a lifecycle Observer and implements FunctionAdapter, so observers are
 * compared by the function they wrap rather than by wrapper identity.
 */
package com.telmezo.android.renvolix.section.ktv.create

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(val function: Function1<T, Unit>): Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both derive from the wrapped function, which keeps the two
        // consistent.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
