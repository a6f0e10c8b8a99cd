/*
 * Adapts a plain function into a LiveData Observer that forwards each changed value to it.
 * Equality and the hash code follow the wrapped function, so two wrappers around the same function
 * count as one observer, for example when it is removed.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
