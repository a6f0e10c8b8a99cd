/*
 * Loads and toggles the user's privilege items for one category chosen by `type`, which must be
 * set before either call, since a null or unrecognised type makes both calls return without
 * sending a request. getBackPackList posts the fetched list or any failure to LiveData, while
 * setBackPackItem posts the new use state and reports the outcome as a toast through a shared
 * flow.
 */
package com.telmezo.android.renvolix.section.me.backpack

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.UserPrivilegeResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BackPackVM: ViewModelWithExceptionHandler() {
    //0: 麦序特效
    //1: 评论礼物特效
    //2: 排行榜特效
    //3: 个人主页背景
    //4: 昵称颜色
    var type: Int? = null
    val userPrivilegeResponseLiveData = MutableLiveData<UserPrivilegeResponse>()
    val userPrivilegeResponseErrorLiveData = MutableLiveData<Throwable>()
    val userPrivilegeChangedLiveData = MutableLiveData<Boolean>()

    /**
     * Maps type 0 to 4 onto the API key, so type 3 gives "user_profile_cover" and any other value,
     * including null, gives null.
     */
    private fun getKeyByType(): String? {
        return when(type) {
            0 -> "on_mic_effect"
            1 -> "mv_comment_frame"
            2 -> "gift_rank_effect"
            3 -> "user_profile_cover"
            4 -> "nickname_color"
            else -> null
        }
    }

    fun getBackPackList() {
        launchCoroutineByIO({
            // Exceptions thrown inside the coroutine reach the same error LiveData as failed
            // responses.
            userPrivilegeResponseErrorLiveData.postValue(it)
        }) {
            val key = getKeyByType() ?: return@launchCoroutineByIO
            val response = HttpManager.getApi().getUserPrivilege(key)
            unwrapWithCallbacks(response, {
                userPrivilegeResponseLiveData.postValue(it)
            }, {
                userPrivilegeResponseErrorLiveData.postValue(it)
            })
        }
    }

    /**
     * Each toast pairs an optional server message with a string resource; with no replay,
     * emissions made while nothing collects are lost.
     */
    private val _toast = MutableSharedFlow<Pair<String?, Int>>()
    val toast: SharedFlow<Pair<String?, Int>> = _toast

    fun setBackPackItem(privId: Int, isUse: Boolean) {
        launchInCoroutine {
            val key = getKeyByType() ?: return@launchInCoroutine
            // The flag is sent as 1 to use the item and 0 to cancel it.
            val response = HttpManager.getApi().setUserPrivilege(key, privId, if (isUse) 1 else 0)
            unwrapWithCallbacks(response, {
                // Posts the requested state rather than one read back from the response.
                userPrivilegeChangedLiveData.postValue(isUse)
                launchInCoroutine {
                    _toast.emit(Pair(null, if (isUse) R.string.use_success else R.string.cancel_use_success))
                }
            }, {
                // failures are reported through a toast; the error LiveData is the list load's
                launchInCoroutine {
                    _toast.emit(Pair(it.message, R.string.str_public_operate_fail))
                }
            })
        }
    }
}
