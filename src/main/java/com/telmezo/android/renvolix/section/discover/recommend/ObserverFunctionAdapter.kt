/*
 * Wraps a Kotlin function as a LiveData Observer, passing each value straight through, and makes
 * equality and hashing follow the wrapped function, so two wrappers of one lambda count as the
 * same observer.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter
{
    override fun getFunctionDelegate(): Function<*> = function


    override fun onChanged(value: Any)
    {
        function(value)
    }

    override fun hashCode(): Int
    {
        return functionDelegate.hashCode()
    }

    override fun equals(other: Any?): Boolean
    {
        // Any other Observer that is also a FunctionAdapter is compared by its delegate, so
        // equality holds across adapter classes.
        if (other !is Observer<*> || other !is FunctionAdapter)
        {
            return false
        }

        return functionDelegate == other.functionDelegate
    }
}
