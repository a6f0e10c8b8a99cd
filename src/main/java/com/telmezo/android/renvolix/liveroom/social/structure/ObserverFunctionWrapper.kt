/*
 * Adapts a Kotlin function into a lifecycle Observer. Equality and hashCode use the wrapped
 * function, so any FunctionAdapter Observer wrapping the same function compares equal to this one.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = function(t)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            if (getFunctionDelegate() == other.getFunctionDelegate()) {
                return true
            }
        }
        return false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
