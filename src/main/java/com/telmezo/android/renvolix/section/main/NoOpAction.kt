/*
 * Function object that does nothing, usable wherever a no-argument callback is required.
 */
package com.telmezo.android.renvolix.section.main

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
