/*
 * Callback that accepts any value and does nothing with it.
 */
package com.telmezo.android.renvolix.section.singnew

class IgnoreConsumer internal constructor() : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
