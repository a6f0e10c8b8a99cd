package com.telmezo.android.renvolix.avatar.photo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the photo screens of one activity: which characters are loaded and the last photo
 * taken.
 */
class AvatarGalleryViewModel : ViewModel() {
    val photoInit = MutableLiveData<Boolean>()
    val firstCharacterInit = MutableLiveData<Boolean>()
    val secondCharacterInit = MutableLiveData<Boolean>()
    val avatarPhoto = MutableLiveData<AvatarPhoto>()

    companion object {
        // the capture type of each photo kind
        const val AVATAR_PHOTO_TYPE_1 = 1
        const val AVATAR_PHOTO_TYPE_2 = 2
        const val AVATAR_PHOTO_TYPE_3 = 3
        const val AVATAR_PHOTO_TYPE_4 = 4
        const val AVATAR_PHOTO_TYPE_5 = 5
        const val AVATAR_PHOTO_TYPE_6 = 6
        const val AVATAR_PHOTO_TYPE_7 = 7
        const val AVATAR_PHOTO_TYPE_8 = 8
    }
}
