/*
 * Returns a new MutableLiveData of Int, holding no value yet, per invocation.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object CountLiveDataFactory : () -> MutableLiveData<Int> {
    override operator fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
