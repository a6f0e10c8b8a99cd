/*
 * Wraps a one-argument lambda as a LiveData Observer that passes each change to it. Equality and
 * hash come from the wrapped function, so two wrappers of the same lambda compare as one observer.
 */
package com.telmezo.android.renvolix.section.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == (other as FunctionAdapter).functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function


    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
