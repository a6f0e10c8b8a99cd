/*
 * A private callback object whose invoke does nothing when called.
 */
package com.telmezo.android.renvolix.section.singnew

/**
 * 空回调
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
