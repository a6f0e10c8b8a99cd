/*
 * Empty () -> Unit callback whose invoke has no effect, for slots that need no reaction.
 */
package com.telmezo.android.renvolix.live.fragment

internal object NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
