/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it, with equality and
 * hashing delegated to the wrapped function.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T> {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is FunctionObserver<*>) {
            false
        } else {
            function == other.function
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
