/*
 * Creates a new MutableLiveData of Boolean, with no value set, on every invoke.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object BooleanLiveDataFactory : () -> MutableLiveData<Boolean> {
    override operator fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
