/*
 * Returns a new MutableLiveData of Boolean, holding no value yet, on every invocation.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object VisibilityLiveDataFactory : () -> MutableLiveData<Boolean> {
    override operator fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
