/*
 * Wraps a function as an androidx Observer that hands every change straight to it. Equality and
 * hash come from the wrapped function, so two adapters over one function count as equal.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(data: Any?) = function.invoke(data)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // This matches any Observer that also implements FunctionAdapter, not only this class, as
        // long as both wrap the same function.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
