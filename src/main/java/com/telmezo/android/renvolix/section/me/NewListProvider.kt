/*
 * Supplies a new empty list on every invocation.
 */
package com.telmezo.android.renvolix.section.me

object NewListProvider : () -> List<String> {
    override fun invoke(): List<String> {
        return ArrayList()
    }
}
