package com.telmezo.android.renvolix.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveActivityFunctionObserver(private val function: (Any) -> Unit) : Observer<Any>,
    FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one lambda count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any) {
        function(value)
    }
}
