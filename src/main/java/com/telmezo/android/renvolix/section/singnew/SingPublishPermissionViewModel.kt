/*
 * Holds the publish screen's private-mode flag as LiveData. It starts at false and is exposed as
 * the mutable instance, so callers can both observe and set it.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SingPublishPermissionViewModel : ViewModel() {
    private val isPrivateMode = MutableLiveData<Boolean>()

    init {
        isPrivateMode.value = false
    }

    fun isPrivateMode() = isPrivateMode
}
