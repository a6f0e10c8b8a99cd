/*
 * Runs the wrapped callback only for a true argument; false is ignored.
 */
package com.telmezo.android.renvolix.avatar

class ConfirmCallbackInvoker(private val call: () -> Unit) : ((Boolean) -> Unit) {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            call.invoke()
        }
    }
}
