/*
 * Stateless no-argument callback whose invoke ignores the call and returns at once.
 */
package com.telmezo.android.renvolix.section.main

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
