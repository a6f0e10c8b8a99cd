/*
 * Backs a family member list screen: it loads pages of members into familyMembersResponse and runs
 * follow, unfollow, remove and admin-toggle actions whose results patch the screen's adapter in
 * place through a weak reference. Member loading, removal and admin changes run in coroutines
 * started by the inherited launchInCoroutine, while follow calls are Rx subscriptions delivered
 * through unwrapOnMainThread. A refer value placed in the companion must be copied by initData
 * before getFamilyMembers runs, or the fetch sends an empty refer. Successful member changes are
 * announced through repository.postAction, and removals also through EventBusHelper.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.fetchMembers
import com.telmezo.android.renvolix.family.removeMember
import com.telmezo.android.renvolix.family.addMembers
import com.telmezo.android.renvolix.family.addMembersFromList
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.FamilyMembers
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.eventbus.EventBusHelper
import familyaction.FamilyAction
import familyaction.FamilyMemberRemovedEvent
import app.family.FamilyRepository2
import java.lang.ref.WeakReference
import java.util.HashMap

class FamilyMembersViewModel(
    val repository: FamilyRepository2
) : ViewModelWithExceptionHandler() {

    /**
     * The refer string lives here, shared by every instance in the process; CACHE_REFER is just a
     * second accessor for the same field.
     */
    companion object {
        private var staticRefer: String? = null
        fun setStaticRefer(refer: String?) {
            staticRefer = refer
        }

        var CACHE_REFER: String?
            get() = staticRefer
            set(value) = setStaticRefer(value)
    }

    val familyMembersResponse = MutableLiveData<FamilyMembers>()
    /**
     * Written only by initData; getFamilyMembers reads its current value and falls back to an
     * empty string.
     */
    private val referLiveData = MutableLiveData<String>()
    /**
     * Fed only by getFamilyMembers, with both coroutine errors and failed HTTP responses.
     */
    var errorLiveData = MutableLiveData<Throwable?>()


    /**
     * The analytics refer is fixed to the profile members source here, independent of
     * referLiveData.
     */
    private fun removeAppLogEvent(user: User, familyId: Long) {

        val map = HashMap<String, String>()
        map["family_id"] = familyId.toString()
        map["refer"] = "family_profile_members"
        map["remove_uid"] = user.uid
        AnalyticsTracker.logEvent("family", "remove", map)
    }

    /**
     * The adapter is held weakly so that a late reply does not keep a closed screen alive; if it
     * has been collected, data.relation is not updated either. The returned subscription is not
     * kept.
     */
    @SuppressLint("CheckResult")
    fun followUser(uid: String, adapterReference: WeakReference<FamilyMembersActivity.FamilyMembersAdapter>, position: Int, data: User) {
        HttpManager.api.followUsers2(uid, "lounge")
                .unwrapOnMainThread()
                .subscribe({ result ->
                    adapterReference.get()?.run {
                        // The User object is changed in place and its row redrawn, so position
                        // must still point at this user when the reply arrives.
                        data.relation = result.relation
                        notifyItemChanged(position)
                    }
                }, {
                    App.context2.toastErrorDefault(it)
                })
    }

    /**
     * A null familyId makes this a silent no-op with nothing posted. A refresh sends prevCursor
     * and a page load sends nextCursor, so isRefresh=false with nextCursor=40 sends "40".
     */
    fun getFamilyMembers(isRefresh: Boolean, prevCursor: Long, nextCursor: Long, familyId: Long?) {
        familyId?.let {
            launchInCoroutine(
                    onError = {
                        errorLiveData.postValue(it)
                    }
            ) {
                repository.fetchMembers(
                        familyId = it,
                        refer = referLiveData.value ?: "",
                        cursor = if (isRefresh) {
                            prevCursor
                        } else {
                            nextCursor
                        }.toString()
                ).unwrapHttpResponse({
                    familyMembersResponse.postValue(it)
                }, {
                    // A failed response both shows a toast and reaches observers of errorLiveData.
                    App.context2.toastErrorDefault(it)
                    errorLiveData.postValue(it)
                })
            }
        }

    }

    /**
     * Takes a pending refer exactly once and clears it so that a later view model does not reuse
     * it; with none pending, the current value stays. LiveData's value setter requires the main
     * thread.
     */
    fun initData() {
        staticRefer?.let {
            referLiveData.value = it
            staticRefer = null
        }
    }

    /**
     * On success the steps run in this order: bus event, adapter row deletion at position,
     * repository action, analytics. A failure only shows a toast and leaves errorLiveData
     * untouched.
     */
    fun removeFamilyMember(
            user: User, adapterRef: WeakReference<FamilyMembersActivity.FamilyMembersAdapter>, position: Int, familyId: Long?) {
        familyId?.let {
            launchInCoroutine {

                repository.removeMember(it.toString(), user.uid)
                        .unwrapHttpResponse({
                            EventBusHelper.instance.post(FamilyMemberRemovedEvent())
                            adapterRef.get()?.deleteMemberItem(position)
                            repository.postAction(FamilyAction.MemberRemoved(familyId, user.uid))
                            removeAppLogEvent(user, familyId)
                        }, {
                            App.context2.toastErrorDefault(it)
                        })
            }
        }

    }

    /**
     * Sends the single uid to addMembers; on success it shows a toast, marks the row as admin with
     * true and posts SetAdmin.
     */
    fun setFamilyAdmin(uid: String, adapterRef: WeakReference<FamilyMembersActivity.FamilyMembersAdapter>, position: Int, familyId: Long?) {
        familyId?.let {
            launchInCoroutine {
                repository.addMembers(arrayListOf(uid), it)
                        .unwrapHttpResponse({
                            App.context2.toastMessageDefault(App.context2.getString(R.string.family_set_admin_toast))
                            adapterRef.get()?.changeMemberState(position, true)
                            repository.postAction(FamilyAction.SetAdmin(familyId, uid))
                        }, {
                            App.context2.toastErrorDefault(it)
                        })
            }
        }

    }

    /**
     * Mirrors followUser: the reply's relation replaces data.relation and the row is redrawn.
     */
    @SuppressLint("CheckResult")
    fun unFollowUser(uid: String, adapterReference: WeakReference<FamilyMembersActivity.FamilyMembersAdapter>, position: Int, data: User) {
        HttpManager.api.unfollowUsers(uid)
                .unwrapOnMainThread()
                .subscribe({ result: FollowResult ->
                    adapterReference.get()?.run {
                        data.relation = result.relation
                        notifyItemChanged(position)
                    }
                }, {
                    App.context2.toastErrorDefault(it)
                })
    }

    /**
     * Same flow as setFamilyAdmin but through addMembersFromList, marking the row false and
     * posting UnsetAdmin.
     */
    fun unSetFamilyAdmin(uid: String, adapterRef: WeakReference<FamilyMembersActivity.FamilyMembersAdapter>, position: Int, familyId: Long?) {
        familyId?.let {
            launchInCoroutine {
                repository.addMembersFromList(arrayListOf(uid), it)
                        .unwrapHttpResponse({
                            App.context2.toastMessageDefault(App.context2.getString(R.string.family_unset_admin_toast))
                            adapterRef.get()?.changeMemberState(position, false)
                            repository.postAction(FamilyAction.UnsetAdmin(familyId, uid))
                        }, {
                            App.context2.toastErrorDefault(it)
                        })
            }
        }

    }

}
