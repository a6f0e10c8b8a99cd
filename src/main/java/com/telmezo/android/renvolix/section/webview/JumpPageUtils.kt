/*
 * Routes a web-page deep link to a room opened through LiveRoomActivity or to a stream opened
 * through LiveActivity. Each function reads its settings from the Uri query and merges them with
 * the caller's refer map. It then checks the foreground activity from CurrentActivityHolder and
 * refuses the jump when the user is a room manager or anchor, or when that room is already shown.
 * jumpPageToKtv first sends logged-out users to login. It then does repository cleanup in a
 * coroutine and switches to the main thread to open the room. jumpPageToLive clears room state and
 * starts LiveActivity directly.
 */
package com.telmezo.android.renvolix.section.webview

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toIntOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

fun jumpPageToKtv(
        context: Context,
        uri: Uri,
        referMap: HashMap<String, String>?,
        visitSource: Int?,
        site: String,
        liveRoomRepository: LiveRoomRepository,
        liveRepository: LiveRepository
    ) {
    // Only auth_policy=3 lets a logged-out user through; a missing or non-numeric value becomes 0
    // and requires login.
    val authPolicy = uri.getQueryParameterSafely("auth_policy")?.toIntOrNull() ?: 0
    if (authPolicy != 3 && !AccountManager.isLogin()) {
        LoginActivity.start(context, "live_room", showSkip = false)
        return
    }

    val roomType = uri.getQueryParameterSafely("room_type")?.toIntOrZero() ?: 0
    val roomId = uri.getQueryParameterSafely("room_id")
    val familyId = uri.getQueryParameterSafely("family_id")?.toLongOrNull()
    // Defaults to "0", so back_to_list goes into the refer map unless the query gives it an empty
    // value.
    val backToList = uri.getQueryParameterSafely("back_to_list") ?: "0"
    val screenId = uri.getQueryParameterSafely("screen_id")
    val onMicOp = uri.getQueryParameterSafely("on_mic_op")
    val enterRoomReferMap = HashMap<String, String>()
    //先放置传入的refer_map
    if (referMap?.isNotEmpty() == true) {
        enterRoomReferMap.putAll(referMap)
    }
    if (backToList.isNotEmpty()) {
        enterRoomReferMap["back_to_list"] = backToList
    }
    if (!screenId.isNullOrBlank()) {
        enterRoomReferMap["screen_id"] = screenId
    }
    if (!TextUtils.isEmpty(site)) {
        enterRoomReferMap["site"] = site
    }
    if (!onMicOp.isNullOrBlank()) {
        enterRoomReferMap["on_mic_op"] = onMicOp
    }
    if (uri.getBooleanQueryParameterSafely("from_play_box_entry", false)) {
        enterRoomReferMap["from_play_box_entry"] = "1"
    }
    // The caller's map is put in again after the uri-derived keys, so where both set the same key,
    // such as site or screen_id, the caller's value is the one kept.
    if (referMap != null) {
        enterRoomReferMap.putAll(referMap)
    }

    //除room_id外的全部query参数
    val params = HashMap<String, String>()
    // Every query parameter except room_id is forwarded; for a repeated key getQueryParameter
    // gives one value. Only the room-id entry path below passes these params on.
    uri.queryParameterNames.filter { it != "room_id" }.forEach { key ->
        uri.getQueryParameter(key)?.let {
            params[key] = it
        }
    }
    val currentActivity = CurrentActivityHolder.instance.appCompatActivity
    // Blocks the jump when the user manages the current room, or when roomId equals the room
    // already open.
    if (currentActivity is LiveRoomActivity
        && (currentActivity.viewModel?.isManager() == true || currentActivity.viewModel?.roomIdLiveData?.value == roomId)
    ) {
        Logger2.tag("test_main").debugLog("jumpPageToKtv: 房主不能跳 or 房间id相同不需要跳转")
        return
    }
    if (currentActivity is LiveActivity && currentActivity.viewModel?.isAnchor() == true) {
        // 主播不能从音频房跳转别的房间
        Logger2.tag("test_main").debugLog("jumpPageToKtv: 房主不能跳 or 房间id相同不需要跳转")
        return
    }

    // The close and clear calls run before any entry and run even when the room type and ids below
    // lead to no entry.
    launchCoroutine {
        liveRepository.closeLiveByH5()
        // Room state is cleared only when coming from another screen; a LiveRoomActivity in front
        // keeps it.
        if (currentActivity !is LiveRoomActivity) {
            liveRoomRepository.clearRoomState()
        }
        // 无效来源时默认为7
        val source = visitSource?.let { if (it < 0) null else it } ?: 7

        // The room is opened on the main thread only after the repository calls above have
        // returned.
        withContext(Dispatchers.Main) {
            // 0、1、3、4类型按房间id进房，2类型按family id进房
            if ((roomType == 0 || roomType == 1 || roomType == 3 || roomType == 4) && roomId != null) {
                LiveRoomActivity.enterRoom(
                    ac = context,
                    roomId = roomId,
                    visitSource = source,
                    referMap = enterRoomReferMap,
                    roomType = roomType,
                    params = params
                )
            } else if (roomType == 2) {
                if (familyId != null) {
                    LiveRoomActivity.enterRoom(
                        ac = context,
                        familyId = familyId,
                        visitSource = source,
                        referMap = enterRoomReferMap,
                        roomType = 2
                    )
                }
            }
        }
    }
}

fun jumpPageToLive(
    context: Context,
    uri: Uri,
    liveRoomRepository: LiveRoomRepository,
    referMap: HashMap<String, String>?
) {
    // live_mode is 1 when missing or not a number.
    val liveMode = uri.getQueryParameterSafely("live_mode")?.toIntOrNull() ?: 1
    val roomId = uri.getQueryParameterSafely("room_id")
    // 获取房间的封面、拉流url
    val coverUrl = uri.getQueryParameterSafely("cover_url")
    val pullUrl = uri.getQueryParameterSafely("pull_url")
    // A non-empty caller map is used as is, so the from_play_box_entry flag below is written into
    // the caller's own map.
    val referExtraMap =
        if (referMap.isNullOrEmpty()) HashMap<String, String>() else referMap
    if (uri.getBooleanQueryParameterSafely("from_play_box_entry", false)) {
        referExtraMap["from_play_box_entry"] = "1"
    }
    // Without room_id nothing is opened.
    if (roomId != null) {
        val currentActivity = CurrentActivityHolder.instance.appCompatActivity
        if (currentActivity is LiveRoomActivity && currentActivity.viewModel?.isManager() == true) {
            // 房主自己的ktv房，点击禁止跳转
            Logger2.tag("test_main").debugLog("jumpPageToLive: 房主不能跳 or 房间id相同不需要跳转")
            return
        }
        // In LiveActivity an anchor may not leave, and a jump to the stream already open is
        // dropped.
        if (currentActivity is LiveActivity && (currentActivity.viewModel?.isAnchor() == true || currentActivity.viewModel.roomIdData.value == roomId)) {
            // 主播不能从音频房跳转别的房间
            Logger2.tag("test_main").debugLog("jumpPageToLive: 房主不能跳 or 房间id相同不需要跳转")
            return
        }

        liveRoomRepository.clearRoomState()
        // prefetchLive carries the cover and pull url from the link so the stream screen gets them
        // at start; either may be null.
        LiveActivity.startLive(
            context = context,
            roomId = roomId,
            role = 1,
            liveMode = liveMode,
            prefetchLive = LiveInfo(roomId = roomId, cover = coverUrl, pullUrl = pullUrl, liveMode = liveMode),
            fromWeb = true,
            referMap = referExtraMap
        )
    }
}
