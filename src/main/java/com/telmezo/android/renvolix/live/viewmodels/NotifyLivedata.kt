/*
 * Applies a room JSON snapshot to the view model by parsing it into a LiveInfo, then copying
 * fields into the cached liveInfo and the matching LiveData. Only keys present in the JSON are
 * applied, so a partial update leaves the other cached fields and observers untouched. Most posts
 * are skipped when the LiveData already holds the same value. A pending delayed room update is
 * dropped before anything is applied. handleLiveStatus and the monster update run last.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.utils.AppExecutors
import com.telmezo.android.renvolix.utils.GsonHolder
import org.json.JSONObject

suspend fun LiveViewModel.notifyLivedata(roomJson: JSONObject?) {
    AppExecutors.runIfAppFlag(NotifyLiveDataLogger(roomJson))
    // A null room returns right after the logging call and changes nothing.
    if (roomJson == null) {
        return
    }
    // An active delayed job is cancelled and its buffered roomInfoUpdate cleared, so only this
    // snapshot is applied; when the job is no longer active these fields are left as they are.
    if (updateRoomDelayJob?.isActive == true) {
        updateRoomDelayJob?.cancel()
        roomInfoUpdate = null
        updateRoomDelayJob = null
    }

    // Keys missing from the JSON still get whatever values parsing leaves in LiveInfo, which is
    // why each block below checks roomJson.has before copying.
    val liveInfo = GsonHolder.getInstance().fromJson(roomJson.toString(), LiveInfo::class.java)
    animManager.updateUpTime()
    animManager.handleRoomInfo(liveInfo, roomJson)
    // Mute state is taken only for audience members, and a null is_mute value posts nothing.
    if (isAudience) {
        if (roomJson.has("is_mute")) {
            liveInfo.isMute?.let {
                if (isMute.value != it) {
                    isMute.postValue(it)
                }
                this.liveInfo?.isMute = it
            }
        }
    }

    // A null or empty top_n keeps the current top users; with no top_n key the list is cleared
    // only when the status reports no users, e.g. numUsers 0 with 3 shown users posts an empty
    // list.
    if (roomJson.has("top_n")) {
        if (!liveInfo.topN.isNullOrEmpty()) {
            val newList = ArrayList<User>()
            liveInfo.topN?.let {
                newList.addAll(it)
                this.liveInfo?.topN = it
            }
            topUser.postValue(newList)
        }
    } else {
        // A status that is not a LiveRoomStatus counts as 0 users.
        val numUsers = (liveStatus.value as? LiveRoomStatus)?.numUsers ?: 0
        if (numUsers <= 0) {
            if (topUser.value?.size ?: 0 > 0) {
                topUser.postValue(emptyList())
            }
        }
    }
    if (roomJson.has("name")) {
        liveInfo.name?.let {
            this.liveInfo?.name = it
            name.postValue(it)
        }
    }

    if (roomJson.has("room_id")) {
        liveInfo.roomId.let {
            this.liveInfo?.roomId = it
            if (roomIdData.value != it) {
                AppExecutors.postValueIfChanged(roomIdData, it)
            }
        }
    }
    if (roomJson.has("room_nid")) {
        liveInfo.roomNid.let {
            this.liveInfo?.roomNid = it
        }
    }

    if (roomJson.has("stream_id")) {
        liveInfo.streamId?.let {
            this.liveInfo?.streamId = it
        }
    }
    // The membership flag is set on every anchor update, but the owner is stored in liveInfo only
    // when it differs from the owner LiveData.
    if (roomJson.has("anchor")) {
        liveInfo.owner?.let {
            setLiveOwnerIsMember((it.membership ?: 0) > 0)
            if (owner.value != it) {
                AppExecutors.postValueIfChanged(owner, it)
                this.liveInfo?.owner = it
            }
        }
    }
    if (roomJson.has("bg_url")) {
        liveInfo.bgUrl.let {
            this.liveInfo?.bgUrl = it
            if (backGroundUrl.value != it) {
                backGroundUrl.postValue(it)
            }
        }
    }

    if (roomJson.has("feed_score_str")) {
        liveInfo.feedScoreStr?.let {
            this.liveInfo?.feedScoreStr = it
            AppExecutors.postValueIfChanged(feedScore, it)
        }
    }

    if (roomJson.has("feed_rank")) {
        liveInfo.feedRank.let {
            this.liveInfo?.feedRank = it
            if (feedRank.value == null || feedRank.value != it) {
                feedRank.postValue(it)
            }
        }
    }


    // This runs for every snapshot with a positive roomNid, whether or not room_nid was in the
    // JSON.
    if (liveInfo.roomNid > 0) {
        LiveRoomApi.setLastActionTime(liveInfo.roomNid)
    }

    if (roomJson.has("notice")) {
        liveInfo.notice.let {
            this.liveInfo?.notice = it
            AppExecutors.postValueIfChanged(liveNotice, it)
        }
    }

    if (roomJson.has("cover")) {
        liveInfo.cover.let {
            this.liveInfo?.cover = it
            if (conver.value != it) {
                conver.postValue(it)
            }
        }
    }

    if (roomJson.has("anchor_is_active")) {
        liveInfo.anchorIsActive.let {
            this.liveInfo?.anchorIsActive = it
            if (anchorIsActive.value != it) {
                anchorIsActive.postValue(it)
            }
        }
    }

    if (roomJson.has("is_rtmp")) {
        (liveInfo.isRtmp).let {
            this.liveInfo?.isRtmp = it
            if (isObsLive.value != it) {
                isObsLive.postValue(it)
            }
        }
    }
    if (roomJson.has("invite_num")) {
        liveInfo.inviteNum.let {
            this.liveInfo?.inviteNum = it
            if (inviteNum.value != it) {
                inviteNum.postValue(it)
            }
        }
    }

    // The flag is true only after the first emit, with a cached liveInfo and an unchanged type;
    // e.g. the first snapshot always emits, while a later one with the same type emits nothing and
    // skips the repository update.
    if (roomJson.has("play_way_type")) {
        val isDiffWithMemory =
            !isFirstEmitPlayWayType && this.liveInfo != null && liveInfo.playWayType == this.liveInfo!!.playWayType
        if (!isDiffWithMemory) {
            isFirstEmitPlayWayType = false
            this.liveInfo?.playWayType = liveInfo.playWayType
            emitPlayWayTypeFlow(liveInfo.playWayType)

            repository.updatePlayWayType(liveInfo.playWayType)
        }
    }

    if (roomJson.has("obs_manager_uid")) {
        liveInfo.obsManagerUid.let {
            this.liveInfo?.obsManagerUid = it
        }
    }
    // Room status is handled on every non-null snapshot, after all field updates.
    handleLiveStatus(liveInfo, roomJson)

    if (roomJson.has("monster_v6")) {
        // The monster is updated only in a normal room, and only when the parsed monster is
        // flagged for display.
        if (isNormalRoom()) {
            val monster = liveInfo.monster
            if (monster != null){
                if (monster.isDisplayTime){
                    updateMonster(liveInfo.monster)
                }
            }
        }
    }
}
