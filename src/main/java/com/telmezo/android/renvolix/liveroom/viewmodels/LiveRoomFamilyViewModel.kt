/*
 * Holds the live room's family state: a paged member list regrouped under role headers, a paged
 * message list, join approvals and rejections, admin changes and unblocking. Each fetched member
 * page is appended raw to originalFamilyMembers, converted for display and posted through
 * familyMembersResponse. removeUser and refreshList rebuild the display list from that raw list.
 * The header flags and rolePair are shared between convertData and refreshList, so they must be
 * reset before a full rebuild. Each successful family change is also broadcast through
 * familyRepository.postAction.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.FamilyMembers
import com.telmezo.android.renvolix.family.data.bean.FamilyMessageList
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.family.ui.notice.FamilyManagerApplyCache
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.family.fetchMembers
import com.telmezo.android.renvolix.family.approveAddRequest
import com.telmezo.android.renvolix.family.addMembers
import com.telmezo.android.renvolix.family.addMembersFromList
import com.telmezo.android.renvolix.family.fetchMineFamilyMsgList
import familyaction.FamilyAction
import retrofit2.Response

/**
 * Family operations for the live room:
 * 1. requestFamilyMemberList
 * 2. refreshList
 * 3. removeUser(User)
 * 4. setAdmin
 * 5. unSetAdmin
 * 6. join request approval and rejection
 * 7. family message list
 * 8. removeBlackSomeone
 */
class LiveRoomFamilyViewModel(
    val familyId: Long?
) : ViewModelWithExceptionHandler() {

  /**
   * Created on first use, so the repository is not built until a request needs it.
   */
  val familyRepository: FamilyRepository2 by lazy {
    FamilyRepository2()
  }

  /**
   * refreshList copies the current value, so a rebuild posts null if no page has arrived yet.
   */
  val familyMembersResponse = MutableLiveData<FamilyMembers?>()
  /**
   * Raw members from every page loaded so far, without header cells; this is the source for
   * rebuilds.
   */
  private val originalFamilyMembers = arrayListOf<User>()
  /**
   * Overwritten only when the server returns a cursor, so after the last page the previous cursor
   * stays in place.
   */
  var familyMemberNextCursor: String? = null
  /**
   * These flags record whether a role's header has already been inserted, and they persist across
   * pages so a later page does not repeat a header.
   */
  var hasCreator = false
  var hasManager = false
  var hasNormal = false
  /**
   * Holds the insertion index just past the manager header (first) and the member header (second),
   * or -1 when that header has not been placed. For example, [header20, creator, header10] gives
   * first = 3.
   */
  var rolePair = Pair(-1, -1)

  val familyMessageResponse = MutableLiveData<FamilyMessageList?>()
  /**
   * Cursor for the next message page; getFamilyMsgList(refresh = true) clears it.
   */
  var familyMsgNextCursor: String? = null

  /**
   * Approve and reject results, carrying the adapter position, for the notice list to update.
   */
  private val _applyJoin = MutableLiveData<FamilyManagerApplyCache?>()
  private val _rejectJoin = MutableLiveData<FamilyManagerApplyCache?>()

  fun getApplyJoin(): LiveData<FamilyManagerApplyCache?> {
    return _applyJoin
  }

  fun getRejectJoin(): LiveData<FamilyManagerApplyCache?> {
    return _rejectJoin
  }

  /**
   * The Disposable returned by subscribe is not kept, hence the CheckResult suppression.
   */
  @SuppressLint("CheckResult")
  fun removeBlackSomeone(user: User, success: () -> Unit) {
    // On success it logs, shows a toast and calls success; on failure it logs the throwable and
    // shows a toast.
    HttpManager.api.removeBlackList(RemoveBlackRequest(user.uid))
        .unwrapOnMainThread()
        .subscribe({
          DebugLog.logBlockUser(user.uid, isBlock = false)
          toastResourceDefault(App.context(), R.string.liveroom_remove_black_success_hint)
          success.invoke()
        }, {
          DebugLog.logBlockUser(user.uid, isBlock = false, throwable = it)
          // unblock failed hint
          toastResourceDefault(App.context(), 2131890515)
        })
  }

  /**
   * Removal is by equality on the raw list, followed by a full rebuild.
   */
  fun removeUser(user: User) {
    originalFamilyMembers.remove(user)
    refreshList()
  }

  /**
   * Groups users by role, inserting a header cell before the first user of each role
   * and placing the MC right after the header of its role.
   */
  private fun convertData(datas: ArrayList<User>): ArrayList<User> {
    // Once all three headers have been placed, a later page is returned as-is, with no headers and
    // no MC repositioning.
    if (hasCreator && hasManager && hasNormal) {
      return datas
    }
    val dataList = arrayListOf<User>()
    //MASTER
    datas.filter { it.familyRelation?.cellType == 20 }.forEach {
      if (!hasCreator) {
        hasCreator = true
        dataList.add(User(familyCellType = 20))
      }
      dataList.add(it)
    }
    //MANAGER
    var mainPlayer: User? = null
    // An MC is held aside rather than appended, so it can later be placed directly under its
    // header.
    datas.filter { it.familyRelation?.cellType == 10 }.forEach {
      if (!hasManager) {
        hasManager = true
        dataList.add(User(familyCellType = 10))
        rolePair = rolePair.copy(first = dataList.size)
      }
      // If several users are MC, only the last one reached is kept.
      if (it.isMC) {
        mainPlayer = it
      } else {
        dataList.add(it)
      }
    }
    //MEMBERS
    datas.filter { it.familyRelation?.cellType == 1 }.forEach {
      if (!hasNormal) {
        hasNormal = true
        dataList.add(User(familyCellType = 1))
        rolePair = rolePair.copy(second = dataList.size)
      }
      if (it.isMC) {
        mainPlayer = it
      } else {
        dataList.add(it)
      }
    }
    //MainPlayer
    mainPlayer?.let {
      val index = when (it.familyRelation?.cellType) {
        10 -> rolePair.first
        else -> rolePair.second
      }
      if (index in 0..dataList.size) {
        dataList.add(index, it)
      }
    }
    return dataList
  }

  /**
   * Clearing the flags and rolePair lets convertData place every header again over the whole raw
   * list.
   */
  fun refreshList() {
    // reset the role headers and rebuild the list from the original members
    hasCreator = false
    hasManager = false
    hasNormal = false
    rolePair = rolePair.copy(
        first = -1,
        second = -1
    )

    // copy keeps the pagination of the last posted response and replaces only the list; postValue
    // allows calling from any thread.
    familyMembersResponse.postValue(familyMembersResponse.value?.copy(
        list = convertData(originalFamilyMembers)
    ))
  }

  /**
   * approve join someone
   */
  fun requestApplyJoin(uid: String?, position: Int, msgId: Long?) {
    // A thrown exception shows the generic network toast, while a server error shows its own
    // message and is logged. A null familyId is sent as the string "null".
    launchInCoroutine {
      try {
        val response = familyRepository.approveAddRequest(familyId.toString(), uid, msgId)
        response.unwrapHttpResponse({
          // action 1 marks an approval, for the item at position.
          _applyJoin.postValue(FamilyManagerApplyCache(
              adapterPosition = position,
              familyId = familyId.toString(),
              applyUid = uid,
              action = 1
          ))

          // The action is broadcast after the LiveData update has been posted.
          familyRepository.postAction(FamilyAction.ApproveJoin(familyId, uid))
        }, {
          toastErrorDefault(App.context(), it)
          AppLog.logEvent(
              "family", "request_apply_join_fail", hashMapOf(
              "apply_uid" to uid.toString(),
              "family_id" to familyId.toString(),
              "msg_id" to msgId.toString()
          )
          )

        })
      } catch (e: Exception) {
        toastResourceDefault(App.context(), R.string.network_error_hint)
      }
    }

  }

  /**
   * reject join someone
   */
  fun requestRejectJoin(uid: String?, position: Int, msgId: Long?) {
    // This mirrors requestApplyJoin, but uses handleAddRequest and action 0.
    launchInCoroutine {
      try {
        val response =
            familyRepository.handleAddRequest(
                familyId.toString(),
                uid,
                msgId
            )
        response.unwrapHttpResponse({
          _rejectJoin.postValue(FamilyManagerApplyCache(
              adapterPosition = position,
              familyId = familyId.toString(),
              applyUid = uid,
              action = 0
          ))
          familyRepository.postAction(FamilyAction.RejectJoin(familyId, uid))
        }, {
          toastErrorDefault(App.context(), it)
          AppLog.logEvent(
              "family", "request_reject_join_fail", hashMapOf(
              "apply_uid" to uid.toString(),
              "family_id" to familyId.toString(),
              "msg_id" to msgId.toString()
          )
          )
        })
      } catch (e: Exception) {
        toastResourceDefault(App.context(), R.string.network_error_hint)
      }
    }

  }

  /**
   * request family members list
   */
  fun requestFamilyMemberList() {
    // Does nothing without a familyId, and asks for the first page with an empty cursor. Unlike
    // the join calls, there is no try/catch here.
    launchInCoroutine {
      val id = familyId ?: return@launchInCoroutine
      val response =
          familyRepository.fetchMembers(id, "lounge", familyMemberNextCursor ?: "")
      response.unwrapHttpResponse({
        val cursor = it.pagination?.nextCursor
        if (cursor != null) {
          familyMemberNextCursor = cursor.toString()
        }
        // The raw page is stored before conversion, and the response's list is then replaced by
        // the version with headers. Failure posts null.
        it.list?.let { members ->
          originalFamilyMembers.addAll(members)
          it.list = convertData(members)
        }

        familyMembersResponse.postValue(it)
      }, {
        toastErrorDefault(App.context(), it)
        familyMembersResponse.postValue(null)
      })
    }
  }

  /**
   * load the message list, from the first page when refresh is set
   */
  fun getFamilyMsgList(refresh: Boolean = false) {
    // The cursor is reset before the coroutine starts, so this request begins from the first page.
    if (refresh) {
      familyMsgNextCursor = null
    }
    launchInCoroutine {
      try {
        familyId ?: return@launchInCoroutine
        // On the first page a null cursor is passed through as null.
        val response =
            familyRepository.fetchMineFamilyMsgList(familyId.toString(), familyMsgNextCursor, "lounge")
        response.unwrapHttpResponse({ list ->
          if (list.pagination?.nextCursor != null) {
            familyMsgNextCursor = list.pagination.nextCursor.toString()
          }

          familyMessageResponse.postValue(list)
        }, {
          toastErrorDefault(App.context(), it)
          familyMessageResponse.postValue(null)
        })
      } catch (e: Exception) {
        toastResourceDefault(App.context(), R.string.network_error_hint)
      }
    }

  }

  /**
   * Set admin
   */
  fun setAdmin(uid: String, familyId: Long, success: (() -> Unit)? = null) {
    // The familyId parameter shadows the property. success runs before the action is broadcast.
    launchInCoroutine {
      val result = familyRepository.addMembers(listOf(uid), familyId)
      result.unwrapHttpResponse({
        success?.invoke()

        familyRepository.postAction(FamilyAction.SetAdmin(familyId, uid))
      }, {
        toastErrorDefault(App.context(), it)
      })
    }
  }

  /**
   * This uses addMembersFromList with a single uid, then follows the same success path as
   * setAdmin.
   */
  fun unSetAdmin(uid: String, familyId: Long, success: (() -> Unit)? = null) {
    launchInCoroutine {
      val result =
          familyRepository.addMembersFromList(arrayListOf(uid), familyId)
      result.unwrapHttpResponse({
        success?.invoke()
        familyRepository.postAction(FamilyAction.UnsetAdmin(familyId, uid))
      }, {
        toastErrorDefault(App.context(), it)
      })
    }
  }

  /**
   * Always builds a LiveRoomFamilyViewModel with the given familyId, whatever modelClass asks for.
   */
  class Factory(val familyId: Long?) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return LiveRoomFamilyViewModel(familyId) as T
    }
  }
}
