/*
 * Keeps the family push-switch list in LiveData and performs the server calls for the screen.
 * Loading replaces the whole list. A toggle posts one family's new status, and on success it
 * changes that entry in place and reposts the same list so that observers rebind. On a failure
 * either call shows a default error toast and leaves the list unchanged.
 */
package com.telmezo.android.renvolix.section.me.pushsetting

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class FamilyPushSettingViewModel : ViewModelWithExceptionHandler() {
    /**
     * Entries are changed in place, so observers get the same list instance back.
     */
    val familyPushSwitches = MutableLiveData<List<FamilyPushSwitch>>()
    fun changeFamilyPushSwitch(familyId: Long, status: Int) {
        HttpManager.api.postFamilyPushSwitch(familyPushSwitch = FamilyPushSwitch(familyId = familyId, familyPushStatus = status)).applySchedulers()
            .subscribe({
                // If no entry matches familyId, nothing changes, but the list is still reposted.
                familyPushSwitches.value?.find { it.familyId == familyId }?.let {
                    it.familyPushStatus = status
                }
                familyPushSwitches.postValue(familyPushSwitches.value)
            }) {
                App.instance.toastErrorDefault(it)
            }
    }
    fun loadFamilyPushSwitches() {
        HttpManager.api.getFamilyPushSwitches().unwrapOnMainThread().subscribe({
            // A null list in the response posts nothing, so the previous value is kept.
            it.list?.run {
                familyPushSwitches.postValue(this)
            }
        }) {
            App.instance.toastErrorDefault(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
