/*
 * Loads the user's enter-room-style privileges and switches one on or off, posting each result to
 * LiveData for observers. getRoomEffectsV2 also records which privilege is in use.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.UserPrivilege
import com.telmezo.android.renvolix.data.bean.UserPrivilegeType
import com.telmezo.android.renvolix.utils.launchCoroutineSafe
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

class RoomEffectsViewModel : BaseViewModel() {

    /**
     * Set from the matching entry's used field on each successful load, and null until then.
     */
    var currentUsedPrivId: Int? = null

    var refer: String? = null
    var selectEffect: UserPrivilege? = null

    val effectsV2Resp by lazy { MutableLiveData<List<UserPrivilege>>() }
    val operateEffectResp by lazy { MutableLiveData<Boolean>() }
    val operateEffectError by lazy { MutableLiveData<String>() }

    fun getRoomEffectsV2() {
        launchCoroutineSafe {
            HttpManager.getApi().getUserPrivilege(UserPrivilegeType.EnterRoomStyle.type).unwrapHttpResponse({ data ->
                val item = data.data?.firstOrNull { it.key == UserPrivilegeType.EnterRoomStyle.type }
                if (item != null) {
                    currentUsedPrivId = item.used
                    item.has?.run { effectsV2Resp.postValue(this) }
                    // Observers get null when the entry has no has list, so they must handle null
                    // as well as an empty list.
                    if (item.has == null) effectsV2Resp.postValue(null)
                }
            })
        }
    }

    fun operateEffect(privId: Int, isUse: Boolean) {
        launchCoroutineSafe {
            unwrapWithCallbacks(
                response = HttpManager.getApi()
                    .setUserPrivilege(UserPrivilegeType.EnterRoomStyle.type, privId, if (isUse) 1 else 0),
                onSuccess = { operateEffectResp.postValue(isUse) },
                onFailure = { throwable -> operateEffectError.postValue(throwable.message) }
            )
        }
    }
}
