/*
 * A shared callback that does nothing when invoked.
 */
package com.telmezo.android.renvolix.liveroom.customtag

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
