/*
 * Wraps one Retrofit-generated LiveApi client and exposes its live-room calls as suspend functions
 * that return the raw Retrofit Response, so callers read the HTTP status and the HttpResponse body
 * themselves. The client is built when an instance is constructed, and every method on that
 * instance shares it. Defaults declared here, such as zero cursors and page sizes of 10, fill in
 * omitted arguments before the request goes out. getSwipeLives is the one method that picks
 * between two endpoints.
 */
package com.telmezo.android.renvolix.live.data

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.karaemoji.data.InputKeyboardFrames
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FeedData
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.OnlineAudienceResponse
import com.telmezo.android.renvolix.data.bean.RankingGiftResponse
import com.telmezo.android.renvolix.data.bean.RankingHotResponse
import com.telmezo.android.renvolix.data.bean.SearchSongResponseV2
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.live.api.LiveApi
import com.telmezo.android.renvolix.liveroom.LuckyBagData
import com.telmezo.android.renvolix.liveroom.data.LiveBox
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.liveroom.data.RoomBoxGift
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import retrofit2.Response

class LiveRemoteDataSource {

    /**
     * Retrofit.create builds an implementation of the LiveApi interface from its annotations, so
     * HttpManager.defaultRetrofit must be usable whenever this class is constructed.
     */
    private val api: LiveApi = HttpManager.defaultRetrofit.create(LiveApi::class.java)

    suspend fun addFansSongOrder(request: LiveSongReservation): Response<HttpResponse<Any>> {
        return api.addFansSongOrder(request)
    }

    suspend fun addSongReservation(request: LiveSongReservation): Response<HttpResponse<Any>> {
        return api.addSongReservation(request)
    }

    suspend fun cancelFansSongOrder(request: LiveSongReservation): Response<HttpResponse<Any>> {
        return api.cancelFansSongOrder(request)
    }

    suspend fun createLive(request: LiveCreate): Response<HttpResponse<LiveCreateResponse>> {
        return api.createLive(request)
    }

    suspend fun deleteSongReservation(request: LiveSongReservation): Response<HttpResponse<Any>> {
        return api.deleteSongReservation(request)
    }

    /**
     * Only id is required; refer, source and roomId default to null and reach the API as null when
     * omitted.
     */
    suspend fun followUsers(
        id: String,
        refer: String? = null,
        source: String? = null,
        roomId: String? = null
    ): Response<HttpResponse<FollowResult>> {
        return api.followUsers(id, refer, source, roomId)
    }

    suspend fun getInputKeyboard(): Response<HttpResponse<InputKeyboardFrames>> {
        return api.getInputKeyboard()
    }

    /**
     * The reply is parsed into LivePullNewResponse, whose items and pagination describe the page
     * chosen by cursor.
     */
    suspend fun getLiveAnchorPullNew(roomId: String, cursor: Long): Response<HttpResponse<LivePullNewResponse>> {
        return api.getLiveAnchorPullNew(roomId, cursor)
    }

    /**
     * avatarOrigin defaults to 0 only when omitted; an explicit null is forwarded as null.
     */
    suspend fun getLiveCreateHistory(type: Int, avatarOrigin: Int? = 0): Response<HttpResponse<LiveCreate>> {
        return api.getLiveCreateHistory(type, avatarOrigin)
    }

    suspend fun getLiveGiftGems(roomId: String): Response<HttpResponse<LiveGiftGems>> {
        return api.getLiveGiftGems(roomId)
    }

    /**
     * A call with only roomId asks for the page at cursor 0 with a page size of 10.
     */
    suspend fun getLiveOnlineAudiences(
        roomId: String,
        cursor: Long = 0L,
        pageSize: Int = 10
    ): Response<HttpResponse<OnlineAudienceResponse>> {
        return api.getLiveOnlineAudiences(roomId, cursor, pageSize)
    }

    suspend fun getLiveRecFeedMix(
        pageIndex: Int = 0,
        tab: String? = null,
        recIndex: Int? = null
    ): Response<HttpResponse<RoomFeedResponse>> {
        return api.getLiveRecFeedMix(pageIndex, tab, recIndex)
    }

    /**
     * params defaults to a fresh empty HashMap on every call, because Kotlin evaluates default
     * expressions per call.
     */
    suspend fun getLiveSongFeedTabContent(
        path: String,
        roomId: String,
        cursor: Long,
        pageSize: Int = 10,
        params: Map<String, String> = HashMap()
    ): Response<HttpResponse<SongsResponse>> {
        return api.getLiveSongFeedTabContent(path, roomId, cursor, pageSize, params)
    }

    suspend fun getLoungeRoomMatchEntrance(): Response<HttpResponse<RoomMatchEntranceResponse>> {
        return api.getLoungeRoomMatchEntrance()
    }

    /**
     * With only roomId and mode given, cursor 0 and pageSize 10 select the first ten-entry page.
     */
    suspend fun getRankingLiveGift(roomId: String, mode: Int, cursor: Long = 0L, pageSize: Int = 10): Response<HttpResponse<RankingGiftResponse>> {
        return api.getRankingLiveGift(roomId, mode, cursor, pageSize)
    }

    suspend fun getRankingLiveHot(roomId: String, cursor: Long, pageSize: Int = 10): Response<HttpResponse<RankingHotResponse>> {
        return api.getRankingLiveHot(roomId, cursor, pageSize)
    }

    suspend fun getSearchSuggestion(query: String, tab: Int = 0): Response<HttpResponse<SuggestSearch>> {
        return api.getSearchSuggestion(query, tab)
    }

    suspend fun getSearchedSongsV2(query: String, index: Int, logicId: Int = 0): Response<HttpResponse<SearchSongResponseV2>> {
        return api.getSearchedSongsV2(query, index, logicId)
    }

    suspend fun getSongRequestTabList(roomId: String, isRoomOwner: Boolean): Response<HttpResponse<FeedData>> {
        return api.getSongRequestTabList(roomId, isRoomOwner)
    }

    /**
     * Debug builds with the swipe rec-feed-mix flag on request getLiveRecFeedMix with index as its
     * page index. Every other case calls getSwipeLives with no arguments, so index only affects
     * the debug branch. Both branches are parsed into RoomFeedResponse.
     */
    suspend fun getSwipeLives(index: Int = 0): Response<HttpResponse<RoomFeedResponse>> {
        // && short-circuits, so the debug flag is read only when App.isDebug() is true.
        return if (App.isDebug() && DebugTool.Flags.isSwipeRecFeedMixEnabled()) {
            api.getLiveRecFeedMix(index)
        } else {
            api.getSwipeLives()
        }
    }

    suspend fun getUserProfile(tUid: String, refer: String = ""): Response<HttpResponse<UserProfile>> {
        return api.getUserProfile(tUid, refer)
    }

    suspend fun openRewardBox(liveBox: LiveBox): Response<HttpResponse<RoomBoxGift>> {
        return api.openRewardBox(liveBox)
    }

    /**
     * Arguments are forwarded positionally in this exact order, so this list and the LiveApi
     * signature must change together. With the defaults, count is 1, micId is 0, and actionType
     * and loungeType are 0.
     */
    suspend fun sendFreeGift(
        mvId: String, sourceId: Long?, songId: Long, tUid: String, giftId: Long, roomId: String? = null, roomNid: Long? = null, roomUid: String? = null, groupId: String? = null, micId: Long? = 0L, count: Int = 1, refer: String = "", actionType: Int = 0, loungeType: Int = 0
    ): Response<HttpResponse<Any>> {
        return api.sendFreeGift(
            mvId, sourceId, songId, tUid, giftId, roomId, roomNid, roomUid, groupId, micId, count, refer, actionType, loungeType
        )
    }

    /**
     * The same request type serves three calls: this one parses the body as Any, while
     * sendPaidGift and sendVipCardGift parse SendPaidGiftsResponse.
     */
    suspend fun sendGiftReturn(request: SendPaidGiftRequest): Response<HttpResponse<Any>> {
        return api.sendGiftReturn(request)
    }

    suspend fun sendPaidGift(request: SendPaidGiftRequest): Response<HttpResponse<SendPaidGiftsResponse>> {
        return api.sendPaidGift(request)
    }

    suspend fun sendVipCardGift(request: SendPaidGiftRequest): Response<HttpResponse<SendPaidGiftsResponse>> {
        return api.sendVipCardGift(request)
    }

    suspend fun stayRewardBox(
        roomId: String, source: Int, reset: Int, opMode: Int, anchorUid: String = ""
    ): Response<HttpResponse<RoomBoxBean>> {
        // anchorUid is passed by name, so it binds to LiveApi's anchorUid parameter wherever that
        // parameter sits in the signature.
        return api.stayRewardBox(roomId, source, reset, opMode, anchorUid = anchorUid)
    }

    suspend fun walletPackets(type: String, id: String): Response<HttpResponse<LuckyBagData>> {
        return api.walletPackets(type, id)
    }
}
