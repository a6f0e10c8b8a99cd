/*
 * Wraps a lambda that takes a nullable value as a LiveData Observer. Because equals and hashCode
 * both use the wrapped function, two wrappers around the same lambda compare equal and hash alike.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 Observer，相等性按所包装的函数判断
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate matches when the delegates are equal,
        // not only FunctionObserver instances.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
