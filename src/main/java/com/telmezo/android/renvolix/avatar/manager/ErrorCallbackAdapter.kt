/*
 * Reports a thrown error as (false, message) to an optional callback; a null message becomes
 * "null".
 */
package com.telmezo.android.renvolix.avatar.manager

internal class ErrorCallbackAdapter(
    private val callback: ((Boolean, String) -> Unit)?
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    callback?.invoke(false, error.message.toString())
  }
}
