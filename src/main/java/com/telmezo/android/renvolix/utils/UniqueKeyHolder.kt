package com.telmezo.android.renvolix.utils

/**
 * Implementations return a key meant to be unique per instance.
 */
interface UniqueKeyHolder {
    /**
     * generate unique key
     */
    fun getUniqueKey(): String
}
