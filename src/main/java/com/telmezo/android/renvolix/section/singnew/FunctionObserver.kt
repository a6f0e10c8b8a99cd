/*
 * Adapts a lambda to a LiveData Observer whose equals and hashCode follow the wrapped lambda, so
 * two wrappers of one lambda match.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val lambda : (T?) -> Unit)
    : Observer<T>, FunctionAdapter {

    override fun onChanged(value : T?) {
        lambda(value)
    }

    /**
     * Non-Observers, null and Observers lacking FunctionAdapter give false.
     */
    override fun equals(other : Any?) : Boolean {
        return when (other) {
            is Observer<*> -> other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            else -> false
        }
    }
    override fun getFunctionDelegate(): Function<*> = lambda as Function<*>
    override fun hashCode() : Int {
        return getFunctionDelegate().hashCode()
    }
}
