/*
 * Backs a KTV room's user lists, where list type 0 is the room list, 1 the member list and 2 the
 * friend list. loadDataV2 fetches one page for a list type and publishes it as a LoadDataResponse.
 * processData takes a KtvUserListResponse and merges it into one flat list of chat-mic users,
 * optional group header rows and ordinary items. On refresh it also updates the count LiveData
 * fields. Callers set fields such as lid, presenterId and extras before loading, because requests,
 * presenter marking and log extras read them.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.KtvUserListResponse
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.collectIn
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import org.json.JSONObject

class UserListKtvViewModel(var roomRepository: LiveRoomRepository) : ViewModel() {
    var roomRoleType: Int = 0
    var lid: Long = 0
    var presenterId: String? = null
    var refer: String? = null
    var ownerId: String? = null
    var isOwner: Boolean = false
    var roomType: Int = 0
    var isSinger: Boolean = false
    var extras: HashMap<String, String>? = null

    // in room
    val roomUserCount: MutableLiveData<Int> = MutableLiveData<Int>()

    // member list
    val memberOnlineCount: MutableLiveData<Int> = MutableLiveData<Int>()
    val memberTotalCount = MutableLiveData<Int>()
    val memberLimitCount = MutableLiveData<Int>()
    val hasChanged = MutableLiveData<Boolean>()

    /**
     * On a successful response it shows a toast and posts (index, 2) to inviteState; postValue can
     * be called from any thread.
     */
    fun inviteChatMic(uid: String, index: Int) {
        roomRepository.inviteChatMic(uid, object : RequestListener {
            override fun onResponse(wsr: WebSocketRequest, response: JSONObject, data: JSONObject?) {
                super.onResponse(wsr, response, data)
                toastResourceDefault(App.appContext(), R.string.stage_empty_apply_success_hint)
                // 2: invitation sent
                inviteState.postValue(Pair(index, 2))
            }
        })
    }

    val inviteState: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val currentMicUser: Current?
        get() = roomRepository.capturePlayInfo

    /**
     * Disposes every subscription that loadDataV2 added, so pending requests no longer write to
     * _loadDataResponse.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    val playWayType: Int
        get() = roomRepository.wayType

    val family: Family?
        get() = roomRepository.family

    val commandForUserStatusLiveData: MutableLiveData<Pair<Int, String>> = MutableLiveData()

    /**
     * List type codes used throughout: 1 is member, 0 is room and 2 is friend; any other value
     * matches none of the three.
     */
    fun isMemberListType(listType: Int): Boolean {
        return listType == 1
    }

    fun isRoomListType(listType: Int): Boolean {
        return listType == 0
    }

    fun isFriendListType(listType: Int): Boolean {
        return listType == 2
    }

    private val disposables = CompositeDisposable()
    private val _loadDataResponse = MutableLiveData<LoadDataResponse>()
    val loadDataResponse: LiveData<LoadDataResponse> = _loadDataResponse
    val roomId: String
        get() = roomRepository.roomId

    sealed class LoadDataResponse(val listType: Int, val isRefresh: Boolean) {
        class LoadDataError(listType: Int,
                            isRefresh: Boolean,
                            val err: Throwable) : LoadDataResponse(listType, isRefresh)

        class LoadDataSuccess(listType: Int,
                              isRefresh: Boolean,
                              val data: KtvUserListResponse) : LoadDataResponse(listType, isRefresh)
    }

    /**
     * The list type selects the request tab, and an unmatched type sends nothing. Success and
     * failure are both delivered through _loadDataResponse, tagged with listType and isRefresh so
     * the observer can tell which list and mode the result is for.
     */
    fun loadDataV2(listType: Int, isRefresh: Boolean = false, cursor: Long) {
        val roomId = roomId ?: return
        val tab: String? = when {
            isMemberListType(listType) -> "member"
            isRoomListType(listType) -> "in_room"
            isFriendListType(listType) -> "friend"
            else -> null
        }
        if (tab != null) {
            // For example, if playWayType passes isValueOne and listType is 0, isRoom is 1; with
            // the same play way and listType 1 it is 0.
            val isRoom = if (isValueOne(playWayType) && isRoomListType(listType)) 1 else 0
            val observable = HttpManager.api
                    .getKtvUserList(tab, roomId, lid, cursor, 0, isRoom).unwrapOnMainThread()
            val subscription = observable.subscribe({
                _loadDataResponse.value = LoadDataResponse.LoadDataSuccess(listType, isRefresh, it)
            }, { err ->
                _loadDataResponse.value = LoadDataResponse.LoadDataError(listType, isRefresh, err)
            })
            // Kept in disposables so that onCleared cancels it.
            subscription?.let { disposables.add(it) }
        }
    }

    /**
     * Mutates and returns oldData when given, otherwise a new list. A refresh starts from empty.
     * Entries are ordered as chat-mic section (optional header, then mic users), then optional
     * audience header, then items.
     */
    fun processData(listType: Int,
                    isMatchInvite: Boolean,
                    ghUserJoinStr: String,
                    ghUserAudienceStr: String,
                    isRefresh: Boolean,
                    bean: KtvUserListResponse,
                    oldData: MutableList<Any>?): List<Any> {
        val isRoom1Wheat = isValueOne(playWayType)
        val processDataHolder = oldData ?: arrayListOf<Any>()
        if (isRefresh) {
            processDataHolder.clear()
        }
        var chatMicUsers: List<RoomUser>? = bean.chatMicUsers
        if (!chatMicUsers.isNullOrEmpty()) {
            // On a non-refresh page that has chat-mic users, only entries flagged matchOnChatMic
            // are kept and all earlier items are dropped. For example, [micHeader, A(mic),
            // B(item)] becomes [micHeader, A] before the new mic users are appended.
            if (!isRefresh) {
                val chatMicUsersHolder = processDataHolder.mapNotNull {
                    (it as? RoomUser)
                }.filter {
                    it.matchOnChatMic
                }
                processDataHolder.clear()
                processDataHolder.addAll(chatMicUsersHolder)
            }
            // The mic header is added only when no existing RoomUser already has a
            // groupHeaderName, so a retained header is not duplicated.
            if (isRoom1Wheat && !isMatchInvite && isRoomListType(listType) &&
                    processDataHolder.none { !(it as? RoomUser)?.groupHeaderName.isNullOrEmpty() }) {
                processDataHolder += getMatchGroupHeaderRoomUser(ghUserJoinStr, chatMicUsers.size).also { it.matchOnChatMic = true }
            }
            // In invite mode, users for whom AccountManager.isSameUser is true are removed from
            // both the mic users and the items.
            if (isMatchInvite) {
                chatMicUsers = chatMicUsers.filter {
                    val isInvalidUser = AccountManager.isSameUser(it.user)
                    !isInvalidUser
                }
            }
            // The flag set here is what the retention filter above relies on when a later page
            // arrives.
            for (i in 0 until chatMicUsers.size) {
                chatMicUsers[i].memberTag = bean.memberTag
                chatMicUsers[i].isWhiteUid = bean.isWhiteUid
                chatMicUsers[i].matchOnChatMic = true
            }
            processDataHolder.addAll(chatMicUsers)
        }
        val items = bean.items
        if (!items.isNullOrEmpty()) {
            if (isRefresh) {
                // The audience header is added only on refresh, so paging does not insert it
                // again. Its number falls back to 0 when the response has no count.
                if (isRoom1Wheat && !isMatchInvite && isRoomListType(listType)) {
                    val audienceSIze = bean.count?.audience ?: 0
                    processDataHolder += getMatchGroupHeaderRoomUser(ghUserAudienceStr, audienceSIze)
                }
            }
            for (item in items) {
                item.memberTag = bean.memberTag
                item.isWhiteUid = bean.isWhiteUid
            }
            if (isMatchInvite) {
                processDataHolder.addAll(items.filter {
                    val isInvalidUser = AccountManager.isSameUser(it.user)
                    !isInvalidUser
                })
            } else {
                processDataHolder.addAll(items)
            }
        }
        if (processDataHolder.isNotEmpty()) {
            updatePresenter(processDataHolder)
        }
        // Counts change only on refresh, and the friend list updates none of them. Assigning
        // .value must happen on the main thread.
        if (isRefresh) {
            if (isRoomListType(listType)) {
                roomUserCount.value = bean.count?.inRoom ?: 0
            } else if (isMemberListType(listType)) {
                memberOnlineCount.value = bean.count?.memberOnline ?: 0
                memberTotalCount.value = bean.count?.memberTotal ?: 0
                memberLimitCount.value = bean.count?.memberLimit ?: 0
                hasChanged.value = bean.count?.hasChanged ?: false
            }
        }
        return processDataHolder
    }

    /**
     * The "type" value is empty for the member list. The caller-supplied extras are merged last,
     * so they override any key set here, including "type".
     */
    fun getLogExtras(listType: Int): HashMap<String, String> {
        val extras = hashMapOf(
                "lid" to lid.toString(),
                "owner_id" to (ownerId ?: ""),
                "room_id" to (roomId ?: "")
        )
        val typeInfo = when {
            isRoomListType(listType) -> "room_user"
            isFriendListType(listType) -> "friend"
            else -> ""
        }
        extras["type"] = typeInfo
        this.extras?.let {
            extras.putAll(it)
        }
        return extras
    }

    fun sendFollowEvent(uid: String) {
        roomRepository.followUser(uid)
    }

    fun micInvite(uid: String) {
        roomRepository.micInvite(uid)
    }

    fun forceMicOff(uid: String) {
        roomRepository.forceMicOff(uid)
    }

    /**
     * A blank presenterId leaves every isPresenter flag unchanged. Otherwise each RoomUser is
     * marked true only when its uid equals presenterId and false for all others.
     */
    private fun updatePresenter(data: List<Any>): List<Any> {
        val presenterId = presenterId
        if (presenterId.isNullOrBlank()) return data
        data.forEach {
            if (it is RoomUser) {
                it.isPresenter = it.user?.uid == presenterId
            }
        }
        return data
    }

    /**
     * Collects the repository's command status for as long as viewModelScope lives and forwards
     * each value to commandForUserStatusLiveData.
     */
    init {
        roomRepository.commandStatusFlow()
                .collectIn(viewModelScope) {
                    commandForUserStatusLiveData.postMainLiveValue(it)
                }
    }

    /**
     * Created on first access and held for the ViewModel's lifetime.
     */
    val recyclerViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * Builds a header row by formatting the count into the template. For example, "Singers (%s)"
     * with size 3 gives "Singers (3)". A formatting error is logged and the name is left unset.
     * The row is always flagged matchOnChatMic, so it survives the retention filter in
     * processData.
     */
    private fun getMatchGroupHeaderRoomUser(template: String, size: Int): RoomUser {
        val roomUser = RoomUser()
        try {
            if (template.isNotEmpty()) {
                roomUser.groupHeaderName = String.format(template, size.toString())
            }
        } catch (t: Throwable) {
            Logger2.d(t)
        }
        roomUser.matchOnChatMic = true
        return roomUser
    }
}
