/*
 * Returns a new empty mutable string list on every call, as a no-argument factory.
 */
package com.telmezo.android.renvolix.section.me

internal object EmptyStringListFactory : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return mutableListOf()
    }
}
