/*
 * Holds shared live-room state and passes the room's network calls through to a
 * LiveRemoteDataSource. Song playback and download state is kept in MutableLiveData fields, which
 * the isSingSing, isDownloading and isDownloadError checks read together. Play-way type, toasts
 * and the live-finish signal go out through coroutine flows. Almost every suspend method is a
 * one-line pass-through that returns the raw retrofit Response, so callers must check both HTTP
 * success and the HttpResponse body. Non-suspend methods emit through launchCoroutine, so their
 * emissions run asynchronously after the method returns.
 */
package com.telmezo.android.renvolix.live.data

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.karaemoji.data.InputKeyboardFrames
import com.telmezo.android.renvolix.data.bean.FeedData
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.OnlineAudienceResponse
import com.telmezo.android.renvolix.data.bean.RankingGiftResponse
import com.telmezo.android.renvolix.data.bean.RankingHotResponse
import com.telmezo.android.renvolix.data.bean.SearchSongResponseV2
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.liveroom.LuckyBagData
import com.telmezo.android.renvolix.liveroom.data.LiveBox
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.liveroom.data.RoomBoxGift
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterFlows
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

class LiveRepository {
    /**
     * This instance property is what unqualified TAG means on an instance; the companion's TAG
     * holds a different string.
     */
    val TAG = "LiveRepository"
    var onlyClearSongInfo = false
    var completedSong: Song? = null
    val currentSong = MutableLiveData<SingContext>()
    val songPlayDuration = MutableLiveData<Pair<Long, Long>>()
    /**
     * The first value is the song being downloaded, matched by id, and the second is its status;
     * isDownloading and isDownloadError read both.
     */
    val downloadSong = MutableLiveData<Pair<Song?, DownloadStatus>>()
    val downloadProgress = MutableLiveData<Int>()
    var monster: Monster? = null

    val monsterFlows = MonsterFlows()

    /**
     * Starts at 0. A StateFlow conflates equal values, so emitting the current type again does not
     * notify collectors.
     */
    private val _playWayTypeStateFlow = MutableStateFlow(0)
    val playWayTypeStateFlow: StateFlow<Int> = _playWayTypeStateFlow

    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the value, and
     * values emitted with no collector are lost. Each pair holds a literal message, a string
     * resource id, or both.
     */
    private val _toast = MutableSharedFlow<Pair<String?, Int?>>()
    val toast: SharedFlow<Pair<String?, Int?>> = _toast

    /**
     * The emit runs in a launched coroutine, so playWayTypeStateFlow.value may still show the old
     * type right after this returns.
     */
    fun updatePlayWayType(playWayType: Int) {
        launchCoroutine {
            _playWayTypeStateFlow.emit(playWayType)
        }
    }

    /**
     * The refer is set once at construction, so every request from this source, including the
     * camera check below, carries "live".
     */
    val avatarDataSource = AvatarHttpDataSource().apply { setRefer("live") }
    /**
     * Like _toast, it has no replay, so a collector that subscribes after closeLiveByH5 emits
     * never sees the true.
     */
    val liveFinishFlow = MutableSharedFlow<Boolean>()

    /**
     * Each repository builds its own remote source, and every network method below delegates to
     * it.
     */
    private var remoteDataSource: LiveRemoteDataSource = LiveRemoteDataSource()
    suspend fun stayRewardBox(
        roomId: String, source: Int, reset: Int, opMode: Int, anchorUid: String = ""
    ): Response<HttpResponse<RoomBoxBean>> =
        remoteDataSource.stayRewardBox(roomId, source, reset, opMode, anchorUid)

    @Volatile
    var zegoGameId: String? = null
        private set

    fun updateZegoGameId(id: String?) {
        zegoGameId = id
    }

    suspend fun openRewardBox(
        liveBox: LiveBox
    ): Response<HttpResponse<RoomBoxGift>> =
        remoteDataSource.openRewardBox(liveBox)

    suspend fun walletPackets(type: String, id: String): Response<HttpResponse<LuckyBagData>> =
        remoteDataSource.walletPackets(type, id)

    /**
     * Arguments are passed on in declaration order. Note that micId defaults to 0 rather than
     * null, and count defaults to 1.
     */
    suspend fun sendFreeGift(
        mvId: String,
        sourceId: Long?,
        songId: Long,
        tUid: String,
        giftId: Long,
        roomId: String? = null,
        roomNid: Long? = null,
        roomUid: String? = null,
        groupId: String? = null,
        micId: Long? = 0,
        count: Int = 1,
        refer: String = "",
        actionType: Int = 0,
        loungeType: Int = 0
    ): Response<HttpResponse<Any>> =
        remoteDataSource.sendFreeGift(
            mvId,
            sourceId,
            songId,
            tUid,
            giftId,
            roomId,
            roomNid,
            roomUid,
            groupId,
            micId,
            count,
            refer,
            actionType,
            loungeType
        )


    suspend fun sendPaidGift(
        request: SendPaidGiftRequest
    ): Response<HttpResponse<SendPaidGiftsResponse>> =
        remoteDataSource.sendPaidGift(request)
    suspend fun sendVipCardGift(
        request: SendPaidGiftRequest
    ): Response<HttpResponse<SendPaidGiftsResponse>> =
        remoteDataSource.sendVipCardGift(request)


    suspend fun sendGiftReturn(
        request: SendPaidGiftRequest
    ): Response<HttpResponse<Any>> =
        remoteDataSource.sendGiftReturn(request)

    suspend fun getLiveGiftGems(
        liveId: String
    ): Response<HttpResponse<LiveGiftGems>> =
        remoteDataSource.getLiveGiftGems(liveId)


    suspend fun getLiveRecFeedMix(
        pageIndex: Int = 0,
        tab: String? = null,
        recIndex: Int? = null
    ): Response<HttpResponse<RoomFeedResponse>> =
        remoteDataSource.getLiveRecFeedMix(pageIndex, tab, recIndex)


    /**
     * The remote call takes pageSize before params, which is the reverse of this signature, so
     * keep the two orders in step when editing either one.
     */
    suspend fun getLiveSongFeedTabContent(
        path: String,
        roomId: String,
        cursor: Long,
        params: Map<String, String> = hashMapOf(),
        pageSize: Int = 10
    ): Response<HttpResponse<SongsResponse>> =
        remoteDataSource.getLiveSongFeedTabContent(path, roomId, cursor, pageSize, params)


    /**
     * The fully qualified HttpResponse is the same class as the imported one.
     */
    suspend fun getSearchedSongsV2(
        query: String,
        index: Int,
        logicId: Int = 0
    ): Response<com.telmezo.android.renvolix.data.bean.HttpResponse<SearchSongResponseV2>> =
        remoteDataSource.getSearchedSongsV2(query, index, logicId)


    suspend fun getMoreSwipeLives(index: Int = 0): Response<HttpResponse<RoomFeedResponse>> =
        remoteDataSource.getSwipeLives(index)


    suspend fun getLoungeRoomMatchEntrance(): Response<HttpResponse<RoomMatchEntranceResponse>> =
        remoteDataSource.getLoungeRoomMatchEntrance()


    suspend fun getInputKeyboard(): Response<HttpResponse<InputKeyboardFrames>> =
        remoteDataSource.getInputKeyboard()

    suspend fun getOnlineAudiences(
        roomId: String,
        cursor: Long
    ): Response<HttpResponse<OnlineAudienceResponse>> =
        remoteDataSource.getLiveOnlineAudiences(roomId, cursor)


    suspend fun getRankingLiveGift(
        roomId: String,
        mode: Int,
        cursor: Long,
    ): Response<HttpResponse<RankingGiftResponse>> =
        remoteDataSource.getRankingLiveGift(roomId, mode, cursor)

    suspend fun getRankingLiveHot(
        roomId: String,
        cursor: Long = 0
    ): Response<HttpResponse<RankingHotResponse>> =
        remoteDataSource.getRankingLiveHot(roomId, cursor)

    suspend fun getUserProfile(
        tUid: String,
        refer: String = ""
    ): Response<HttpResponse<UserProfile>> =
        remoteDataSource.getUserProfile(tUid, refer)


    suspend fun getLiveAnchorPullNew(
        roomId: String,
        cursor: Long,
    ): Response<HttpResponse<LivePullNewResponse>> =
        remoteDataSource.getLiveAnchorPullNew(roomId, cursor)


    suspend fun followUsers(
        id: String, refer: String? = null, source: String? = null, roomId: String? = null
    ): Response<HttpResponse<FollowResult>> =
        remoteDataSource.followUsers(id, refer, source, roomId)


    suspend fun addSongReservation(
        request: LiveSongReservation
    ): Response<HttpResponse<Any>> =
        remoteDataSource.addSongReservation(request)


    suspend fun deleteSongReservation(
        request: LiveSongReservation
    ): Response<HttpResponse<Any>> =
        remoteDataSource.deleteSongReservation(request)


    suspend fun addFansSongOrder(
        request: LiveSongReservation
    ): Response<HttpResponse<Any>> =
        remoteDataSource.addFansSongOrder(request)


    suspend fun cancelFansSongOrder(
        request: LiveSongReservation
    ): Response<HttpResponse<Any>> =
        remoteDataSource.cancelFansSongOrder(request)


    suspend fun getSongRequestTabList(
        roomId: String,
        isRoomOwner: Boolean
    ): Response<HttpResponse<FeedData>> =
        remoteDataSource.getSongRequestTabList(roomId, isRoomOwner)


    suspend fun createLive(
        request: LiveCreate
    ): Response<HttpResponse<LiveCreateResponse>> =
        remoteDataSource.createLive(request)


    /**
     * avatarOrigin is nullable but defaults to 0, so null reaches the remote source only when a
     * caller passes it explicitly.
     */
    suspend fun getLiveCreateHistory(
        type: Int,
        avatarOrigin: Int? = 0
    ): Response<HttpResponse<LiveCreate>> =
        remoteDataSource.getLiveCreateHistory(type, avatarOrigin)


    suspend fun getSearchSuggestion(
        query: String,
        tab: Int = 0
    ): Response<HttpResponse<SuggestSearch>> =
        remoteDataSource.getSearchSuggestion(query, tab)


    /**
     * Either argument may be null, and both are forwarded unchanged. Collectors of toast decide
     * which one to show.
     */
    fun showToast(resS: String? = null, resId: Int? = null) {
        launchCoroutine {
            _toast.emit(resS to resId)
        }
    }

    /**
     * The permission result code goes to call for every outcome. For -1 a toast is also queued,
     * but because it is launched, call may run before the toast is emitted.
     */
    fun checkCameraPermission(activity: Activity, call: (Int) -> Unit) {
        avatarDataSource.requestCameraPermission(activity) {
            // -1: permission not granted, ask the user to enable the camera
            if (it == -1) {
                launchCoroutine {
                    _toast.emit(null to com.telmezo.android.renvolix.R.string.please_open_camera_permission_first)
                }
            }
            call(it)
        }
    }

    /**
     * Suspends until all current collectors of liveFinishFlow receive the value.
     */
    suspend fun closeLiveByH5() {
        liveFinishFlow.emit(true)
    }

    companion object {
        /**
         * Reached as LiveRepository.TAG from outside the class.
         */
        const val TAG = "live_repository"
    }



    /**
     * Matches by id only. With no current song, the left side is null, so the result is false.
     */
    fun isSingSing(song: Song): Boolean {
        return currentSong.value?.song?.id == song.id
    }

    // Download state only counts while no real song is playing (none, or the placeholder id -1)
    fun isDownloading(song: Song): Boolean {
        // For example, with currentSong holding id -1 and downloadSong holding (song 42, START),
        // the check for song 42 is true. The same check is false once a real song such as id 7 is
        // playing.
        return (currentSong.value == null || currentSong.value?.song?.id == -1L)
                && downloadSong.value?.first?.id == song.id
                && downloadSong.value?.second == DownloadStatus.START
    }

    /**
     * An HQ song also needs a matching downloadHq flag. For example, downloadSong holds (song 42
     * with downloadHq true, ERROR), and the queried song 42 is HQ with downloadHq false. The
     * result is false, so a failed download of the other quality is not reported. A non-HQ song
     * skips this flag check.
     */
    fun isDownloadError(song: Song): Boolean {
        return (currentSong.value == null || currentSong.value?.song?.id == -1L)
                && downloadSong.value?.first?.id == song.id
                && (!song.isHqSong || (song.isHqSong && downloadSong.value?.first?.downloadHq == song.downloadHq))
                && downloadSong.value?.second == DownloadStatus.ERROR
    }
}
