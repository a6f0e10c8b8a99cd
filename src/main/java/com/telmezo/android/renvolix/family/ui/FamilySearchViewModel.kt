/*
 * Searches families page by page and sends join applications, publishing each outcome through
 * LiveData for observers. Every request runs inside launchInCoroutine, and results are delivered
 * with postValue rather than returned. Search calls share pageIndex, so a new query must be
 * started with isRefresh set to true, or it continues from the previous query's page.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.reportFamily
import com.telmezo.android.renvolix.family.fetchFamilyAddInfo
import androidx.lifecycle.MutableLiveData
import familyaction.FamilyAction
import familydata.FamilyRepository
import familyerror.KaraErrorReporter
import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.data.bean.FamilySearchList
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

class FamilySearchViewModel(private val repository: FamilyRepository) : ViewModelWithExceptionHandler() {

    val familyResult: MutableLiveData<FamilySearchList> =
            MutableLiveData(FamilySearchList())
    /**
     * Holds the family id paired with 1, posted only when an application or report call succeeds.
     */
    val applyStatus: MutableLiveData<Pair<Long, Int>> = MutableLiveData()
    val addUserResponse: MutableLiveData<FamilyAddResponse> = MutableLiveData()
    /**
     * Next page to request; it advances only after a successful page, so a failed call leaves it
     * unchanged.
     */
    var pageIndex: Int = 0

    /**
     * A familyType of 1 goes through fetchFamilyAddInfo; any other value goes through reportFamily
     * with reason. The user is used only when reporting sub-code errors.
     */
    fun getFamilyApplication(familyId: Long, familyType: Int, reason: String?, user: User?) {
        if (familyType == 1) {
            launchInCoroutine {
                val response = repository.fetchFamilyAddInfo(familyId)
                response.unwrapHttpResponse(
                    success = {
                        applyStatus.postValue(Pair(familyId, 1))
                        addUserResponse.postValue(it)
                        repository.postAction(FamilyAction.FamilyApplyRequest(familyId))
                    },
                    failed = { toastErrorDefault(App.getInstance(), it) }
                )
            }
        } else {
            launchInCoroutine {
                val response = repository.reportFamily(familyId, reason)
                response.unwrapHttpResponse(success = {
                    applyStatus.postValue(Pair(familyId, 1))
                }, failed = {
                    when (it) {
                        is KaraHttpSubException -> {
                            // Errors carrying a sub-code go to the error reporter with the current
                            // activity; all other failures fall through to a toast.
                            KaraErrorReporter.report(
                                        it.subCode,
                                        it.message,
                                        KaraBaseActivity.currentActivity(),
                                        user
                                )
                        }
                        else -> {
                            toastErrorDefault(App.getInstance(), it)
                        }
                    }
                })
            }
        }
    }

    fun getFamilySearch(query: String, isRefresh: Boolean) {
        if (isRefresh) {
            // After pages 0 and 1 have loaded, pageIndex is 2; a refresh resets it to 0, so page 0
            // is fetched again.
            pageIndex = 0
        }
        launchInCoroutine {
            val response = repository.searchFamilies(query, pageIndex)
            // The result is stamped with the query it answered before observers see it.
            response.unwrapHttpResponse(success = {
                pageIndex++
                it.queryString = query
                familyResult.postValue(it)
            }, failed = { toastErrorDefault(App.getInstance(), it) })
        }
    }
}
