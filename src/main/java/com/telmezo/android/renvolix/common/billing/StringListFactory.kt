package com.telmezo.android.renvolix.common.billing

/** Supplies a new, empty list of strings. */
internal object StringListFactory : () -> List<String> {
    /**
     * Each call returns a new ArrayList, so callers never share one list.
     */
    override fun invoke(): List<String> = ArrayList()
}
