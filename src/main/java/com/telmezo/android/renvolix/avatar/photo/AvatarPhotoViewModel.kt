package com.telmezo.android.renvolix.avatar.photo

import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoBgBean
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoResourceBean
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class AvatarPhotoViewModel(
        var avatarRepository: AvatarRepository2,
) : ViewModelWithExceptionHandler() {
    /**
     * Repository results reach observers only through this LiveData.
     */
    val avatarPhotoResourceData: LiveData<AvatarPhotoResourceBean> = avatarRepository.getAvatarPhotoResourceFlow().asLiveData()

    /**
     * Returns nothing itself. The result arrives through avatarPhotoResourceData.
     */
    fun getAvatarPhotoResourceData(privKeys: String, position: String, toUid: String? = null) {
        lastPosition = position
        lastToUid = toUid
        avatarRepository.applyAvatarKeys(privKeys, position, toUid)
    }

    private var lastPosition: String? = null
    private var lastToUid: String? = null

    /** The photo backgrounds, from the photo resources' bg list. */
    val backgroundLiveData: LiveData<List<AvatarPhotoBgBean>> = avatarPhotoResourceData.map { it.bg?.list.orEmpty() }

    /**
     * Asks for the photo resources (actions and backgrounds) again for the last photo type and
     * user; backgroundLiveData follows. Nothing is asked before a first request.
     */
    fun fetchPhotoBackgrounds() {
        val position = lastPosition ?: return
        getAvatarPhotoResourceData("avatar_3d_action,avatar_3d_bg", position, lastToUid)
    }

    /** Whether a photo capture is under way: set true when one starts, false when it is done. */
    val startCapture = CaptureState()

    class CaptureState : MutableLiveData<Boolean>(false) {
        fun set(value: Boolean) = postValue(value)
    }
}
