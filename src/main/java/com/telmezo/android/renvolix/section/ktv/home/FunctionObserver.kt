/*
 * Wraps a Kotlin function as a lifecycle Observer and forwards each onChanged value to it.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
        FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<Unit> = function

    /**
     * Equality compares only the wrapped functions, so two wrappers around the same function are
     * equal, and hashCode uses the same delegate.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
