/*
 * Adapts a plain function into a LiveData Observer that passes each value, including null,
 * straight to it.
 */
package com.telmezo.android.renvolix.section.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {
    override fun onChanged(personLiveData: T?) {
        function.invoke(personLiveData)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as one observer when removing or re-adding.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
