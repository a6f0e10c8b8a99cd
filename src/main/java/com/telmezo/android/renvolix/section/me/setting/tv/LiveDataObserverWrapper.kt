package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; two wrappers are equal when they wrap the same function.
internal class LiveDataObserverWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(data: Any?) = function.invoke(data)

    /**
     * Equality by wrapped function lets a new wrapper match one already registered, for example on
     * removal.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    /**
     * Hashes the wrapped function, so equal wrappers share a hash.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
