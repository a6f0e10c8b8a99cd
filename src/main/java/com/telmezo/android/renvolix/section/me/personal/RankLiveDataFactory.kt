/*
 * Returns a new MutableLiveData of Int, with no value set, per invocation.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object RankLiveDataFactory : () -> MutableLiveData<Int> {
    override operator fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
