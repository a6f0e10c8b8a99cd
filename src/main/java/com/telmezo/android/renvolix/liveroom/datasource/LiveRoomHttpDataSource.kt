/*
 * Sends the live room's HTTP requests through HttpManager.api and hands each result back either as
 * a suspend return value or through caller-supplied callbacks. The Rx-based methods subscribe at
 * once and deliver results to lambdas or Consumers. They unwrap responses either with
 * unwrapOnMainThread or with subscribeOn(Schedulers.io()) followed by unwrapData. Several suspend
 * methods route results through unwrapWithCallbacks instead of returning them. The class keeps no
 * state of its own; it reads WebSocketManager.clientId and StoragePrefs only when a request is
 * built, and its later methods just forward to the earlier ones.
 */
package com.telmezo.android.renvolix.liveroom.datasource

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.liveroom2.GameRoomRequest
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.RoomRequestBean
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.liveroom.LuckyBagData
import com.telmezo.android.renvolix.liveroom.data.DiamondList
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.JoinFamilyRoom
import com.telmezo.android.renvolix.liveroom.data.JoinRoom
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.HashMap

/**
 * The Disposables returned by subscribe are never stored, so a request started here cannot be
 * cancelled through this class, and the lint check for ignored results is silenced for the whole
 * class.
 */
@SuppressLint("CheckResult")
class LiveRoomHttpDataSource {


    /**
     * Returns the raw result of the suspend API call without unwrapping, so the caller handles
     * both the response and any thrown exception.
     */
    suspend fun loungeUserStatus(roomId: String,tUid: String,loungeId: Long,familyId:Long?) = HttpManager.api.getLoungeUserStatusSuspend(roomId,tUid,loungeId,familyId)
    
    fun fetchUserProfile(uid: String, success: (UserProfile) -> Unit, error: (Throwable) -> Unit) {
        // The same fixed string is passed as the second argument on every call, whatever the uid.
        val observable = HttpManager.api.getUserProfile(uid, "exitdialog")
                .unwrapOnMainThread()
        observable.subscribe(
                { success(it) },
                { error(it) }
        )
    }

    fun joinFamily(
            familyId: Long,
            joinSuccessConsumer: Consumer<HttpLiveRoom>,
            joinErrorConsumer: Consumer<Throwable>
    ) {
        // WebSocketManager.clientId is read when the request is built, so the request carries
        // whatever client id the socket holds at that moment.
        HttpManager.api.joinFamilyRoom(JoinFamilyRoom(WebSocketManager.clientId, familyId))
                .unwrapOnMainThread()
                .subscribe(joinSuccessConsumer, joinErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun rejoinRoom(
            roomId: String,
            timeLimitGift: Boolean,
            fromTrafficEntry: Boolean?,
            source: String,
            onMicOp: Int,
            params: HashMap<String, String>?,
            rejoinSuccessConsumer: Consumer<HttpLiveRoom>,
            rejoinErrorConsumer: Consumer<Throwable>
    ) {
        // The stored mic display setting is only sent once a mic connection has been recorded
        val micShowInRoom = if (StoragePrefs.shared.getBoolean("mic_connected_event", false)) {
            // When a mic connection has been recorded but no display value has been stored, this
            // defaults to 1.
            StoragePrefs.shared.getInt("mic_show_in_room", 1)
        } else {
            // For example, if mic_connected_event is false, 0 is sent even when mic_show_in_room
            // holds 1.
            0
        }
        HttpManager.api.joinRoom(JoinRoom(WebSocketManager.clientId, roomId, timeLimitGift, micShowInRoom, fromTrafficEntry, source, onMicOp, params))
                .unwrapOnMainThread()
                .subscribe(rejoinSuccessConsumer, rejoinErrorConsumer)
    }

    fun ackGameEntry() {
        // Runs on the io scheduler, and both callbacks are empty, so neither the result nor any
        // error reaches a caller.
        HttpManager.api.postGameEntryAck().subscribeOn(Schedulers.io()).unwrapData().subscribe({}, {})
    }

    suspend fun preOpenTrafficBox(roomId: String?, ownerId: String?,success: (TrafficPreOpen) -> Unit, error: (Throwable) -> Unit) {
        // RoomRequestBean accepts the nullable ids as they are, and unwrapWithCallbacks decides
        // which of success or error is called.
        HttpManager.api.preOpenTrafficBox(RoomRequestBean(roomId,ownerId))
                .unwrapWithCallbacks(success, error)
    }

    fun requestSingSong(
            mvId: Long?,
            songId: Long,
            artistId: Long,
            uid: String?,
            score: Double,
            type: Int,
            songTime: Long
    ) {
        // The final argument is always null, and the response and any error are dropped.
        HttpManager.api.requestSingSong(mvId, songId, artistId, uid, score, type, songTime, null)
                .unwrapOnMainThread()
                .subscribe({}, {})
    }

    fun uploadMatchSing(
            matchId: String,
            roomId: String,
            audioId: String,
            round: Int,
            path: String
    ) {
        // Each scalar field becomes its own text/plain multipart part.
        val matchIdBody = matchId.toRequestBody("text/plain".toMediaTypeOrNull())
        val roomIdBody = roomId.toRequestBody("text/plain".toMediaTypeOrNull())
        val audioIdBody = audioId.toRequestBody("text/plain".toMediaTypeOrNull())
        // The round number is sent as its decimal text, so round 3 becomes the part "3".
        val roundBody = round.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val file = File(path)
        // OkHttp's asRequestBody reads the file only when the body is written, so a bad path
        // surfaces as an upload error, not here.
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The form field is always named "file", and the filename is the last segment of path.
        val partBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // The outcome is only logged under the match_sing_end tag; no caller is told.
        HttpManager.api.uploadMatchSingData(matchIdBody, roomIdBody, audioIdBody, roundBody, partBody)
                .unwrapOnMainThread()
                .subscribe(
                        { Logger2.tag("match_sing_end").log("upload success") },
                        { Logger2.tag("match_sing_end").error(it, "upload fail") }
                )
    }

    suspend fun userRelationList(uids: String?,success: (ArrayMap<String,Int>) -> Unit,error: (Throwable) -> Unit) {
        // Both the success and error callbacks are passed on.
        HttpManager.api.userRelationList(uids).unwrapWithCallbacks(success, error)
    }

    fun loadLuckyBag(roomId: String?,success: (LuckyBagData) -> Unit) {
        // A null roomId is sent as an empty string, and failures are ignored, so success is the
        // only callback that can run.
        HttpManager.api.walletPackets("lounge",roomId?:"").unwrapOnMainThread().subscribe(success, {})
    }

    suspend fun changeGame(gameType: String?,roomId: String,errorCall: (String) -> Unit) {
        // Success is ignored. An error reaches errorCall only if it is a KaraHttpException with a
        // non-empty message. For example, an IOException or a KaraHttpException with a null
        // message produces no callback at all.
        HttpManager.api.socialKtvGameChange(GameRoomRequest(gameType,roomId)).unwrapWithCallbacks({}, {
            if (it is KaraHttpException && it.message.orEmpty().isNotEmpty()) errorCall(it.message.orEmpty())
        })
    }

    /**
     * Returns the API result directly, like loungeUserStatus, with no unwrapping.
     */
    suspend fun checkRoomDuration(roomId: String) = HttpManager.api.checkRoomDuration(roomId)

    fun followUser(
            uid: String,
            roomId: String,
            success: (FollowResult) -> Unit,
            error: (Throwable) -> Unit
    ) {
        // The third API argument is always null, and "lounge" is sent for every follow.
        HttpManager.api.followUsers(uid, "lounge", null, roomId)
                .unwrapOnMainThread()
                .subscribe(success, error)
    }

    fun fetchGameEntry(success: (GameEntryData) -> Unit, error: (Throwable) -> Unit) {
        // Unlike the unwrapOnMainThread methods, this subscribes on Schedulers.io() and unwraps
        // with unwrapData, so the thread the callbacks run on depends on unwrapData.
        HttpManager.api
                .getGameEntry("lounge", "")
                .subscribeOn(Schedulers.io())
                .unwrapData()
                .subscribe({ success(it) }, { error(it) })

    }

    fun fetchDiamondList(roomId: String?,diamondNextCursor: Int,success: (DiamondList) -> Unit,error: (Throwable) -> Unit) {
        // A null roomId is sent as an empty string, and the cursor is passed through unchanged.
        HttpManager.api.getLoungeDiamondList(roomId ?: "", diamondNextCursor)
                .unwrapOnMainThread()
                .subscribe(success, error)
    }


    // The names LiveRoomRepository calls these requests by.
    suspend fun trafficPreOpen(roomId: String?, ownerId: String?, success: (TrafficPreOpen) -> Unit, error: (Throwable) -> Unit) =
            preOpenTrafficBox(roomId, ownerId, success, error)

    /**
     * The arguments are forwarded in the same order.
     */
    fun follow(uid: String, roomId: String, success: (FollowResult) -> Unit, error: (Throwable) -> Unit) =
            followUser(uid, roomId, success, error)

    fun uploadPkAudio(matchId: String, roomId: String, audioId: String, round: Int, path: String) =
            uploadMatchSing(matchId, roomId, audioId, round, path)

    suspend fun fetchUserStatus(uids: String?, success: (ArrayMap<String, Int>) -> Unit, error: (Throwable) -> Unit) =
            userRelationList(uids, success, error)

    fun getUserProfile(uid: String, success: (UserProfile) -> Unit, error: (Throwable) -> Unit) =
            fetchUserProfile(uid, success, error)

    fun getDiamondList(roomId: String?, diamondNextCursor: Int, success: (DiamondList) -> Unit, error: (Throwable) -> Unit) =
            fetchDiamondList(roomId, diamondNextCursor, success, error)

    fun getGameEntry(success: (GameEntryData) -> Unit, error: (Throwable) -> Unit) = fetchGameEntry(success, error)

    /**
     * Wraps the lambdas in Rx Consumers because joinFamily takes Consumer parameters.
     */
    fun getFamilyRoom(familyId: Long, success: (HttpLiveRoom) -> Unit, error: (Throwable) -> Unit) =
            joinFamily(familyId, Consumer { success(it) }, Consumer { error(it) })

    /**
     * Forwards every room argument unchanged to rejoinRoom, so the mic display value from
     * StoragePrefs is still resolved there.
     */
    fun requestRoom(
            roomId: String,
            timeLimitGift: Boolean,
            fromTrafficEntry: Boolean?,
            source: String,
            onMicOp: Int,
            params: HashMap<String, String>?,
            success: (HttpLiveRoom) -> Unit,
            error: (Throwable) -> Unit
    ) = rejoinRoom(roomId, timeLimitGift, fromTrafficEntry, source, onMicOp, params, Consumer { success(it) }, Consumer { error(it) })

    /**
     * Because this is a plain delegate, exceptions from the suspend call propagate to the caller.
     */
    suspend fun getRoomUser(roomId: String, tUid: String, loungeId: Long, familyId: Long?) =
            loungeUserStatus(roomId, tUid, loungeId, familyId)

    /**
     * Forwards to requestSingSong, so the score report is sent without a callback and its result
     * is dropped.
     */
    fun reportSongScore(mvId: Long?, songId: Long, artistId: Long, uid: String?, score: Double, type: Int, songTime: Long) =
            requestSingSong(mvId, songId, artistId, uid, score, type, songTime)
}
