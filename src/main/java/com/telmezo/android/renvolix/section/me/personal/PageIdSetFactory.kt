/*
 * Creates a new, empty HashSet of Long ids on each call; the adapter uses it as a lazy
 * initializer.
 */
package com.telmezo.android.renvolix.section.me.personal

internal object PageIdSetFactory: () -> HashSet<Long> {
    override fun invoke() = HashSet<Long>()
}
