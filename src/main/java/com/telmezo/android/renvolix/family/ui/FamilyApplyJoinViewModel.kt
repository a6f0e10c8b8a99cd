/*
 * Holds the family being joined and starts the join request for it. initData must run first,
 * because every request is skipped while familyId is null. applyJoinFamily with a context chooses
 * the path. For familyType 1 it calls fetchFamilyAddInfo and hands the result to the official-join
 * handlers. For any other type it sends reportFamily with the user's reason, and the result goes
 * to ApplySuccessHandler or ApplyErrorHandler. Those handlers call back into the two analytics
 * methods here.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.reportFamily
import com.telmezo.android.renvolix.family.fetchFamilyAddInfo
import android.content.Context
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.family.FamilyRepository2
import java.util.HashMap

class FamilyApplyJoinViewModel(
    val repository: FamilyRepository2
) : ViewModelWithExceptionHandler() {
    var familyId: Long? = null
    var creator: User? = null
    var familyType: Int? = null
    fun initData(familyId: Long?, creator: User?, familyType: Int? = null) {
        this.familyId = familyId
        this.creator = creator
        this.familyType = familyType
    }

    fun applyJoinFamily(
        context: Context,
        reason: String,
        refer: String,
        success: (() -> Unit)? = null
    ) {
        // type 1 is an official family, which is joined directly instead of applied to
        if (familyType == 1) {
            requestJoinOfficialFamily(familyId, refer = refer, context = context)
        } else {
            // The optional success callback is forwarded only on this path; the official path
            // ignores it.
            applyJoinFamily(reason, refer, success)
        }
    }

    /**
     * Callable directly as well, in which case the familyType check is skipped and this
     * application path is used.
     */
    fun applyJoinFamily(
        reason: String,
        refer: String,
        success: (() -> Unit)? = null
    ) {
        // A null familyId starts no coroutine, so no handler runs and no toast appears.
        familyId?.let {
            launchInCoroutine {
                val response = repository.reportFamily(familyId = it, reason = reason)
                response.unwrapHttpResponse(
                    onSuccess = ApplySuccessHandler(this@FamilyApplyJoinViewModel, refer, success),
                    onFailure = ApplyErrorHandler(this@FamilyApplyJoinViewModel)
                )
            }
        }
    }

    private fun requestJoinOfficialFamily(familyId: Long?, refer: String? = null, context: Context) {
        familyId?.let {
            // JoinExceptionToastHandler is passed as onError here, while failed responses go to
            // OfficialJoinErrorHandler.
            launchInCoroutine(onError = JoinExceptionToastHandler) {
                val response = repository.fetchFamilyAddInfo(familyId = familyId)
                response.unwrapHttpResponse(
                    onSuccess = OfficialJoinSuccessHandler(context, this@FamilyApplyJoinViewModel, refer, it),
                    onFailure = OfficialJoinErrorHandler
                )
            }
        }
    }

    internal fun applyJoinSuccessApplogEvent(refer: String) {
        val eventValue = HashMap<String, String>()
        eventValue["family_type"] = "diy"
        // A missing familyId is logged as an empty string; for example, 42 becomes "42".
        eventValue["family_id"] = (familyId ?: "").toString()
        eventValue["refer"] = refer
        AnalyticsTracker.logEvent("family", "apply", eventValue)
    }

    internal fun applyJoinOfficialFamilySuccessApplogEvent(refer: String?) {
        val eventValue = HashMap<String, String>()
        eventValue["family_type"] = "official"
        eventValue["family_id"] = (familyId ?: "").toString()
        if (refer != null) {
            eventValue["refer"] = refer
        }
        // The same map is logged as both an apply event and a join event, and refer is left out
        // when it is null.
        AnalyticsTracker.logEvent("family", "apply", eventValue)
        AnalyticsTracker.logEvent("family", "join", eventValue)
    }
}
