/*
 * Adapts a lambda into a LiveData Observer whose equality and hash come from the wrapped function,
 * so two wrappers of the same lambda count as the same observer.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 Observer，相等性按所包装的函数判断
 */
private class FunctionObserver<T : Any?>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Any other Observer that also exposes a function delegate compares equal when its
        // delegate equals this one.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Hashing the delegate keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
