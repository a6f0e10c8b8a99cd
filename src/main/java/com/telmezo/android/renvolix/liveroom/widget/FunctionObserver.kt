/*
 * Adapts a one-argument function into a LiveData Observer whose equality and hash follow the
 * wrapped function, so separate wrappers around one function compare equal and hash alike.
 */
package com.telmezo.android.renvolix.liveroom.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

    /**
     * Any Observer that is also a FunctionAdapter matches when both delegate to an equal function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
