/*
 * Adapts a lambda into a LiveData Observer whose equality and hash follow the wrapped function.
 */
package com.telmezo.android.renvolix.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveActivityFunctionObserver(private val function: (Any) -> Unit) : Observer<Any>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Equal only to another Observer that is also a FunctionAdapter delegating to an equal
            // function.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any) {
        function(value)
    }
}
