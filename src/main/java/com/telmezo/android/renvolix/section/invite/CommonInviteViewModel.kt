/*
 * Loads the follow list and recent contacts for an invite screen and sends invitations, choosing
 * the request shape from type: 1 uses a family id, 2 does not. Callers must set type, refer and,
 * for type 1, familyId before calling; any other type, or type 1 with no familyId, makes every
 * call return without doing anything. Loads run in coroutines and publish results or errors
 * through LiveData with postValue. getFollows also builds followAllList page by page. inviteJoin
 * uses the repository for type 1 and an Rx call on HttpManager.api for type 2.
 */
package com.telmezo.android.renvolix.section.invite

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RecentContactsResp
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.FamilyFollows
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import errors.KaraErrorReporter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.family.FamilyRepository2

class CommonInviteViewModel(
    val familyRepository: FamilyRepository2
) : ViewModelWithExceptionHandler() {

    // 1: family invite, 2: VIP membership share invite
    var type: Int = -1
    var familyId: Long? = null
    var refer: String = ""
    /**
     * Holds every user from all loaded follow pages. It is cleared only when a refresh page
     * succeeds, so a failed refresh keeps the old entries.
     */
    val followAllList = ArrayList<User>()

    /**
     * Receives failures from two paths: the launch's onError handler and the unwrap failure
     * callback, which also shows a toast.
     */
    var recentErrorLiveData = MutableLiveData<Throwable>()
    var followsErrorLiveData = MutableLiveData<Throwable>()
    /**
     * Starts as false and is set to true only after a type-2 invite succeeds. Nothing here resets
     * it.
     */
    val shareVipInvitedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    /**
     * Holds the uid of the most recently invited user, for either type, once the server accepts
     * the invite.
     */
    val inviteUidResultLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val recentContactsResponse = MutableLiveData<RecentContactsResp>()
    val followsResponse = MutableLiveData<FamilyFollows>()

    /**
     * The cursor is ignored on refresh, which always requests page "0". For example,
     * isRefresh=false with cursor=40 requests page "40".
     */
    fun getFollows(isRefresh: Boolean, cursor: Long) {
        when (type) {
            1 -> {
                // Returns with no error posted, so an observer gets no signal that the load was
                // skipped.
                val fid = familyId ?: return
                launchInCoroutine(onError = { followsErrorLiveData.postValue(it) }) {
                    val familyId = fid.toString()
                    val page = if (isRefresh) "0" else cursor.toString()
                    val resp = familyRepository.fetchFollowList(refer, familyId, page)
                    resp.unwrapHttpResponse({
                        followsResponse.postValue(it)
                        // The clear runs inside the success callback, so the list is emptied only
                        // when the replacement page has arrived.
                        if (isRefresh) {
                            followAllList.clear()
                        }

                        // A null or empty page still posts followsResponse but leaves the
                        // accumulated list unchanged.
                        if (!it.list.isNullOrEmpty()) {
                            followAllList.addAll(it.list!!)
                        }
                    }, {
                        App.context2.toastErrorDefault(throwable = it)
                        followsErrorLiveData.postValue(it)
                    })
                }
            }
            2 -> {
                launchInCoroutine(onError = { followsErrorLiveData.postValue(it) }) {
                    val page = if (isRefresh) "0" else cursor.toString()
                    // Type 2 passes null in place of the family id.
                    val resp = familyRepository.fetchFollowList(refer, null, page)
                    resp.unwrapHttpResponse({
                        followsResponse.postValue(it)
                        if (isRefresh) {
                            followAllList.clear()
                        }

                        if (!it.list.isNullOrEmpty()) {
                            followAllList.addAll(it.list!!)
                        }
                    }, {
                        App.context2.toastErrorDefault(throwable = it)
                        followsErrorLiveData.postValue(it)
                    })
                }
            }
            else -> {}
        }
    }

    /**
     * Follows the same type rules as getFollows. For any type other than 1 or 2 the when has no
     * match and nothing runs.
     */
    fun getRecentContacts() {
        when (type) {
            1 -> {
                val fid = familyId ?: return
                launchInCoroutine(onError = { recentErrorLiveData.postValue(it) }) {
                    val familyId = fid.toString()
                    val resp = familyRepository.fetchFriCon(refer, familyId)
                    resp.unwrapHttpResponse({ recentContactsResponse.postValue(it) }, {
                        App.context2.toastErrorDefault(throwable = it)
                        recentErrorLiveData.postValue(it)
                    })
                }
            }
            2 -> {
                launchInCoroutine(onError = { recentErrorLiveData.postValue(it) }) {
                    // The type-2 call leaves out the family id argument.
                    val resp = familyRepository.fetchFriCon(refer)
                    resp.unwrapHttpResponse({ recentContactsResponse.postValue(it) }, {
                        App.context2.toastErrorDefault(throwable = it)
                        recentErrorLiveData.postValue(it)
                    })
                }
            }
        }
    }

    /**
     * The extra map is forwarded unchanged to the analytics event. The event category is "family"
     * for type 1 and "vip" for type 2.
     */
    fun inviteJoin(user: User, extra: HashMap<String, String>) {
        when (type) {
            1 -> {
                val fid = familyId ?: return
                // No onError is given here, unlike the loaders, so invite failures never reach
                // either error LiveData.
                launchInCoroutine {
                    val resp = familyRepository.fetchAdmin(user.uid, fid)
                    resp.unwrapHttpResponse({
                        App.context2.toastMessageDefault(msg = App.context2.getString(R.string.send_request_success))
                        inviteUidResultLiveData.value = user.uid
                        AppLog.logEvent("family", "invite", extra)
                    }, {
                        // Sub-coded errors are handed to KaraErrorReporter together with the
                        // current activity and the user, in place of the default toast.
                        if (it is KaraHttpSubException) {
                            KaraErrorReporter.report(it.subCode, it.message, KaraBaseActivity.currentActivity(), user)
                        } else {
                            App.context2.toastErrorDefault(throwable = it)
                        }
                    })
                }
            }
            2 -> {
                HttpManager.api.postMemberShareInvitation(
                    JSONObject().run {
                        put("action", 0)
                        put("uid", user.uid)
                        toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    }
                ).unwrapOnMainThread()
                    .subscribe({
                        shareVipInvitedLiveData.value = true
                        App.context2.toastMessageDefault(msg = App.context2.getString(R.string.send_request_success))
                        inviteUidResultLiveData.value = user.uid
                        AppLog.logEvent("vip", "invite", extra)
                    }, {
                        // This one server code adds a label event, but the toast below still runs
                        // for every failure.
                        if (it is KaraHttpException && it.code == 60101) {
                            //家庭人数到上限了！这里给一个埋点
                            AppLog.logLabelEvent("vip", "invite_full_toast")
                        }
                        App.context2.toastErrorDefault(throwable = it)
                    })
            }
            else -> {}
        }
    }
}
