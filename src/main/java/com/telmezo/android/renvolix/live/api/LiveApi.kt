/*
 * Declares the live room's HTTP calls as Retrofit suspend functions. Each returns a Response
 * around the server's HttpResponse envelope, so a caller sees both the HTTP status and the
 * envelope's own result. Most requests take one of three shapes: a JSON @Body object,
 * @FormUrlEncoded @Field pairs, or @Query parameters on a GET. Cursor-paged lists pass a Long
 * cursor and most also pass a page_size, while the search calls page by an Int page_index instead.
 */
package com.telmezo.android.renvolix.live.api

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
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.data.LiveCreateResponse
import com.telmezo.android.renvolix.live.data.LiveGiftGems
import com.telmezo.android.renvolix.live.data.LivePullNewResponse
import com.telmezo.android.renvolix.live.data.LiveSongReservation
import com.telmezo.android.renvolix.live.data.RoomMatchEntranceResponse
import com.telmezo.android.renvolix.liveroom.LuckyBagData
import com.telmezo.android.renvolix.liveroom.data.LiveBox
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.liveroom.data.RoomBoxGift
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The live room's HTTP endpoints, which LiveRemoteDataSource calls through the shared Retrofit.
 */
interface LiveApi {

    /**
     * The four song-order calls (fans_order add and cancel, reservation add and delete) all post
     * the same LiveSongReservation body. Their data type is Any, so only the envelope's result is
     * read from them.
     */
    @POST("/x/live/song/fans_order/add")
    suspend fun addFansSongOrder(@Body request: LiveSongReservation): Response<HttpResponse<Any>>

    @POST("/x/live/song/reservation/add")
    suspend fun addSongReservation(@Body request: LiveSongReservation): Response<HttpResponse<Any>>

    @POST("/x/live/song/fans_order/cancel")
    suspend fun cancelFansSongOrder(@Body request: LiveSongReservation): Response<HttpResponse<Any>>

    @POST("/x/live/create")
    suspend fun createLive(@Body request: LiveCreate): Response<HttpResponse<LiveCreateResponse>>

    @POST("/x/live/song/reservation/delete")
    suspend fun deleteSongReservation(@Body request: LiveSongReservation): Response<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("/api/user/relationship/follow")
    suspend fun followUsers(
        @Field("t_uid") id: String,
        @Field("refer") refer: String?,
        @Field("source") source: String?,
        @Field("room_id") roomId: String?
    ): Response<HttpResponse<FollowResult>>

    @GET("/x/live/input_keyboard")
    suspend fun getInputKeyboard(): Response<HttpResponse<InputKeyboardFrames>>

    /**
     * Unlike the audience and ranking lists, this cursor list sends no page_size.
     */
    @GET("/x/live/anchor/pull_new")
    suspend fun getLiveAnchorPullNew(
        @Query("room_id") roomId: String,
        @Query("cursor") cursor: Long
    ): Response<HttpResponse<LivePullNewResponse>>

    /**
     * A null avatarOrigin is left out of the query string rather than sent empty.
     */
    @GET("/x/live/create_history")
    suspend fun getLiveCreateHistory(
        @Query("type") type: Int,
        @Query("avatar_origin") avatarOrigin: Int?
    ): Response<HttpResponse<LiveCreate>>

    @GET("/x/live/gift_gems")
    suspend fun getLiveGiftGems(@Query("room_id") roomId: String): Response<HttpResponse<LiveGiftGems>>

    @GET("/x/live/online_audiences")
    suspend fun getLiveOnlineAudiences(
        @Query("room_id") roomId: String,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int
    ): Response<HttpResponse<OnlineAudienceResponse>>

    /**
     * tab and rec_index default to null, so a call with only pageIndex sends just page_index.
     */
    @GET("/x/live/rec_feed/mix")
    suspend fun getLiveRecFeedMix(
        @Query("page_index") pageIndex: Int,
        @Query("tab") tab: String? = null,
        @Query("rec_index") recIndex: Int? = null
    ): Response<HttpResponse<RoomFeedResponse>>

    /** path is the tab's own path, given by the tab list. */
    @GET("/x/live/song/{path}")
    suspend fun getLiveSongFeedTabContent(
        @Path("path", encoded = true) path: String,
        @Query("room_id") roomId: String,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int,
        @QueryMap params: Map<String, String>
    ): Response<HttpResponse<SongsResponse>>

    @GET("/x/lounge/room_match/entrance")
    suspend fun getLoungeRoomMatchEntrance(): Response<HttpResponse<RoomMatchEntranceResponse>>

    /**
     * Pages the same way as getRankingLiveHot, with an extra mode Int passed through unchanged.
     */
    @GET("/x/live/ranking/gift")
    suspend fun getRankingLiveGift(
        @Query("room_id") roomId: String,
        @Query("mode") mode: Int,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int
    ): Response<HttpResponse<RankingGiftResponse>>

    @GET("/x/live/ranking/hot")
    suspend fun getRankingLiveHot(
        @Query("room_id") roomId: String,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int
    ): Response<HttpResponse<RankingHotResponse>>

    @GET("/x/search/suggest")
    suspend fun getSearchSuggestion(
        @Query("query") query: String,
        @Query("tab") tab: Int
    ): Response<HttpResponse<SuggestSearch>>

    /**
     * page_index here is a page number, unlike the Long cursors of the live lists, and logic_id is
     * passed through as given.
     */
    @GET("/x/search/songs")
    suspend fun getSearchedSongsV2(
        @Query("query") query: String,
        @Query("page_index") index: Int,
        @Query("logic_id") logicId: Int
    ): Response<HttpResponse<SearchSongResponseV2>>

    /**
     * The Boolean goes into the query as its text, true or false.
     */
    @GET("/x/live/song/request_tabs")
    suspend fun getSongRequestTabList(
        @Query("room_id") roomId: String,
        @Query("is_room_owner") isRoomOwner: Boolean
    ): Response<HttpResponse<FeedData>>

    @GET("/x/live/swipe_lives")
    suspend fun getSwipeLives(): Response<HttpResponse<RoomFeedResponse>>

    /**
     * refer is non-null here, so it is always sent, unlike the optional refer of followUsers.
     */
    @GET("/x/user/profile")
    suspend fun getUserProfile(
        @Query("t_uid") tUid: String,
        @Query("refer") refer: String
    ): Response<HttpResponse<UserProfile>>

    /**
     * The whole LiveBox is posted as the JSON body, and the opened box comes back as a
     * RoomBoxGift.
     */
    @POST("/x/live/box/open")
    suspend fun openRewardBox(@Body liveBox: LiveBox): Response<HttpResponse<RoomBoxGift>>

    /**
     * Of these form fields, source_id, room_id, room_nid, room_uid, group_id and mic_id are
     * nullable and are dropped when null. mv_id, song_id, t_uid, gift_id, count, refer,
     * action_type and lounge_type are always sent.
     */
    @FormUrlEncoded
    @POST("/x/wallet/gift/send_free")
    suspend fun sendFreeGift(
        @Field("mv_id") mvId: String,
        @Field("source_id") sourceId: Long?,
        @Field("song_id") songId: Long,
        @Field("t_uid") tUid: String,
        @Field("gift_id") giftId: Long,
        @Field("room_id") roomId: String?,
        @Field("room_nid") roomNid: Long?,
        @Field("room_uid") roomUid: String?,
        @Field("group_id") groupId: String?,
        @Field("mic_id") micId: Long?,
        @Field("count") count: Int,
        @Field("refer") refer: String,
        @Field("action_type") actionType: Int,
        @Field("lounge_type") loungeType: Int
    ): Response<HttpResponse<Any>>

    /**
     * sendGiftReturn, sendPaidGift and sendVipCardGift post the same SendPaidGiftRequest body to
     * three wallet paths. Only the latter two parse a SendPaidGiftsResponse.
     */
    @POST("/x/wallet/gift/return")
    suspend fun sendGiftReturn(@Body request: SendPaidGiftRequest): Response<HttpResponse<Any>>

    @POST("/x/wallet/gift/send")
    suspend fun sendPaidGift(@Body request: SendPaidGiftRequest): Response<HttpResponse<SendPaidGiftsResponse>>

    @POST("/x/wallet/gift/send_member_card")
    suspend fun sendVipCardGift(@Body request: SendPaidGiftRequest): Response<HttpResponse<SendPaidGiftsResponse>>

    /**
     * All four Int and String parameters go into the query. The anchorUid default is not null, so
     * anchor_uid is still added when a caller leaves it out.
     */
    @GET("/x/live/box/stay")
    suspend fun stayRewardBox(
        @Query("room_id") roomId: String,
        @Query("source") source: Int,
        @Query("reset") reset: Int,
        @Query("op_mode") opMode: Int,
        @Query("anchor_uid") anchorUid: String = ""
    ): Response<HttpResponse<RoomBoxBean>>

    /**
     * Both targets are strings, and the result is read as LuckyBagData.
     */
    @GET("/x/wallet/packets")
    suspend fun walletPackets(
        @Query("target_type") type: String,
        @Query("target_id") id: String
    ): Response<HttpResponse<LuckyBagData>>
}
