/*
 * Creates a new MutableLiveData of Boolean, with no initial value, on every invoke.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object FollowFlagLiveDataFactory : () -> MutableLiveData<Boolean> {
    override operator fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
