/*
 * Each invoke returns a new MutableLiveData of Int with no value set.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object IntLiveDataInitializer : () -> MutableLiveData<Int> {
    override operator fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
