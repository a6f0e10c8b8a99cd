/*
 * Loads lounge member candidates into one LiveData and lets the user toggle members into a shared
 * selection, then sends the chosen uids to the repository as a role change or an invite.
 * setFriendsSelectViewModel has to run before any selection, because it swaps selectedUsers and
 * searchKeyWord for the FriendsSelectViewModel's LiveData. onClickUser caps additions using the
 * last loaded member response. setAdmin, setSinger and unSetMember all read their uids from
 * selectedUsers, and setAdmin and unSetMember send no request while it is empty.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberResponse
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.singnew.FriendsSelectViewModel
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.widget.share.shareDataToUsers
import com.telmezo.basic.view.ToastCompat

class LoungeSelectMemberViewModel(val repository: LoungeRepository) : ViewModelWithExceptionHandler() {

    lateinit var selectViewModel: FriendsSelectViewModel

    /**
     * Keyed by uid, and insertion order is kept. Observers attached before
     * setFriendsSelectViewModel stay on the replaced instance.
     */
    var selectedUsers = MutableLiveData<LinkedHashMap<String,User>>(LinkedHashMap())

    /**
     * Holds the latest result from whichever of the three loaders finished last, so observers
     * can't tell which one produced it. Each loader posts null on failure, and remainCnt reads
     * this value.
     */
    val loungeMemberListResp: MutableLiveData<LoungeMemberResponse> by lazy {
        MutableLiveData<LoungeMemberResponse>()
    }



    var searchKeyWord = MutableLiveData<String>()
    var loungeId: Long = 0


    /**
     * 界面类型，为 0 时选择人数不检查上限
     */
    var viewType: Int = 1


    var ownerId: String = ""

    var roomId: String = ""

    var visitSource: Int  = 0

    /**
     * Filled by unSetMember with the uids whose role change succeeded. An empty set means the
     * response body was a Throwable.
     */
    val deleteUids = MutableLiveData<Set<String>>()

    /**
     * The second repository argument is fixed at 1, and cursor is passed through for paging.
     */
    fun getLoungeMembers(lid: Long, filter: Int = 0, cursor: Long = 0) {
        launchInCoroutine {
            repository.fetchLoungeMemberList(lid, 1, filter, cursor).also {
                unwrapHttpResponse(it, loungeMemberListResp::postValue) {
                    loungeMemberListResp.postValue(null)
                }
            }
        }
    }


    /**
     * Sends the selected uids to operateLoungeManagers with fixed codes 2 and 2. callback runs
     * only on success, and a failure shows the default error toast.
     */
    fun setAdmin(callback: () -> Unit) {
        val uidList = mutableListOf<String>()
        selectedUsers.value?.values?.forEach { uidList.add(it.uid) }
        if (uidList.isNotEmpty()) {
            launchInCoroutine {
                repository.operateLoungeManagers(loungeId,uidList,2,2).also {
                    unwrapHttpResponse(it,{callback.invoke()}){ e->
                        toastErrorDefault(App.context2,e)
                    }
                }
            }
        }
    }


    /**
     * Builds a share whose title uses the current user's screenName and the repository's
     * extraText. The invite message the user sends becomes the reason for inviteToLounge with role
     * 4.
     */
    fun setSinger(activity: Activity, callback: () -> Unit) {
        val uidList = mutableListOf<String>()
        val avatars = mutableListOf<RecentContactsItem>()
        selectedUsers.value?.values?.forEach {
            uidList.add(it.uid)
            avatars.add(RecentContactsItem(it.uid, it.avatarUrl, it.screenName))
        }
        val loungeName = AccountManager.currentUser?.screenName
        val shareData = ShareData(
            context = activity,
            title = String.format(activity.getString(R.string.KTV_Room_SingerInvite), loungeName, repository.extraText ?: ""),
            itemId = loungeId.toString(),
            shareType = 19,
            shareFrom = "share"
        )
        // With no room image info the method returns here, so no share is shown and callback never
        // runs.
        val roomInfo = repository.imageInfo ?: return
        shareDataToUsers(activity, shareData, roomInfo, avatars, callback = { inviteMsg ->
            inviteToLounge(roomId, loungeId, inviteMsg, uidList, 4) {
                toastResource(activity, R.string.invite_to_sing_result_qm_noticetext)
                callback.invoke()
            }
        })
    }

    fun inviteToLounge(roomId: String,
                       loungeId: Long = this.loungeId,
                       reason: String,
                       inviteUidList: List<String>,
                       role: Int,
                       success: (() -> Unit)? = null) {
        // A loungeId of 0 or less, or an empty uid list, sends no request and never calls success.
        if (loungeId > 0 && inviteUidList.isNotEmpty()) {
            launchInCoroutine {
                repository.inviteLoungeMembers(roomId,loungeId, reason, inviteUidList, role).also {
                    unwrapHttpResponse(it, { success?.invoke() }) { e ->
                        toastErrorDefault(App.context2, e)
                    }
                }
            }
        }

    }

    /**
     * Same flow as getSingerCandidates except for opType 1, with cursor passed as currPage.
     */
    fun getAdminCandidates(lid: Long, cursor: Long = 0) {
        launchInCoroutine {
            repository.getMemberList(lid, opType = 1, currPage = cursor).also {
                unwrapHttpResponse(it, loungeMemberListResp::postValue){ e->
                    loungeMemberListResp.postValue(null)
                }
            }
        }
    }

    fun getSingerCandidates(lid: Long, cursor: Long = 0) {
        launchInCoroutine {
            repository.getMemberList(lid, opType = 5, currPage = cursor).also {
                unwrapHttpResponse(it, loungeMemberListResp::postValue){ e->
                    loungeMemberListResp.postValue(null)
                }
            }
        }
    }

    fun unSetMember() {
        val uidList = mutableListOf<String>()
        selectedUsers.value?.values?.forEach { uidList.add(it.uid) }
        if (uidList.isNotEmpty()) {
            launchInCoroutine {
                // Fixed codes 1 and 1 are sent for the selected uids.
                repository.updateMemberRole(loungeId,uidList,1,1).also { httpResult ->
                    unwrapHttpResponse(httpResult,{ body ->
                        if(body is Throwable){
                            deleteUids.postValue(setOf())
                        }else{
                            val set = HashSet<String>()
                            uidList.forEach { uid ->set.add(uid) }
                            deleteUids.postValue(set)
                            // Clears the shared map in place, then reposts it so observers see an
                            // empty selection.
                            val users = selectedUsers.value
                            users?.clear()
                            selectedUsers.postValue(users)
                        }
                    }){ e->
                        toastErrorDefault(App.context2,e)
                    }

                }
            }
        }
    }

    /**
     * Replaces this view model's LiveData fields with the other view model's instances, so both
     * see the same selection and search keyword.
     */
    fun setFriendsSelectViewModel(selectViewModel: FriendsSelectViewModel) {
        this.selectViewModel = selectViewModel
        this.selectedUsers = selectViewModel.selectedUsers
        this.searchKeyWord = selectViewModel.searchKeyWord
    }

    /**
     * Toggles a user. The same map instance is mutated and reposted. Example: numberLimit 10 and
     * currentCnt 7 give a remaining count of 3. With 3 already selected, isOverflow(4) is true, so
     * the user is refused and the toast shows 3. If no response is loaded yet, the remaining count
     * is 0, so every addition is refused unless viewType is 0.
     */
    fun onClickUser(user: User?, from: String?) {
        if (user != null) {
            selectedUsers.value?.let {
                if (!it.containsKey(user.uid)) {
                    if ((viewType == 0 || !isOverflow(it.size + 1))) {
                        it[user.uid] = user
                        selectedUsers.postValue(it)
                    }else{
                        // viewType 1 picks one message and any other nonzero value picks the
                        // alternative. Both are filled with the remaining count.
                        ToastCompat.makeText(App.context2,
                            App.context2.getString(if (viewType == 1) {
                                R.string.tip_exceed_lounge_max_amount_qm
                            } else {
                                R.string.tip_exceed_lounge_max_amount_qm_itn
                            },
                            remainCnt().toString()
                        ), Toast.LENGTH_SHORT).show()
                    }
                }else{
                    it.remove(user.uid)
                    selectedUsers.postValue(it)
                }
            }
        }
    }

    /**
     * Missing numberLimit or currentCnt count as 0. The result goes negative when currentCnt
     * exceeds numberLimit.
     */
    private fun remainCnt():Int{
        loungeMemberListResp.value?.let {
            return (it.numberLimit?:0) - (it.currentCnt?:0)
        }
        return 0
    }

    /**
     * size is the selection count after the candidate is added.
     */
    private fun isOverflow(size: Int): Boolean {
        return size > remainCnt()
    }
}
