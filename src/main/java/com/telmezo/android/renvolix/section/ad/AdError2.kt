/*
 * Carries an ad load or show failure as a code, an optional message and an optional cause.
 * Equality, hashing and toString all use all three fields, so two errors are equal only when each
 * field matches.
 */
package com.telmezo.android.renvolix.section.ad

class AdError2(val code: Int, val message: String? = null, private val throwable: Throwable? = null){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdError2) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdError(code=$code, message=$message, throwable=$throwable)"
    }


}
