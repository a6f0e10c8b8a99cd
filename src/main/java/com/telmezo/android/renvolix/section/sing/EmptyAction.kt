/*
 * No-argument callback that does nothing, for places that require a () -> Unit action.
 */
package com.telmezo.android.renvolix.section.sing

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
