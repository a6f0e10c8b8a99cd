/*
 * Fetches a clothes-fragment status for an id and key, and publishes each successful result on a
 * read-only StateFlow that starts as null, while remembering the last requested id.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesChipDetailBean
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AvatarClothesChipDetailViewModel(val avatarRepository: AvatarRepository2) :
    ViewModelWithExceptionHandler() {
    private val _avatarClothesFragmentStatus = MutableStateFlow<AvatarClothesChipDetailBean?>(null)
    val avatarClothesFragmentStatus = _avatarClothesFragmentStatus.asStateFlow()
    private var id: String? = null

    fun getCurrentPrivId(): String {
        // Returns the id from the most recent getAvatarClothesFragmentStatus call, or an empty
        // string if no call has been made yet.
        return this.id?.let { it } ?: run { "" }
    }

    fun getAvatarClothesFragmentStatus(id: String, key: String) {
        // This is stored before the request starts, so it changes even when the fetch fails.
        this.id = id
        launchInCoroutine {
            unwrapHttpResponse(avatarRepository.fetchClothesFragmentStatus(id, key), {
                launchCoroutineInMain {
                    _avatarClothesFragmentStatus.emit(it)
                }
            }, {
                // failures are ignored
            })
        }
    }
}
