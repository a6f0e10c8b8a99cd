/*
 * Adapts a Kotlin function to a LiveData Observer by passing each value to it. Equality and hash
 * code come from the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver
(
    private val function: Function1<@ParameterName(name = "t") Any?, kotlin.Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        this.function

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter compares by delegate, so different adapter
        // classes can be equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int =
        this.getFunctionDelegate().hashCode()
}
