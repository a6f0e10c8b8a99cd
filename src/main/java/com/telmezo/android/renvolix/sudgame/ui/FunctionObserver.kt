/*
 * Wraps a plain function as a LiveData Observer whose identity is the wrapped function, so two
 * wrappers of the same lambda act as one observer.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter with the same delegate; hashCode uses
     * that delegate too, so equal observers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
