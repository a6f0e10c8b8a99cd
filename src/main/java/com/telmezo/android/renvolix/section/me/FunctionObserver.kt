/*
 * Wraps a function as a LiveData Observer whose equality and hash come from the wrapped function,
 * so two wrappers of one function match.
 */
package com.telmezo.android.renvolix.section.me

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装成 Observer，相等性按被包装的函数判断。
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function

    /**
     * Equal only to objects that are both Observer and FunctionAdapter and whose delegate equals
     * this one.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is Observer<*> || other !is FunctionAdapter)
            return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
