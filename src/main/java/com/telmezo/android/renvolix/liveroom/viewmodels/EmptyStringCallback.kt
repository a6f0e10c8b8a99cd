/*
 * A private (String) -> Unit that discards its argument and does nothing.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

private object EmptyStringCallback : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
