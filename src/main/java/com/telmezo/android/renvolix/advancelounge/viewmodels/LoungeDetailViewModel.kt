/*
 * Holds the state of a lounge detail screen. It loads the lounge for loungeId into LiveData and,
 * after a successful load, fetches the owner's pet entrance into a StateFlow. Exit, invite and
 * apply actions call the repository in coroutines and report back through callbacks, LiveData or
 * an error toast. A CountDownTimer pushes formatted remaining-time strings into a SharedFlow and
 * clears both flows when it finishes. loungeId must be set before getLoungeDetail is called, and
 * the timer is cancelled when the ViewModel is cleared.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberApplyResponse
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeDetailResponse
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEntranceRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchEmit
import com.telmezo.android.renvolix.utils.launchRequest
import com.telmezo.android.renvolix.utils.launchTimerEmit
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LoungeDetailViewModel(val repository: LoungeRepository,
    val petRepository: KtvPetEntranceRepository,
    val roomRepository: LiveRoomRepository
) : ViewModelWithExceptionHandler() {
    /**
     * Stays 0 until a caller sets it; getLoungeDetail and the default-argument invite calls do
     * nothing while it is not positive.
     */
    var loungeId = 0L
    var loungeDetailResponse = MutableLiveData<LoungeDetailResponse>()
    var loungeDetailErrorLiveData = MutableLiveData<Throwable>()
    var loungeMemberApplyResponse = MutableLiveData<LoungeMemberApplyResponse>()
    val referMap by lazy { HashMap<String, String>() }

    /**
     * At most one timer is held: startCountDownTimer cancels and replaces it, and
     * stopCountDownTimer cancels it and drops the reference.
     */
    private var loungePetCountDownTimer: CountDownTimer? = null
    val currentLoungePetEntranceFlow: StateFlow<KtvPetEntranceBean?>
    val loungePetCountDown: SharedFlow<String?>
    private val _currentLoungePetEntrance = MutableStateFlow<KtvPetEntranceBean?>(null)
    /**
     * Created with no replay, so a collector that subscribes late misses earlier countdown
     * strings.
     */
    private val _loungePetCountDown = MutableSharedFlow<String?>()


    /**
     * Exposes the private mutable flows under read-only types; they are the same flow objects.
     */
    init {
        currentLoungePetEntranceFlow = _currentLoungePetEntrance
        loungePetCountDown = _loungePetCountDown
    }

    /**
     * Reads the last posted detail, so before the first successful load it passes a null user.
     */
    val isOwner: Boolean
        get() = AccountManager.instance.isSameUser(loungeDetailResponse.value?.info?.user)

    /**
     * A missing level counts as 0, so level 9 or no loaded detail gives false, while level 10
     * gives true.
     */
    fun canSetSelfTag(): Boolean = (loungeDetailResponse.value?.info?.level?:0) >= 10

    val isWhiteUid: Boolean
        get() = (loungeDetailResponse.value?.isWhiteUid)?:false

    /**
     * With containDefault true, a null or empty tag becomes the set-tag prompt string; with false,
     * the raw tag is returned and may be null or empty.
     */
    fun getCurrentShowTag(containDefault:Boolean=true): String? {
        val tag = loungeDetailResponse.value?.info?.memberTag
        return if(containDefault && (tag.isNullOrEmpty())){
            App.getContext().getString(R.string.advanced_lounge_set_tag)
        }else{
            tag
        }

    }

    fun getLoungeDetail(){
        if (loungeId > 0) {
            launchInCoroutine(onError = {
                loungeDetailErrorLiveData.postValue(it)
            }) {
                // Both request failure and thrown errors end in loungeDetailErrorLiveData; the pet
                // entrance request starts only when the owner uid is non-null.
                repository.fetchLoungeDetail(loungeId).unwrapHttpResponse(success = {
                    loungeDetailResponse.postValue(it)
                    val uid = it?.info?.user?.uid
                    if(uid != null){
                        getLoungePetEntrance(uid)
                    }
                }, fail = {
                    loungeDetailErrorLiveData.postValue(it)
                })
            }
        }
    }

    fun exitLounge(loungeId: Long, uid: String, role: Int, success: (() -> Unit)? = null) {
        launchInCoroutine {
            // Sends a one-element uid list with operation code 3; on failure it shows a toast and
            // does not call success.
            val result = repository.operateLoungeManagers(loungeId, mutableListOf(uid), role, 3)
            result.unwrapHttpResponse(success = {
                success?.invoke()
            }, fail = {
                toastErrorDefault(App.getContext(),it)
            })
        }
    }

    fun inviteToLounge(
        roomId: String,
        loungeId: Long = this.loungeId,
        reason: String,
        inviteUid: String,
        role: Int
    ) {
        // Wraps the single uid in a list and passes no success callback, so callers of this
        // overload get no completion signal.
        inviteToLounge(roomId, loungeId, reason, listOf(inviteUid), role)
    }

    fun inviteToLounge(
        roomId: String,
        loungeId: Long = this.loungeId,
        reason: String,
        inviteUidList: List<String>,
        role: Int,
        success: (() -> Unit)? = null
    ) {
        // Returns silently when loungeId is not positive or the list is empty, and no request is
        // sent.
        if (loungeId > 0 && inviteUidList.isNotEmpty()) {
            launchInCoroutine {
                repository.inviteLoungeMembers(roomId, loungeId, reason, inviteUidList, role).
                    unwrapHttpResponse(success = { success?.invoke() },
                        fail = { toastErrorDefault(App.getContext(),it) })

            }
        }
    }

    fun getLoungeIsWhite() {
        launchInCoroutine {
            // Both the result and the error are ignored
            repository.fetchLoungeIsWhite().unwrapHttpResponse({}, {})
        }
    }

    fun loungeMemberApply(loungeId: Long, reason: String? = "", source: String? = "", sourceId: Int = 0) {
        launchInCoroutine {
            // On failure it posts LoungeMemberApplyResponse(0), so observers still get a value,
            // before the error toast.
            repository.applyLoungeMember(loungeId, reason, source, sourceId)
                .unwrapHttpResponse(success = {
                    loungeMemberApplyResponse.postValue(it)
                }, fail = {
                    loungeMemberApplyResponse.postValue(LoungeMemberApplyResponse(0))
                    toastErrorDefault(App.getContext(), it)
                })
        }
    }

    fun getLoungePetEntrance(uid: String) {
        // Failures are ignored, so the last entrance value stays in place; a StateFlow also skips
        // emitting a value equal to the current one.
        viewModelScope.launchRequest {
            petRepository.fetchLoungePetEntrance(uid)
                .unwrapHttpResponse(success = {
                    viewModelScope.launchEmit {
                        _currentLoungePetEntrance.emit(it)
                    }
                }, fail = {})
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the timer so its callbacks stop emitting once the ViewModel is cleared.
        stopCountDownTimer()
    }

    fun stopCountDownTimer() {
        loungePetCountDownTimer?.cancel()
        loungePetCountDownTimer = null
    }

    fun startCountDownTimer(countdown: Long) {
        loungePetCountDownTimer?.cancel()
        // countdown is in seconds; for example, 90 becomes 90000 ms, with a tick every 500 ms.
        loungePetCountDownTimer = object : CountDownTimer(countdown * 1000, 500) {
            override fun onFinish() {
                viewModelScope.launchTimerEmit{
                    // Null marks the end of the countdown, and the entrance is cleared as well.
                    _loungePetCountDown.emit(null)
                    _currentLoungePetEntrance.emit(null)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                viewModelScope.launchTimerEmit{
                    _loungePetCountDown.emit(formatLoungePetCountdown(millisUntilFinished))
                }
            }
        }

        loungePetCountDownTimer?.start()
    }

    /**
     * Splits the time into day, hour, minute and second, and pads values below 10 with a zero. For
     * example, 93784000 ms is 93784 s, which gives 1 day, 2 h, 3 min and 4 s, formatted as "01",
     * "02", "03", "04". Values of 10 or more are passed as Long.
     */
    fun formatLoungePetCountdown(millisecond: Long): String {
        val seconds = millisecond / 1000
        val day = seconds / (24 * 3600)
        val hour = seconds % (24 * 3600) / 3600
        val minute = seconds % (24 * 3600) % 3600 / 60
        val second = seconds % (24 * 3600) % 3600 % 60
        val dayValue = if (day < 10) "0$day" else day
        val hourValue = if (hour < 10) "0$hour" else hour
        val minuteValue = if (minute < 10) "0$minute" else minute
        val secondValue = if (second < 10) "0$second" else second
        return java.lang.String.format(
            getAppString(R.string.lounge_pet_left_time),
            dayValue,
            hourValue,
            minuteValue,
            secondValue
        )
    }
}
