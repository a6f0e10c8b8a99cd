/*
 * Returns a new MutableLiveData of Boolean with no starting value on each call.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData

object MutableBooleanLiveDataFactory:()->MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>()
    }
}
