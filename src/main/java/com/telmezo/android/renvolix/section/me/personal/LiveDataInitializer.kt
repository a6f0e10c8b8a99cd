/*
 * Supplies a new, empty MutableLiveData of a nullable list, for use as a lazy initializer.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

object LiveDataInitializer : () -> MutableLiveData<List<*>?> {

    override fun invoke(): MutableLiveData<List<*>?> {
        return MutableLiveData()
    }
}
