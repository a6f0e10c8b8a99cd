package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T : Any?>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    /**
     * Equality follows the wrapped function, so two wrappers around one lambda are equal; hashCode
     * uses the same value.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: T?) {
        function.invoke(t)
    }
}
