/*
 * Backs a user search and invite screen: it searches by keyword through the repository and posts
 * each result, paired with its keyword, to searchResultResponse. Searches and family invites run
 * in coroutines with small handler objects. Member-share invites use an Rx call whose subscription
 * is disposed in onCleared. type, familyId and searchKeyWord must be set first, or the calls
 * return without acting. initData hands a preset follow list to followUsersLiveData once.
 */
package com.telmezo.android.renvolix.section.invite

import androidx.lifecycle.MutableLiveData
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SearchUserResponse
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.lang.ref.WeakReference

class CommonSearchUserViewModel(val repository: FamilyRepository2) : ViewModelWithExceptionHandler() {

    /**
     * Preset list consumed by initData and nulled after the handoff, so it is published to
     * followUsersLiveData at most once.
     */
    var staticFollowUsers: ArrayList<User>? = null
    val followUsersLiveData: MutableLiveData<ArrayList<User>> = MutableLiveData()
    var familyId: Long? = null

    // 1: family invite, 2: member share
    var type: Int = -1

    val searchKeyWord: MutableLiveData<String> = MutableLiveData()
    /**
     * Created on first access by DisposablesFactory; holds the member-share invite subscriptions
     * so onCleared can dispose them.
     */
    private val disposables by lazy(DisposablesFactory)
    /**
     * Each value pairs a page of results with the keyword that produced it.
     */
    val searchResultResponse: MutableLiveData<Pair<SearchUserResponse, String>> = MutableLiveData()

    fun getSearchFriends(pageIndex: Int) {
        val keyword = searchKeyWord.value
        // Null, empty or whitespace-only keywords start no request.
        if (keyword.isNullOrBlank()) return
        launchInCoroutine {
            val searchValue = this@CommonSearchUserViewModel.searchKeyWord.value!!
            val searchType = when (this@CommonSearchUserViewModel.type) {
                1 -> "family_invite"
                2 -> "member_share"
                else -> ""
            }
            // searchValue goes into both the request and SearchResultHandler, so the posted result
            // carries the keyword that was actually searched even if searchKeyWord changes
            // meanwhile.
            repository
                .searchFriends(pageIndex, searchValue, searchType)
                .unwrapHttpResponse(
                    SearchResultHandler(this@CommonSearchUserViewModel, searchValue),
                    SearchErrorHandler
                )
        }
    }

    fun initData() {
        staticFollowUsers?.let {
            followUsersLiveData.value = it
            staticFollowUsers = null
        }
    }

    fun inviteRequest(
        user: User,
        mAdapterRef: WeakReference<CommonSearchUserActivity.CommonSearchUserAdapter>,
        position: Int,
        extra: HashMap<String, String>
    ) {
        when (type) {
            1 -> {
                // Without a family id the family invite is dropped silently.
                val familyId = this.familyId ?: return
                launchInCoroutine {
                    repository
                        .fetchAdmin(user.uid, familyId)
                        .unwrapHttpResponse(
                            InviteSuccessHandler(mAdapterRef, position, extra),
                            InviteErrorHandler(user)
                        )
                }
            }
            2 -> {
                disposables.add(
                    HttpManager.api
                        .postMemberShareInvitation(
                            JSONObject()
                                .apply {
                                    // The body is a JSON object with action 0 and the user's uid,
                                    // sent as UTF-8 JSON.
                                    put("action", 0)
                                    put("uid", user.uid)
                                }
                                .toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        )
                        .unwrapOnMainThread()
                        .subscribe({
                            App.context2.toastMessageDefault(App.context2.getString(R.string.invite_success))
                            // The adapter is weakly held; if it is gone, only the row update is
                            // skipped, while the toast and analytics event still fire.
                            mAdapterRef.get()?.changeState(position)
                            AnalyticsTracker.logEvent("vip", "invite", extra)
                        }, InviteFailureHandler)
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.disposeIfActive()
    }
}
