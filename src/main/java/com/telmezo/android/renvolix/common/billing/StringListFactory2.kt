/*
 * Gives a brand-new empty ArrayList per call, typed as read-only List<String>.
 */
package com.telmezo.android.renvolix.common.billing

private object StringListFactory2 : () -> List<String> {
    override fun invoke(): List<String> = ArrayList()
}
