/*
 * Produces a new MutableLiveData of Boolean, with no initial value, each time invoked.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object EnabledLiveDataFactory : () -> MutableLiveData<Boolean> {
    override operator fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
