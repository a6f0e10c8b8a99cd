/*
 * Adapts a lambda into a LiveData Observer whose equals and hashCode follow the wrapped function,
 * so two wrappers around the same lambda count as equal.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverWrapper<T>(
  private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

  override fun onChanged(t: T) {
    function(t)
  }

  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }
}
