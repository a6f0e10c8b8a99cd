/*
 * Loads one family's details and publishes them through three LiveData fields for a dialog to
 * observe, or shows a default error toast if the request fails. Each load starts a coroutine that
 * calls the repository, and ResponseUnwrapper chooses the success or the error callback.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.fetchFamilyInfo
import androidx.lifecycle.MutableLiveData
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.ToastUtils

class FamilyInfoDialogViewModel(
    private val repository: FamilyRepository2
) : ViewModelWithExceptionHandler() {

    val family = MutableLiveData<Family>()
    val familyRelation = MutableLiveData<FamilyRelation>()
    val canApplyFamily = MutableLiveData<Boolean>()

    fun loadFamilyInfo(familyId: Long) {
        launchInCoroutine {
            repository.fetchFamilyInfo(familyId, "detail_page", "family_info_dialog").apply {
                // postValue queues each update for the main thread, so these fields can be set
                // from coroutine code running on any thread.
                ResponseUnwrapper.unwrapHttpResponse(this, {
                    family.postValue(it.family)
                    familyRelation.postValue(it.familyRelation)
                    canApplyFamily.postValue(it.canApply)
                }, {
                    ToastUtils.toastErrorDefault(App.context, it)
                })
            }
        }
    }

}
