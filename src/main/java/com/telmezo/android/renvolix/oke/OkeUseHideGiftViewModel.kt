package com.telmezo.android.renvolix.oke

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.data.bean.SendOkeRequest
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.handleResponse
import com.telmezo.android.renvolix.utils.toastErrorDefault
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.UUID

/**
 * Using a hidden (capsule) gift: sends it to oneself, the room owner or a user found by display id.
 * Activity-scoped: the oke panel sets the gift and its target before the use dialog opens.
 */
class OkeUseHideGiftViewModel : ViewModelWithExceptionHandler() {

    private val repository by lazy { FamilyRepository2() }

    var refer: String = ""
    var targetId: String = ""
    var targetNId: Long = 0L
    /** "U" gifts go to another user only. */
    var giftType: String = ""
    var giftId: Long = -1L

    /** True after a send went through, so the panel reloads its gift counts. */
    val needRefresh = MutableLiveData<Boolean>()

    /** Non-null after a successful send; the dialog clears it once handled. */
    val sendResult = MutableLiveData<Boolean?>()

    /** The display id of the latest search; replies to older searches are dropped by it. */
    var searchDisplayId: Long = -1L
        private set

    /** The user the latest search found, or null. */
    var searchUser: SimpleUser? = null
        private set

    private val _searchResult = MutableSharedFlow<Pair<Long, SimpleUser?>>()
    val searchResult: SharedFlow<Pair<Long, SimpleUser?>> = _searchResult

    /** Looks the user up by display id and emits (displayId, user or null when not found). */
    fun searchUser(displayId: Long) {
        searchDisplayId = displayId
        launchInCoroutine {
            handleResponse(repository.searchUserInfo(displayId), { score ->
                if (displayId == searchDisplayId) searchUser = score.user
                _searchResult.emit(displayId to score.user)
            }, {
                if (displayId == searchDisplayId) searchUser = null
                _searchResult.emit(displayId to null)
            })
        }
    }

    /** Sends the hidden gift to user; a user without uid sends nothing. */
    fun sendGiftToUser(context: Context?, giftId: Long, user: User?) {
        val uid = user?.uid
        if (uid.isNullOrEmpty()) return
        val request = SendOkeRequest(UUID.randomUUID().toString(), giftId, refer, uid, targetId, targetNId)
        launchInCoroutine {
            handleResponse(repository.sendOke(request), {
                sendResult.postValue(true)
                needRefresh.postValue(true)
            }, {
                toastErrorDefault(context, it)
            })
        }
    }
}
