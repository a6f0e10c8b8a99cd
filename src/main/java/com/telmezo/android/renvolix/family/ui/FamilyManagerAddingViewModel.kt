/*
 * Backs a screen where the user picks family members to add, exposing admins, member pages, the
 * current selection and errors through LiveData. initData must run first: it either takes admins
 * handed over through the companion object or fetches them, and starts an empty selection. Member
 * pages load by cursor. setFamilyAdmin sends the selected keys to the repository, then closes the
 * activity, posts an event and records an action.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.fetchAdmins
import com.telmezo.android.renvolix.family.fetchMembers
import com.telmezo.android.renvolix.family.addMembers
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.FamilyAdmins
import com.telmezo.android.renvolix.family.data.bean.FamilyMembers
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.eventbus.EventBusHelper
import familyaction.FamilyAction
import familyaction.FamilyMembersAddedEvent
import app.family.FamilyRepository2
import java.lang.ref.WeakReference

class FamilyManagerAddingViewModel(val repository: FamilyRepository2) : ViewModelWithExceptionHandler() {

    /**
     * The map keeps insertion order, which sets the order of the ids sent. It stays null until
     * initData runs.
     */
    val selectedMembersLiveData = MutableLiveData<LinkedHashMap<String, User>>()
    val familyAdminsLiveData = MutableLiveData<FamilyAdmins>()
    val familyMembersResponse = MutableLiveData<FamilyMembers>()
    var errorLiveData = MutableLiveData<Throwable>()

    /**
     * Failures here only show a toast. Unlike getFamilyMembers, no onError handler is given, so
     * errorLiveData is not updated.
     */
    private fun getFamilyManagers(familyId: Long) {
        launchInCoroutine {
            val resp = repository.fetchAdmins(familyId, "0")
            resp.unwrapHttpResponse({
                familyAdminsLiveData.postValue(it)
            }, {
                toastErrorDefault(App.context2, it)
            })
        }
    }

    fun getFamilyMembers(nextCursor: Long, familyId: Long) {
        launchInCoroutine(onError = {
            errorLiveData.postValue(it)
        }) {
            // A failed response both shows a toast and posts to errorLiveData. Exceptions thrown
            // in the coroutine reach errorLiveData through onError.
            val resp = repository.fetchMembers(familyId, "family_add_admin", nextCursor.toString())
            resp.unwrapHttpResponse({
                familyMembersResponse.postValue(it)
            }, {
                toastErrorDefault(App.context2, it)
                errorLiveData.postValue(it)
            })
        }
    }

    fun initData(familyId: Long) {
        if (staticFamilyAdmins != null) {
            familyAdminsLiveData.value = staticFamilyAdmins
            // Cleared after the first read, so a later initData fetches from the repository
            // instead of reusing these admins.
            staticFamilyAdmins = null
        } else {
            getFamilyManagers(familyId)
        }
        // Runs on every call, so calling initData again drops earlier picks.
        selectedMembersLiveData.value = linkedMapOf()

    }

    fun setFamilyAdmin(
            weakReference: WeakReference<FamilyManagerAddingActivity>,
            familyId: Long?
    ) {
        val selectedMembers = selectedMembersLiveData.value
        if (familyId != null) {
            // With nothing selected, the screen closes without a request. A null familyId does
            // nothing at all.
            if (selectedMembers.isNullOrEmpty()) {
                weakReference.get()?.finish()
            } else {
                launchInCoroutine {
                    val data = selectedMembersLiveData.value!!.keys.toList()
                    val resp = repository.addMembers(data, familyId)
                    resp.unwrapHttpResponse({
                        toastMessageDefault(App.context2, App.context2.getString(R.string.kara_toast_add_admin_success))
                        // The activity is held weakly; if it is already gone, finish is skipped
                        // but the event and action are still posted.
                        weakReference.get()?.finish()
                        EventBusHelper.instance.post(FamilyMembersAddedEvent())
                        // The recorded action uses the selection as it stands when the response
                        // arrives.
                        val list = selectedMembersLiveData.value!!.keys.toList()
                        repository.postAction(FamilyAction.AddMembers(familyId, userIds = list))
                    }, {
                        toastErrorDefault(App.context2, it)
                    })
                }
            }
        }
    }

    companion object {
        // Admins handed over before the screen opens; taken once by initData instead of loading them.
        private var staticFamilyAdmins: FamilyAdmins? = null

        /**
         * Takes effect only if called before initData. Passing null makes initData fetch the
         * admins.
         */
        fun setStaticFamilyAdmins(familyAdmins: FamilyAdmins?, ) {
            staticFamilyAdmins = familyAdmins

        }
    }

}
