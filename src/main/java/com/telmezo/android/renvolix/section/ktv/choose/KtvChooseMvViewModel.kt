package com.telmezo.android.renvolix.section.ktv.choose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.isValueThree

/**
 * The KTV choose-MV page's model: a chosen MV is downloaded (startDownload, which the page hands
 * to the download dialog) before it goes to the room. In an avatar-mode room (mode 3) whose avatar
 * resources aren't ready, the MV first goes with request 101 to the avatar resource dialog; the
 * page chooses it again once the resources are ready.
 */
class KtvChooseMvViewModel(
    val roomRepository: LiveRoomRepository,
    val avatarRepository: AvatarRepository2
) : ViewModel() {

    // 点MV时需要下载
    val startDownload: MutableLiveData<MV> = MutableLiveData()

    fun chooseMv(mv: MV?) {
        // A null MV (or a row that is not an MV) is ignored.
        if (mv == null) {
            return
        }
        if (roomRepository.getRoomModeState().value.isValueThree() && !avatarRepository.isAvatarReady()) {
            avatarRepository.downloadResource(101, false, mv)
            return
        }
        startDownload.postValue(mv)
    }
}
