/*
 * Loads a lounge's member lists and a user's lounge list through LoungeRepository and handles role
 * changes and join applications. Each network call runs inside launchInCoroutine from
 * ViewModelWithExceptionHandler, and unwrapHttpResponse routes the result to a success or fail
 * branch. The member, singer and administrator queries all post to loungeMemberListResp, so an
 * observer cannot tell which query a value came from, and the last response to arrive wins. Role
 * changes and applications report through caller callbacks instead of LiveData.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberResponse
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMessageList
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

class LoungeMemberListViewModel(val repository: LoungeRepository,
                                val roomRepository: LiveRoomRepository) : ViewModelWithExceptionHandler() {

    /**
     * Created lazily on first access. Values come from postValue off the main thread, so several
     * posts before the main thread runs can collapse into the last one.
     */
    val userLoungeListResp: MutableLiveData<LoungeMessageList> by lazy { MutableLiveData<LoungeMessageList>() }
    val loungeMemberListResp: MutableLiveData<LoungeMemberResponse> by lazy { MutableLiveData<LoungeMemberResponse>() }
    /**
     * Receives the Throwable from every failed list query in this class. The role-change and
     * application methods do not post here.
     */
    val error: MutableLiveData<Throwable> = MutableLiveData()

    var viewType = 1

    /**
     * 查询用户的商会列表
     */
    fun getUserLoungeList(lid: Long, cursor: Long = 0L) {
        launchInCoroutine {
            // The cursor goes to the repository as a string, so the default 0L is sent as "0".
            val response = repository.fetchUserLoungeList(lid, 3, cursor = cursor.toString())
            unwrapHttpResponse(response, success = {
                userLoungeListResp.postValue(it)
            }, fail = {
                error.postValue(it)
            })
        }
    }

    /**
     * 查询指定行会的成员
     */
    fun getLoungeMembers(lid: Long, filter: Int = 0, cursor: Long = 0, allMember: Boolean = false) {
        launchInCoroutine {
            // The second argument is 0 when allMember is true and 1 otherwise. The singer and
            // administrator queries below pass 4 and 2 in the same position.
            val response = repository.fetchLoungeMemberList(lid, if (allMember) 0 else 1, filter,
                    cursor)
            unwrapHttpResponse(response, success = {
                loungeMemberListResp.postValue(it)
            }, fail = {
                error.postValue(it)
            })
        }
    }

    /**
     * 查询指定行会的歌手
     */
    fun getLoungeSingers(lid: Long, filter: Int = 0, cursor: Long = 0) {
        launchInCoroutine {
            val response = repository.fetchLoungeMemberList(lid, 4, filter, cursor)
            unwrapHttpResponse(response, success = {
                loungeMemberListResp.postValue(it)
            }, fail = {
                error.postValue(it)
            })
        }
    }

    /**
     * 查询指定行会的管理员
     */
    fun getLoungeAdministrators(lid: Long, filter: Int = 0, cursor: Long = 0) {
        launchInCoroutine {
            val response = repository.fetchLoungeMemberList(lid, 2, filter, cursor)
            unwrapHttpResponse(response, success = {
                loungeMemberListResp.postValue(it)
            }, fail = {
                error.postValue(it)
            })
        }
    }

    /**
     * 操作商会管理员
     * operate: 1 取消
     * role: 2 管理员 4 歌手
     */
    fun operateLoungeManager(loungeId: Long, uids: List<String>, operate: Int, role: Int,
                             callback: ((Any) -> Unit)? = null) {
        launchInCoroutine {
            // The repository takes role before operate, which is the reverse of this method's
            // parameter order.
            val response = repository.operateLoungeManagers(loungeId, uids, role,
                    operate)
            // Both branches call the same callback with an Any. The caller must check whether it
            // received the response payload or the failure.
            unwrapHttpResponse(response, success = {
                callback?.invoke(it)
            }, fail = {
                callback?.invoke(it)
            })
        }
    }


    /**
     * 取消歌手
     */
    fun unSetSinger(loungeId: Long, uid: String, callback: ((Any) -> Unit)? = null) =
            operateLoungeManager(loungeId = loungeId,
                    uids = listOf(uid),
                    operate = 1,
                    role = 4,
                    callback = callback)

    /**
     * 取消管理员
     */
    fun unSetAdmin(loungeId: Long, uid: String, callback: ((Any) -> Unit)? = null) =
            operateLoungeManager(loungeId = loungeId,
                    uids = listOf(uid),
                    operate = 1,
                    role = 2,
                    callback = callback)


    /**
     * 抛出关注事件
     */
    fun sendFollowEvent(uid: String) {
        // Unlike the other methods, this call is not wrapped in launchInCoroutine.
        roomRepository.followUser(uid)
    }


    /**
     * 通过申请
     */
    fun agreeApply(loungeId: Long, uid: String, adapterPos: Int, success: ((Int) -> Unit)? = null,
                   error: (() -> Unit)? = null) {
        // The error parameter shadows the class's error LiveData, so a failure here calls the
        // lambda and never posts to the LiveData.
        launchInCoroutine {
            val response = repository.handleLoungeApplyJoin(loungeId, uid, 2)
            // On success, adapterPos is handed back to the caller, not the response.
            unwrapHttpResponse(response, success = { success?.invoke(adapterPos) }, fail = {
                ToastUtils.toastErrorDefault(App.appContext(), it)
                error?.invoke()
            })
        }
    }

    /**
     * 拒绝申请
     */
    fun refuseApply(loungeId: Long, uid: String, adapterPos: Int, success: ((Int) -> Unit)? = null,
                    error: (() -> Unit)? = null) {
        launchInCoroutine {
            // This is the same call as in agreeApply, but the last argument is 1 instead of 2.
            val response = repository.handleLoungeApplyJoin(loungeId, uid, 1)
            unwrapHttpResponse(response, success = { success?.invoke(adapterPos) }, fail = {
                ToastUtils.toastErrorDefault(App.appContext(), it)
                error?.invoke()
            })
        }
    }

}
