/*
 * A lazily built single LazyHolder; getHolder returns it, and isEnabled always answers true.
 */
package com.telmezo.android.renvolix.section.singnew

class LazyHolder private constructor() {
    fun isEnabled(): Boolean {
        return true
    }

    companion object {
        val instance: LazyHolder by lazy { LazyHolder() }

        fun getHolder(): LazyHolder = instance
    }
}
