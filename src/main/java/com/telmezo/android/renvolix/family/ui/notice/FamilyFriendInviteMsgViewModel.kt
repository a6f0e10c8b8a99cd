/*
 * Fetches pages of family invite messages and accepts an invite through the repository, each
 * inside a coroutine started by launchInCoroutine. Results reach the UI only through the two
 * LiveData fields, set with postValue so they can come from a background thread. Failures show a
 * toast, and a failed page load still posts a list marked as failed.
 */
package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.family.fetchAddResult
import com.telmezo.android.renvolix.family.fetchInviteMessages
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.data.bean.FamilyInviteMsgList
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.family.FamilyRepository2
import familyaction.FamilyAction

class FamilyFriendInviteMsgViewModel(private val repository: FamilyRepository2) : ViewModelWithExceptionHandler() {

    /**
     * Holds the latest page result. On any failure a new empty list marked with responseFail() is
     * posted, so observers get a value in every outcome.
     */
    private val _familyInviteMsgList = MutableLiveData<FamilyInviteMsgList>()
    val familyInviteMsgList: LiveData<FamilyInviteMsgList>
        get() = _familyInviteMsgList

    /**
     * Receives the add response of an accepted invite, tagged with the list position the user
     * tapped.
     */
    private val _agreeInvite = MutableLiveData<FamilyAddResponse>()

    val agreeInvite: LiveData<FamilyAddResponse>
        get() = _agreeInvite

    // "0" is the cursor of the first page
    @Volatile
    var requestCursor: String? = "0"

    var requestRefresh: Boolean = true

    /**
     * True while paging is on the first page, the value getInviteMessage resets requestCursor to.
     */
    fun isInitialCursor(): Boolean = requestCursor == "0"

    fun agreeInvite(family: Family, position: Int, msgId: Long?) {
        launchInCoroutine {
            try {
                // With no family id there is nothing to join, so the coroutine ends with no toast
                // and nothing posted.
                val famId = family.familyId?.toLong() ?: return@launchInCoroutine
                val response = repository.fetchAddResult(famId, msgId)
                ResponseUnwrapper.unwrapHttpResponse(response, {
                    it.apply {
                        // The response carries the tapped row's position so the observer can
                        // update that one row.
                        localPosition = position
                    }

                    _agreeInvite.postValue(it)

                    // Reached only in the success branch, so the action is posted only after the
                    // server accepted the join.
                    repository.postAction(FamilyAction.AgreeInviteRequest(family))
                }, { exception ->
                    toastErrorDefault(App.appContext(), exception)

                    // Unwrap errors are logged with their message. The catch below handles
                    // exceptions thrown anywhere in the try block and only shows a toast.
                    AppLog.logValueEvent(FamilyFriendInviteMsgActivity.pageName(), "agree_invite_fail", exception.message.toString())
                })
            } catch (exception: Exception) {
                toastResourceDefault(App.appContext(), R.string.family_network_connect_error)
            }
        }
    }

    fun getInviteMessage(cursor: String?) {
        // A null or "0" (first page) cursor resets paging. The request always sends requestCursor,
        // never the cursor argument, which is used only in the failure log.
        if (cursor == null || cursor == "0") {
            this.requestCursor = "0"
        }

        launchInCoroutine {
            try {
                val response = repository.fetchInviteMessages(requestCursor)

                ResponseUnwrapper.unwrapHttpResponse(response, {
                    // Marks the list as a success before posting, so observers can tell it apart
                    // from the failure lists posted below.
                    it.responseSuccess()

                    _familyInviteMsgList.postValue(it)
                }, { e ->

                    toastErrorDefault(App.appContext(), e)

                    // The error path posts an empty list marked failed rather than nothing, so
                    // observers waiting on the load are released.
                    val listFail = FamilyInviteMsgList()
                    listFail.responseFail()
                    _familyInviteMsgList.postValue(listFail)

                    val logMap = HashMap<String, String>()
                    logMap["cursor"] = cursor.toString()
                    logMap["error_message"] = e.message.toString()
                    AppLog.logEvent(FamilyFriendInviteMsgActivity.pageName(), "request_invite_message_fail", logMap)
                })
            } catch (e: Exception) {
                toastResourceDefault(App.appContext(), R.string.family_network_connect_error)
                // Same failure list as the unwrap error path, but no event is logged.
                _familyInviteMsgList.postValue(FamilyInviteMsgList().apply { responseFail() })
            }
        }
    }
}
