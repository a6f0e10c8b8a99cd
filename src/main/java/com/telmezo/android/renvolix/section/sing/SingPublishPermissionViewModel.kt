/*
 * Holds the private-publishing flag, starting false so observers get a value at once.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SingPublishPermissionViewModel : ViewModel() {
    val isPrivateMode = MutableLiveData<Boolean>()

    init {
        isPrivateMode.value = false
    }

}
