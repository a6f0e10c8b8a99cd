/*
 * Value callback that discards any value passed to it.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

object NoOpValueAction : (Any) -> Unit {
    override fun invoke(it: Any) {

    }
}
