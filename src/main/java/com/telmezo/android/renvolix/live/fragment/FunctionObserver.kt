package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
  private val function: Function1<T, Unit>
) : Observer<T>,
  FunctionAdapter {
  /**
   * The function that this FunctionAdapter is adapting.
   */
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T) = function(value)

  /**
   * Will return true if [other] is an observing FunctionAdapter whose functionDelegate
   * equals the functionDelegate of this object.
   */
  override fun equals(other: Any?): Boolean {
    // Any observer adapting the same function counts as equal, so a new wrapper matches one added
    // earlier in equality-based lookups.
    if (other !is Observer<*>) return false
    if (other !is FunctionAdapter) return false
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  /**
   * Hashcode is based on the [functionDelegate].
   */
  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
