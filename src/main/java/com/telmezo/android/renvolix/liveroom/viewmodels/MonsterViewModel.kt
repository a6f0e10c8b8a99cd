/*
 * Tracks one monster event in a live room as LiveData: the current Monster, a RoomState derived
 * from it, a countdown in seconds and award info. checkMonsterLiveDataTime compares the monster's
 * start and end times with server time and feeds updateStatus and updateTimestamp. updateStatus
 * posts the state and also emits it on the room repository's status flow. refer picks the source:
 * "live_room" routes ids, gift reports and award flows through LiveRoomRepository, and any other
 * value routes them through LiveRoomApi or LiveRepository. Set refer before handleFlow or the
 * ...ByRefer getters run.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.launchDefault
import com.telmezo.android.renvolix.utils.postMainLiveValue

import logging.Logger2

import kotlin.Pair

class MonsterViewModel(
    var roomRepository: LiveRoomRepository,
    val liveRepository: LiveRepository
) : ViewModel() {

    /**
     * Only the exact string "live_room" counts as a live room; null or any other value selects the
     * LiveRoomApi/LiveRepository side.
     */
    @get:JvmName("referValue")
    @set:JvmName("referAssign")
    var refer: String? = null

    //记录上一场Monster的id
    private var lastMonsterId: Int = 0

    // 直播间进入时间
    @get:JvmName("roomUpTimeValue")
    val roomUpTime = MutableLiveData<Long>()

    //用于判断Monster打开时间,显示倒计时
    @get:JvmName("monsterLiveDataValue")
    var monsterLiveData: MutableLiveData<Monster> = MutableLiveData()
        /**
         * Outside code swaps the whole LiveData object through setMonsterLiveData, and observers
         * already attached to the old object stay on it.
         */
        private set

    //monster直播间状态
    @get:JvmName("monsterStatusValue")
    val monsterStatus = MutableLiveData<RoomState>(RoomState.InitialState)

    @get:JvmName("monsterHasLotteryValue")
    val monsterHasLottery = MutableLiveData<Pair<Int, Int>>()

    //monster倒计时是时间戳
    @get:JvmName("monsterCountDownTimestampValue")
    val monsterCountDownTimestamp = MutableLiveData<Int>()

    //Monster奖励信息
    @get:JvmName("monsterAwardInfoValue")
    val monsterAwardInfo = MutableLiveData<LiveRoomChatData>()

    // 当前Monster信息view距离顶部的额外高度
    @get:JvmName("monsterViewAdditionalMarginTopLiveDataValue")
    val monsterViewAdditionalMarginTopLiveData = MutableLiveData<Int>()

    // 是否隐藏主播 icon
    @get:JvmName("hideMainIconLiveDataValue")
    val hideMainIconLiveData = MutableLiveData<Boolean>()

    // monster view 的位置
    @get:JvmName("monsterViewLocationLiveDataValue")
    val monsterViewLocationLiveData = MutableLiveData<Pair<Int, Int>>()

    //直播类型
    @get:JvmName("liveTypeValue")
    val liveType = MutableLiveData<Int>()


    private fun isLiveRoom() = "live_room" == refer

    private fun updateStatus(awStat: RoomState) {
        // monsterStatus.value changes only when a postValue reaches the main thread, so two quick
        // calls can both compare against the same older status.
        val oldStat = monsterStatus.value?.status ?: 0

        DebugLog.logTagged(Logger2.tag("monster"), "updateStatus:$awStat, monster:${oldStat}")

        // For the same monster id a state is accepted only if its status number is higher. If
        // status 2 is posted and a later check gives status 1, the later one is dropped. A new
        // monster id or a null monster always passes.
        if (monsterLiveData.value == null || lastMonsterId != monsterLiveData.value!!.monsterId || (oldStat < awStat.status)) {

            DebugLog.logTagged(Logger2.tag("monster"), "updateStatus:$awStat, success")
            monsterStatus.postValue(awStat)
            // lastMonsterId is recorded after posting, so later calls for this monster pass only
            // through the status comparison.
            lastMonsterId = monsterLiveData.value?.monsterId ?: 0
            // emit is a suspend call, so it runs inside the launchDefault coroutine rather than on
            // the caller's thread.
            launchDefault {
                roomRepository.statusFlow().emit(awStat)
            }
        }
    }

    private fun updateTimestamp(timestamp: Long) {
        DebugLog.logTagged(Logger2.tag("monster"), "updateTimestamp $timestamp")
        // toInt truncates the Long; the values passed here are second differences well inside Int
        // range.
        monsterCountDownTimestamp.postValue(timestamp.toInt())
    }

    //检查当前时间,更新Monster直播间的直播状态
    fun checkMonsterLiveDataTime() {
        // Dividing by 1000 gives seconds, and startTime and endTime are compared in that unit
        // below.
        val currentTimeInMills = ServerConfig.getCurrentTime() / 1000

        if (monsterLiveData.value != null) {
            val nowToStart = monsterLiveData.value!!.startTime - currentTimeInMills
            val nowToEnd = monsterLiveData.value!!.endTime - currentTimeInMills

            if (App.isDebug()) DebugLog.logTagged(Logger2.tag("monster"), "check, toEnter:$nowToStart, toExit:$nowToEnd")
            // Branch order settles the overlapping ends. At 30 s before start the state is Idle
            // with countdown 28, and at exactly 2 s it is Idle with countdown 0. At 1 or 0 s it is
            // Waiting.
            if (nowToStart in 2..62) {
                updateStatus(RoomState.IdleState)
                updateTimestamp(nowToStart - 2)
            } else if (nowToStart in 0..2) {
                updateStatus(RoomState.WaitingState)
                updateTimestamp(0)
            } else if (nowToStart <= 0 && nowToEnd >= 0) {
                if (monsterLiveData.value!!.isDestoryed) {
                    updateStatus(RoomState.FailedState)
                } else {
                    updateStatus(RoomState.PausedState)
                }
                updateTimestamp(nowToEnd)
            } else if (nowToEnd < -2) {
                if (monsterLiveData.value!!.isDestoryed) {
                    updateStatus(RoomState.FailedState)
                } else {
                    updateStatus(RoomState.EndedState)
                }
                updateTimestamp(0)
            } else {
                updateStatus(RoomState.InitialState)
            }
        }
    }

    /**
     * 处理Monster奖励信息流
     */
    fun handleFlow() {
        // refer is read on each call, so the source is fixed by whatever refer holds at that
        // moment.
        val repository = if (isLiveRoom()) roomRepository.getMonsterFlows() else liveRepository.monsterFlows
        collectFlow(repository.monsterAwardInfoFlow, viewModelScope) {
            this.monsterAwardInfo.postMainLiveValue(it)
        }
    }

    fun getRoomUpTime() = roomUpTime

    fun getHideMainIconLiveData() = hideMainIconLiveData

    fun shouldHideIcon(): Boolean {
        return hideMainIconLiveData.value == true
    }

    fun getLastMonsterId(): Int {
        return lastMonsterId
    }

    fun getLiveType() = liveType

    fun getOwnerUidByRefer() = if (isLiveRoom()) roomRepository.ownerUid() else LiveRoomApi.getAnchorUid()

    fun getRoomIdByRefer() = if (isLiveRoom()) roomRepository.roomId() else LiveRoomApi.getRoomId()

    fun getMicId() = roomRepository.micId()

    /**
     * Outside a live room this returns LiveRoomApi.getLastActionTime(), not a room lookup.
     */
    fun getRoomNidByRefer() = if (isLiveRoom()) roomRepository.roomNid() else LiveRoomApi.getLastActionTime()

    fun getRefer(): String? = refer

    // Property forms of the three ...ByRefer functions above, as the monster dialogs read them.
    @get:JvmName("roomIdByReferValue")
    val roomIdByRefer get() = getRoomIdByRefer()
    @get:JvmName("ownerUidByReferValue")
    val ownerUidByRefer get() = getOwnerUidByRefer()
    @get:JvmName("roomNidByReferValue")
    val roomNidByRefer get() = getRoomNidByRefer()

    fun getMonsterViewAdditionalMarginTopLiveData() = monsterViewAdditionalMarginTopLiveData

    fun getMonsterViewLocationLiveData() = monsterViewLocationLiveData
    fun getMonsterLiveData() = monsterLiveData

    fun setMonsterLiveData(monsterLiveData: MutableLiveData<Monster>) {
        this.monsterLiveData = monsterLiveData
    }

    fun setLastMonsterId(monsterId: Int) {
        this.lastMonsterId = monsterId
    }

    fun setRefer(refer: String?) {
        this.refer = refer
    }

    @get:JvmName("logExtraValue")
    @set:JvmName("logExtraAssign")
    var logExtra: HashMap<String, String>? = null

    fun getLogExtra() = logExtra

    fun setLogExtra(extra: HashMap<String, String>?) {
        this.logExtra = extra
    }

    /**
     * This writes only to the repository and leaves monsterLiveData untouched here.
     */
    fun setMonsterData(monster: Monster?) {
        roomRepository.setMonsterData(monster)
    }

    /** The room's monster (fight data) as the fragment resets it: setMonsterData in property form. */
    var monsterData: Monster?
        @JvmName("monsterDataValue") get() = monsterLiveData.value
        /**
         * The getter reads monsterLiveData while the setter goes to the repository, so a read
         * right after a write need not return the new value.
         */
        @JvmName("monsterDataAssign") set(value) = setMonsterData(value)

    /**
     * On the live-room path the roomId argument is not passed on; the repository call takes only
     * the gift fields.
     */
    fun reportSendGift(roomId: String, giftId: Long, amount: Int, toUid: String?, groupId: String, isSummary: Boolean) {
        if (isLiveRoom()) {
            roomRepository.reportGift(giftId, amount, toUid, groupId, isSummary)
        } else {
            LiveRoomApi.sendGift(roomId, giftId, amount, toUid, groupId, isSummary)
        }
    }

    fun getMonsterStatus() = monsterStatus

    // 当前活动有无抽奖
    fun getMonsterHasLottery() = monsterHasLottery

    fun getMonsterCountDownTimestamp() = monsterCountDownTimestamp

    fun getMonsterAwardInfo() = monsterAwardInfo

}
