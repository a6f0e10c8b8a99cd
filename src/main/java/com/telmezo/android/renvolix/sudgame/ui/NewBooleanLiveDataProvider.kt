/*
 * Factory that builds a new, empty Boolean MutableLiveData on every call and shares no instance.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.lifecycle.MutableLiveData

internal object NewBooleanLiveDataProvider : () -> MutableLiveData<Boolean> {

    override fun invoke(): MutableLiveData<Boolean> {

        return MutableLiveData()

    }

}
