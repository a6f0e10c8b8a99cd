/*
 * Adapts a Kotlin function to a lifecycle Observer, passing each changed value straight to that
 * function.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<@UnsafeVariance Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters are equal when they wrap equal functions, so the same lambda wrapped twice
     * matches, for example when removing an observer. hashCode uses the same delegate so it stays
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
