/*
 * Wraps a lambda as a LiveData Observer; equality and hash come from the wrapped function, so two
 * wrappers around the same lambda match wherever observers are compared.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
