/*
 * Lets a family detail screen switch the family's push notifications and leave the family,
 * reporting results as toasts. The push switch is an RxJava request, and its result goes into
 * familyPushSwitchStatus and the repository's cached family. Leaving runs in a coroutine and
 * removes the member through the repository. On success it posts an exit event and a repository
 * action.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.removeMember
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.section.me.pushsetting.FamilyPushSwitch
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.eventbus.EventBusHelper
import familydata.FamilyRepository
import familyaction.FamilyAction
import familyevent.FamilyExitedEvent

class FamilyDetailViewModel(val repository: FamilyRepository) :
    ViewModelWithExceptionHandler() {
    /**
     * Holds the last push status the server accepted. It starts at 1 and changes only when a
     * change request succeeds.
     */
    val familyPushSwitchStatus = MutableLiveData(1)

    @SuppressLint("CheckResult")
    fun changeFamilyPushSwitch(familyId: Long, status: Int) {
        val familyPushSwitch =
            FamilyPushSwitch(familyId = familyId, familyPushStatus = status)
        // The LiveData and the cached family are updated only in the success callback. A failed
        // request leaves both unchanged and shows an error toast through ThrowableHandler.
        HttpManager.instance.api.postFamilyPushSwitch(familyPushSwitch)
            .unwrapOnMainThread()
            .subscribe({
                familyPushSwitchStatus.postValue(status)
                // If the family is not in the repository cache, only the LiveData is updated.
                repository.getCachedFamily(familyId)?.pushStatus = status
            }, ThrowableHandler)
    }

    // 退出圈子
    fun exitFamily(uid: String, familyId: Long?, appLogEventInvoke: () -> Unit) {
        // With a null familyId nothing is sent and no toast is shown.
        if (familyId != null) {
            launchInCoroutine(onError = ExceptionToastHandler) {
                // A failed HTTP response is toasted with its own error. An exception thrown in the
                // coroutine goes to ExceptionToastHandler instead. appLogEventInvoke runs only
                // after a successful removal.
                repository.removeMember(familyId.toString(), uid).unwrapHttpResponse({
                    App.instance.toastMessageDefault(App.instance.getString(R.string.toast_family_exit_success))
                    EventBusHelper.instance.post(FamilyExitedEvent())
                    repository.postAction(FamilyAction.ExitFamilyAction(familyId, uid))
                    appLogEventInvoke()
                }, {
                    App.instance.toastErrorDefault(it)
                })
            }
        }
    }

    /**
     * A stateless singleton, so the same handler instance is shared across every subscription.
     */
    private object ThrowableHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) = App.instance.toastErrorDefault(t)
    }

    /**
     * Ignores the exception's content and always shows the same generic failure string.
     */
    private object ExceptionToastHandler : (Exception) -> Unit {
        override fun invoke(e: Exception) =
            App.instance.toastResourceDefault(R.string.toast_comm_pull_fail)
    }
}
