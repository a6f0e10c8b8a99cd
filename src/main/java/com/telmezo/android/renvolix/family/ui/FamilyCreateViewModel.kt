/*
 * Backs a screen that creates or edits a family. Each action runs its repository call inside
 * launchInCoroutine and reports results through LiveData fields that the screen observes. Creation
 * posts the new family, a profile update event for the signed-in user and a FamilyCreated action.
 * Editing compares the inputs with the cached family and sends only the fields that changed.
 * KaraHttpException failures from either call go to one shared LiveData, and other errors are not
 * posted here.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.updateFamily
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.eventbus.EventBusHelper
import app.event.ProfileUpdateEvent
import familyaction.FamilyAction
import app.family.FamilyRepository2

class FamilyCreateViewModel(private val repository: FamilyRepository2) : ViewModelWithExceptionHandler() {

    /**
     * Carries both a newly created family and the cached family loaded by getFamilyInfo.
     */
    val createdFamilyLiveData = MutableLiveData<Family?>()
    val editFamilyLiveData = MutableLiveData<Boolean>()
    internal val apiExceptionLiveData = MutableLiveData<KaraHttpException>()
    val createBtnEnable = MutableLiveData<Boolean>()
    val avatarUrlLiveData = MutableLiveData<String?>()

    fun createFamily(name: String, badgeText: String, description: String, avatarUri: String) {
        launchInCoroutine {
            repository.createFamily(name, badgeText, description, avatarUri).unwrapHttpResponse({
                // If the response has no family, nothing is posted, so observers get no signal.
                if (it.family != null) {
                    createdFamilyLiveData.postValue(it.family)
                    AccountManager.currentUser?.uid?.let { uid ->
                        EventBusHelper.post(ProfileUpdateEvent(uid, 3))
                    }
                    repository.postAction(FamilyAction.FamilyCreated(it.family))
                }
            }, {
                if (it is KaraHttpException) {
                    apiExceptionLiveData.postValue(it)
                }
            })
        }
    }

    fun editFamily(name: String, description: String, avatarUri: String, familyId: Long?) {
        if (familyId == null) {
            return
        }
        // Editing needs the family in the repository cache; on a miss it returns without posting
        // anything.
        val family = repository.getCachedFamily(familyId)?.family?: return
        // An empty value means the field is left unchanged
        val newName = if (name == family.name) "" else name
        val newDescription = if (description == family.description) "" else description
        val newAvatarUri = if (avatarUri == family.avatarUrl?.uri) "" else avatarUri
        // With the same name and description but a new avatar, only the avatar is sent. With
        // nothing changed, false is posted and no request is made.
        if (newName.isNullOrEmpty() && newDescription.isNullOrEmpty() && newAvatarUri.isNullOrEmpty()) {
            editFamilyLiveData.postValue(false)
            return
        }
        launchInCoroutine {
            // This shadows the parameter with the cached family's own id; if that id is null, the
            // coroutine ends with no result posted.
            val familyId = family.familyId?.toLong()?: return@launchInCoroutine

            repository.updateFamily(familyId, newName, newDescription, newAvatarUri).unwrapHttpResponse({
                // True is posted only on success and false only when nothing changed; failures go
                // to apiExceptionLiveData instead.
                editFamilyLiveData.postValue(true)
                repository.postAction(FamilyAction.FamilyUpdated(it.family))
            }, {
                if (it is KaraHttpException) {
                    apiExceptionLiveData.postValue(it)
                }
            })
        }
    }

    fun getApiExceptionLiveData(): MutableLiveData<KaraHttpException> {
        return apiExceptionLiveData
    }

    fun getFamilyInfo(familyId: Long) {
        launchInCoroutine {
            repository.getCachedFamily(familyId)?.let {
                createdFamilyLiveData.postValue(it.family)
                // Posts null when the cached family or its avatarUrl is missing.
                avatarUrlLiveData.postValue(it.family?.avatarUrl?.getFirstValidUrl())
            }
        }
    }

    // True when only the avatar differs from the cached family
    fun isModifyAvatar(name: String, description: String, avatarUri: String, familyId: Long?): Boolean {
        // Runs synchronously against the cache and returns false for a null id or a cache miss.
        if (familyId == null) {
            return false
        }
        val family = repository.getCachedFamily(familyId)?.family?: return false
        val newName = if (name == family.name) "" else name
        val newDescription = if (description == family.description) "" else description
        val newAvatarUri = if (avatarUri == family.avatarUrl?.uri) "" else avatarUri
        return newName.isNullOrEmpty() && newDescription.isNullOrEmpty() && !newAvatarUri.isNullOrEmpty()
    }

}
