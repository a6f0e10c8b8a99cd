/*
 * Supplies a new, empty MutableLiveData<Boolean> on each call, usable as a lazy initializer.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData

internal object BooleanLiveDataFactory2 : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
