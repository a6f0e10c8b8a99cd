package com.telmezo.android.renvolix.avatar.photo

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
        avatarRepository.applyAvatarKeys(privKeys, position, toUid)
    }
}
