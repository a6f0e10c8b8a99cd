/*
 * Adapts a plain function into a LiveData Observer, passing each changed value straight to it.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p1: Any?) {
        function.invoke(p1)
    }

    /**
     * Equality and hashCode follow the wrapped function, so a fresh adapter around the same
     * function matches an already registered one.
     */
    override fun equals(other: Any?)
            = other is Observer<*> && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
