/*
 * Backs the family management screen with two operations, each run through launchInCoroutine:
 * dissolving a family and loading its details. A successful dissolve toasts, posts
 * FamilyListChangedEvent, sends a Delete2 action to the repository and then runs the caller's
 * callback. A successful load stores the info in the repository's cache keyed by family id and
 * then publishes it through familyInfoResponse.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.dissolveFamily
import com.telmezo.android.renvolix.family.fetchFamilyInfo
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.eventbus.EventBusHelper
import familyaction.FamilyAction
import familyevents.FamilyListChangedEvent
import app.family.FamilyRepository2

class FamilyManageViewModel(val repository: FamilyRepository2): ViewModelWithExceptionHandler() {

    var familyInfoResponse = MutableLiveData<FamilyInfo>()

    fun deleteFamily(familyId: Long, appLogEventInvoke: () -> Unit) {
        // Exceptions show the family_empty_tip string, while an unsuccessful HTTP response toasts
        // its own error through onFailure.
        launchInCoroutine(onError = {
            toastResourceDefault(App.context, R.string.family_empty_tip)
        }) {
            repository.dissolveFamily(familyId).unwrapHttpResponse(
                onSuccess = {
                    toastMessageDefault(App.context, App.context.getString(R.string.dissolve_family_ok))
                    EventBusHelper.instance.post(FamilyListChangedEvent())
                    repository.postAction(FamilyAction.Delete2(familyId))
                    appLogEventInvoke()
                },
                onFailure = {
                    toastErrorDefault(App.context, it)
                }
            )
        }
    }

    fun getFamilyInfo(familyId: Long, refer: String) {
        launchInCoroutine {
            // The cache is written before postValue, so the cache already holds the new info when
            // observers receive it. Failures are ignored and leave familyInfoResponse unchanged.
            repository.fetchFamilyInfo(familyId, refer, "family_manage").unwrapHttpResponse(onSuccess = {
                repository.getFamilyCache()[familyId] = it
                familyInfoResponse.postValue(it)
            }, onFailure = {
            })
        }
    }

}
