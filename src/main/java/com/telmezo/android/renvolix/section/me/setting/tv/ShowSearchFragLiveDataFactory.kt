/*
 * Returns a new, empty MutableLiveData of Boolean on every call; it holds no value until one is
 * set.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.lifecycle.MutableLiveData

private object ShowSearchFragLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
