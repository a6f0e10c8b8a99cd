/*
 * Loads and holds the data of one family's home page, all keyed by the familyId that initData
 * sets. Each request runs in launchInCoroutine and posts its result or failure to LiveData the
 * page observes, and the info, join and invite calls share familyInfoErrorLiveData for failures.
 * getFamilyInfo also stores the fetched info in the repository's family cache and starts the inner
 * ranking load only after the info succeeds. Methods that read the familyId field do nothing while
 * it is null.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.lifecycle.MutableLiveData
import app.eventbus.EventBusHelper
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.family.data.bean.FamilyInnerRanks
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import familyevent.FamilyExitedEvent

/**
 * The family home page: the family's info (kept in the repository's cache too), joining, its
 * moment feed and its inner ranking.
 */
class FamilyHomeViewModel(val repository: FamilyRepository2) : ViewModelWithExceptionHandler() {
    /**
     * Null until initData runs; getFamilyInfo, applyJoinOfficialFamily, exitFamily and
     * loadFamilyDynamic return early while it is null.
     */
    var familyId: Long? = null

    val familyInfoResponse = MutableLiveData<FamilyInfo>()
    val familyInfoErrorLiveData = MutableLiveData<Throwable>()
    /**
     * Shared by applyJoinOfficialFamily and agreeInvite, so an observer cannot tell which of the
     * two produced a value.
     */
    val addUserResponse = MutableLiveData<FamilyAddResponse>()

    val dynamicListsModel = MutableLiveData<List<RecommendItem>>()
    val recommendViewModel = MutableLiveData<RecommendData>()
    val dynamicErrorLiveData = MutableLiveData<Throwable>()

    val familyLoungeRankData = MutableLiveData<FamilyInnerRanks>()
    /**
     * The same LiveData object as familyLoungeRankData under a second name, so observing either
     * sees the same posts.
     */
    val familyInnerRankData: MutableLiveData<FamilyInnerRanks> get() = familyLoungeRankData
    val rankErrorLiveData = MutableLiveData<Throwable>()

    fun initData(familyId: Long) {
        this.familyId = familyId
    }

    /** Loads the family's info, then its ranking. */
    fun getFamilyInfo(refer: String = FamilyInfo.FAMILY_INFO_REFER_HOME) {
        val id = familyId ?: return
        launchInCoroutine {
            // Passes an empty scene. On success the info goes into the repository cache first, so
            // later cache reads see it, and only then to observers.
            repository.fetchFollowInfo(id, refer, "").unwrapHttpResponse({ info ->
                repository.getFamilyCache()[id] = info
                familyInfoResponse.postValue(info)
                // Chained here so the ranking loads only once the info has succeeded; a failed
                // info request never loads it.
                loadInnerRanks(id)
            }, {
                familyInfoErrorLiveData.postValue(it)
            })
        }
    }

    private fun loadInnerRanks(id: Long) {
        launchInCoroutine {
            repository.fetchFamilyInnerRanks(id.toString()).unwrapHttpResponse({
                familyLoungeRankData.postValue(it)
            }, {
                rankErrorLiveData.postValue(it)
            })
        }
    }

    /** An official family is joined at once, without an application. */
    fun applyJoinOfficialFamily() {
        val id = familyId ?: return
        launchInCoroutine {
            repository.joinFamily(id).unwrapHttpResponse({ addUserResponse.postValue(it) }, {
                familyInfoErrorLiveData.postValue(it)
            })
        }
    }

    /** Accepts the invitation to the family; notifyExtra carries the invitation message id. */
    fun agreeInvite(familyId: Long, notifyExtra: String?) {
        launchInCoroutine {
            // Uses its own familyId argument, not the field. A notifyExtra that is null or not a
            // whole number gives a null message id; for example, "12a" becomes null.
            repository.acceptFamilyInvite(familyId, notifyExtra?.toLongOrNull()).unwrapHttpResponse({
                addUserResponse.postValue(it)
            }, {
                familyInfoErrorLiveData.postValue(it)
            })
        }
    }

    /** Leaves this family, as on the detail page; appLogEventInvoke runs once the server agrees. */
    fun exitFamily(uid: String, appLogEventInvoke: () -> Unit) {
        val id = familyId ?: return
        launchInCoroutine {
            // Sends the id as text. On success it toasts, posts FamilyExitedEvent on the event
            // bus, and only then calls appLogEventInvoke.
            repository.deleteFamilyMember(id.toString(), uid).unwrapHttpResponse({
                App.instance.toastMessageDefault(App.instance.getString(R.string.toast_family_exit_success))
                EventBusHelper.instance.post(FamilyExitedEvent())
                appLogEventInvoke()
            }, {
                App.instance.toastErrorDefault(it)
            })
        }
    }

    /** A refresh loads from prevCursor, a load-more from nextCursor. */
    fun loadFamilyDynamic(isRefresh: Boolean, prevCursor: Long, nextCursor: Long) {
        val id = familyId ?: return
        launchInCoroutine {
            // With prevCursor 5 and nextCursor 9, a load-more requests from 9 and a refresh from
            // 5. Null items are posted as an empty list, and the whole response also goes to
            // recommendViewModel.
            repository.fetchFeed(if (isRefresh) prevCursor else nextCursor, id).unwrapHttpResponse({ data ->
                dynamicListsModel.postValue(data.items.orEmpty())
                recommendViewModel.postValue(data)
            }, {
                dynamicErrorLiveData.postValue(it)
            })
        }
    }
}
