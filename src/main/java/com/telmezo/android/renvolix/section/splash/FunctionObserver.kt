/*
 * Adapts a (Any?) -> Unit lambda into a lifecycle Observer that forwards every onChanged value to
 * it.
 */
package com.telmezo.android.renvolix.section.splash

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function


    override fun onChanged(it: Any?) = function(it)

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping the same function, so separate
     * wrappers of one lambda match.
     */
    override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter &&
                    this.functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

}
