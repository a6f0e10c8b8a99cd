/*
 * Adapts a Kotlin function into a LiveData Observer, passing every delivered value straight to
 * that function.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
        private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hashCode both follow the wrapped function, so two adapters around the same
     * function count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function


    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
