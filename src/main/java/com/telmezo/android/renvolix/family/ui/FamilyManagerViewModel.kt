/*
 * Loads a family's admin list page by page and removes an admin, reporting results through
 * LiveData and toasts. getFamilyManagers fills familyAdminsResponse on success and errorLiveData
 * on failure. unSetFamilyAdmin updates a list adapter held only weakly, then posts a FamilyAction
 * through the repository.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.fetchAdmins
import com.telmezo.android.renvolix.family.addMembersFromList
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.data.bean.FamilyAdmins
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import familyaction.FamilyAction
import app.family.FamilyRepository2
import java.lang.ref.WeakReference

class FamilyManagerViewModel(val repository: FamilyRepository2) : ViewModelWithExceptionHandler() {

    val familyAdminsResponse = MutableLiveData<FamilyAdmins>()
    var errorLiveData: MutableLiveData<Throwable> = MutableLiveData()

    fun getFamilyManagers(isRefresh: Boolean, prevCursor: Long, nextCursor: Long, familyId: Long) {
        launchInCoroutine(onError = {
            errorLiveData.postValue(it)
        }) {
            // A refresh reads from prevCursor and a load-more reads from nextCursor; the chosen
            // value is sent as a decimal string.
            val cursor = if (isRefresh) prevCursor else nextCursor
            repository.fetchAdmins(familyId, cursor.toString()).unwrapHttpResponse({
                familyAdminsResponse.postValue(it)
            }, {
                // A failed response goes to errorLiveData and also shows a toast. An exception
                // thrown inside the coroutine reaches errorLiveData only through onError.
                errorLiveData.postValue(it)
                toastErrorDefault(App.getAppContext(),it)
            })
        }
    }

    fun unSetFamilyAdmin(uid: String, adapterRef:WeakReference<FamilyManagerActivity.FamilyManagerAdapter>, adapterPosition:Int, familyId: Long?) {
        // Without a family id nothing is requested and the caller gets no signal.
        if (familyId == null) {
            return
        }
        launchInCoroutine {
            repository.addMembersFromList(arrayListOf(uid), familyId).unwrapHttpResponse({
                // The row is removed only while the adapter is still alive, but the action is
                // posted after any success. Failures only toast and leave errorLiveData untouched.
                adapterRef.get()?.deleteItem(adapterPosition)
                repository.postAction(FamilyAction.UnsetAdmin(familyId, uid))
            }, {
                toastErrorDefault(App.getAppContext(),it)
            })
        }
    }
}
