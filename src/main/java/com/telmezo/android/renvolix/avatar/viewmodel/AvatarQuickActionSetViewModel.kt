/*
 * Backs a screen where a user fills a short list of local quick-action slots from a fetched list
 * of all quick actions. updateRefer must run first, because refer chooses between the room and
 * live repositories' avatar data sources, and initData, onAdapterItemClick and saveLocalAction all
 * read it. initData loads both lists and clears their selection flags. clickLocalQuickAction picks
 * a slot, onAdapterItemClick fills or resets that slot, and saveLocalAction writes the slots and
 * the enable flag back.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.avatar.entity.actionLocalInit
import com.telmezo.android.renvolix.avatar.entity.actionNone
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.avatar.AvatarActionState
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.launchSafely

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class AvatarQuickActionSetViewModel(
    var roomRepository: LiveRoomRepository,
    var liveRepository: LiveRepository
) : ViewModelWithExceptionHandler() {

    private val _allQuickActionList = MutableLiveData<List<AvatarQuickAction>>()
    private val _localQuickActionList = MutableLiveData<List<AvatarQuickAction>>()
    private val _avatarQuickActionEnableLiveData = MutableLiveData<Boolean>()
    /**
     * Public and only read here: saveLocalAction passes it to setManualStatus, so callers set it
     * before saving.
     */
    var localAvatarQuickActionEnable = false
    /**
     * Carries a message and an optional code from fetchQuickActions; with no replay, an emit that
     * has no collector is dropped.
     */
    private val _toast = MutableSharedFlow<Pair<String, Int?>>()
    val toast: Flow<Pair<String, Int?>> = _toast
    /**
     * -1 means no local slot has been chosen yet, and onAdapterItemClick ignores clicks until
     * clickLocalQuickAction sets it.
     */
    private var curSelectIndex = -1

    /**
     * Set by updateRefer; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var refer: String

    private fun getAvatarDataSource() =
        if (refer == "ktv_room") {
            roomRepository.avatarDataSource
        } else {
            liveRepository.avatarDataSource
        }

    fun initData() {
        //初始化所有可选的快捷表情
        launchCoroutineInIO {
            // The fetch runs in IO, while the local list and enable state below are read at once,
            // so they may post before this list does.
            val all = getAvatarDataSource().fetchQuickActions(showToast = { msg, code ->
                launchSafely { _toast.emit(Pair(msg, code)) }
            })
            val newAllList = mutableListOf<AvatarQuickAction>()
            // actionNone is always first, so a fetch of three actions yields four entries and a
            // null fetch yields only actionNone.
            newAllList.add(actionNone)
            all?.let {
                newAllList.addAll(it)
                it.forEach { action ->
                    action.isSelected = false
                }
            }
            _allQuickActionList.postValue(newAllList)
        }
        //初始化是否开启快捷表情
        val status = getAvatarDataSource().avatarManualState.value
        _avatarQuickActionEnableLiveData.postValue(status == AvatarActionState.Disabled)
        //初始化本地快捷表情
        val local = getAvatarDataSource().avatarQuickActionLiveData.value
        local?.forEach {
            it.isSelected = false
        }
        _localQuickActionList.postValue(local)
    }

    fun clickLocalQuickAction(index: Int) {
        this.curSelectIndex = index

        _localQuickActionList.value?.forEachIndexed { i, avatarQuickAction ->
            avatarQuickAction.isSelected = i == curSelectIndex
        }

        _allQuickActionList.value?.forEach {
            // Selects every entry whose id equals the chosen slot's id; index must lie within the
            // local list or get throws.
            it.isSelected = it.id == getLocalQuickActionList().value?.get(curSelectIndex)?.id
        }

        // Reposts the same mutated lists in place so observers redraw the new selection flags.
        _localQuickActionList.postValue(_localQuickActionList.value)
        _allQuickActionList.postValue(_allQuickActionList.value)
    }

    fun onAdapterItemClick(avatarQuickAction: AvatarQuickAction) {
        if (curSelectIndex == -1) {
            return
        }
        var start: AvatarQuickAction = avatarQuickAction
        // Id "-3" resets the slot to actionLocalInit and logs a delete; any other action logs an
        // add with its own id.
        if (avatarQuickAction.id == "-3") {
            start = actionLocalInit

            val params = hashMapOf<String, String>()
            // Read before copyToLocal below, so the delete event carries the id being removed.
            _localQuickActionList.value?.get(curSelectIndex)?.id?.let {
                params["avatar_action_id"] = it
            }
            if (refer == "ktv_room") {
                params.putAll(LiveRoomLog.getCommonParams())
            } else {
                params["room_id"] = LiveRoomApi.roomId
                params["owner_id"] = LiveRoomApi.anchorUid
            }
            AppLog.logEvent(refer, "avatar_action_quick_delete", params)
        } else {
            val params = hashMapOf<String, String>()
            params["avatar_action_id"] = avatarQuickAction.id
            if (refer == "ktv_room") {
                params.putAll(LiveRoomLog.getCommonParams())
            } else {
                params["room_id"] = LiveRoomApi.roomId
                params["owner_id"] = LiveRoomApi.anchorUid
            }
            AppLog.logEvent(refer, "avatar_action_quick_add", params)
        }
        // For example, with curSelectIndex 1 and action id "x", slot 1 gets copyToLocal(x) and the
        // all list then marks only id "x" selected.
        _localQuickActionList.value?.get(curSelectIndex)
            ?.copyToLocal(start)
        _localQuickActionList.postValue(_localQuickActionList.value)

        _allQuickActionList.value?.forEach {
            it.isSelected = it.id == start.id
        }
        _allQuickActionList.postValue(_allQuickActionList.value)
    }

    fun getAllQuickActionList(): LiveData<List<AvatarQuickAction>> =
        _allQuickActionList

    // The live data above under the property names the dialog reads.
    val allQuickActionList: LiveData<List<AvatarQuickAction>>
        /**
         * JvmName is needed because this getter would otherwise compile to getAllQuickActionList()
         * and clash with the function above; the two getters below do the same.
         */
        @JvmName("allQuickActionListValue") get() = getAllQuickActionList()

    val localQuickActionList: LiveData<List<AvatarQuickAction>>
        @JvmName("localQuickActionListValue") get() = getLocalQuickActionList()

    val avatarQuickActionEnableLiveData: LiveData<Boolean>
        @JvmName("avatarQuickActionEnableLiveDataValue") get() = getAvatarQuickActionEnableLiveData()

    fun getAvatarQuickActionEnableLiveData(): LiveData<Boolean> = _avatarQuickActionEnableLiveData

    fun getLocalQuickActionList(): LiveData<List<AvatarQuickAction>> =
        _localQuickActionList

    fun saveLocalAction() {
        getLocalQuickActionList().value?.let {
            if (refer == "ktv_room") {
                getAvatarDataSource().setLocalQuickActionList(it)
            } else {
                getAvatarDataSource().setLocalQuickActionList(it)
            }
        }
        getAvatarDataSource().setManualStatus(localAvatarQuickActionEnable)
    }

    fun updateRefer(refer: String) {
        this.refer = refer
    }
}
