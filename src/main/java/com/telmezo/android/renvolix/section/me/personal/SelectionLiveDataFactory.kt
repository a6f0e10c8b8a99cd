/*
 * Returns a new MutableLiveData of Int, with no value set, on every invoke.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object SelectionLiveDataFactory : () -> MutableLiveData<Int> {
    override operator fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
