/*
 * LiveData Observer that passes each change to a wrapped function; equality and hash follow that
 * function, so two wrappers around one function compare equal.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.lifecycle.Observer

internal class FunctionObserver<T : Any?>(private val function: Function1<T?, Unit>)
    : Observer<T> {
    override fun onChanged(result: T?) {
        function(result)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
