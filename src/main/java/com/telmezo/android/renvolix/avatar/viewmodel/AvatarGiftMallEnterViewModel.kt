/*
 * Requests the gift-mall entry status on each requestStatus call and exposes the latest successful
 * result on a read-only StateFlow that holds null until the first success; failed responses are
 * dropped, so observers keep the previous value.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarGiftMallEnterStatusBean
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.launchCoroutineWithHandler
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AvatarGiftMallEnterViewModel(val repository: AvatarRepository2) :
    ViewModelWithExceptionHandler() {
    private val _avatarGiftMallEnterStatusFlow = MutableStateFlow<AvatarGiftMallEnterStatusBean?>(null)
    val avatarGiftMallEnterStatusFlow = _avatarGiftMallEnterStatusFlow.asStateFlow()

    fun requestStatus() {
        launchCoroutineInIO {
            // Only the success callback publishes, and because StateFlow conflates equal values, a
            // bean equal to the current one does not notify collectors again.
            unwrapHttpResponse(repository.fetchGiftMallEnterStatus(), {
                launchCoroutineWithHandler {
                    _avatarGiftMallEnterStatusFlow.emit(it)
                }
            }, {
                // failures are ignored
            })
        }
    }
}
