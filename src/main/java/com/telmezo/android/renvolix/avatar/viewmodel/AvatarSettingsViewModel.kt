/*
 * Reads the user's 3D avatar switch over HTTP into avatarSwitchResp and sends edits through
 * AvatarRepository2, whose event flow surfaces as saveAvatarSwitchResp. A separate helper maps a
 * photo switch status to a resource id.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.launchGlobal
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

class AvatarSettingsViewModel(
    var avatarRepository: AvatarRepository2
) : ViewModelWithExceptionHandler() {

    val avatarSwitchResp: MutableLiveData<Avatar3dSwitch> by lazy {
        MutableLiveData()
    }
    /**
     * asLiveData collects the repository flow only while observers are active, so save results
     * reach the screen through this rather than as a return value.
     */
    val saveAvatarSwitchResp: LiveData<Avatar3dSwitch> =
        avatarRepository.avatar3dSwitchEventsFlow.asLiveData()

    fun getAvatarSwitch() {
        launchGlobal {
            val httpApi = HttpManager.getApi()
            val uid = AccountManager.currentUidOrFallback
            val response = httpApi.getAvatarSwitch(uid)
            // Only an onSuccess handler is passed, so the value is posted from there and nothing
            // here handles a failure.
            response.unwrapHttpResponse(onSuccess = {
                avatarSwitchResp.postValue(it)
            })
        }
    }

    // resource id for each photo switch status
    fun getPhotoSwitchResId(status: Int?) = when (status) {
        // Null or any status outside 0 to 3 returns 0.
        0 -> 2131886390
        1 -> 2131886391
        2 -> 2131886392
        3 -> 2131886393
        else -> 0
    }

    fun saveAvatarSwitch(switch: Avatar3dSwitch) {
        avatarRepository.updateAvatar3dSwitch(switch)
    }
}
