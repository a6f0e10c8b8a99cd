/*
 * Adapts a Kotlin function into a LiveData Observer that passes each emitted value to that
 * function. Both equality and hashing use the wrapped function, so a new wrapper around the same
 * function matches one already registered.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
	override fun onChanged(t: T) {
		function.invoke(t)
	}

	// Two observers are equal when they wrap the same function.
	override fun equals(other: Any?): Boolean {
		return (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

}
