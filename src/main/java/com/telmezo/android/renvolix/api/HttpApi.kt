package com.telmezo.android.renvolix.api

import app.game.view.RoomToothInfo
import app.liveroom2.WarnConfigBean
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.avatar.bean.AvatarBuyClothingSingleSelfRequestBody
import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeBody
import com.telmezo.android.renvolix.data.bean.AFReport
import com.telmezo.android.renvolix.data.bean.AFResponse
import com.telmezo.android.renvolix.data.bean.AddBlackListResp
import com.telmezo.android.renvolix.data.bean.AddBlackRequest
import com.telmezo.android.renvolix.data.bean.BannerRegister
import com.telmezo.android.renvolix.data.bean.BookFavoriteRequestBody
import com.telmezo.android.renvolix.data.bean.BuyBookVideoRequestBody
import com.telmezo.android.renvolix.data.bean.BuyConsumableGoogleResponse
import com.telmezo.android.renvolix.data.bean.CancelGoogleSubscriptionRequestBody
import com.telmezo.android.renvolix.data.bean.ChatRewardReportBody
import com.telmezo.android.renvolix.data.bean.ChatTopRequest
import com.telmezo.android.renvolix.data.bean.ChorusAIRecommend
import com.telmezo.android.renvolix.data.bean.ConsumableRequestBody
import com.telmezo.android.renvolix.data.bean.ConversationUnreadResp
import com.telmezo.android.renvolix.data.bean.CouponResponse
import com.telmezo.android.renvolix.data.bean.CreateGoogleSubscription
import com.telmezo.android.renvolix.data.bean.CreateGoogleSubscriptionRequestBody
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.data.bean.CreateRoomResponse
import com.telmezo.android.renvolix.data.bean.CreateWish
import com.telmezo.android.renvolix.data.bean.CreateWishResp
import com.telmezo.android.renvolix.data.bean.DealWithIntimateInvite
import com.telmezo.android.renvolix.data.bean.DebugMember
import com.telmezo.android.renvolix.data.bean.DeleteLoginHistoryBody
import com.telmezo.android.renvolix.data.bean.ExchangePrivilegeRequestBody
import com.telmezo.android.renvolix.data.bean.FacebookReport
import com.telmezo.android.renvolix.data.bean.FeedbackServiceReportBody
import com.telmezo.android.renvolix.data.bean.FlipItem
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LevelHomeShowBody
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchCancelRequestBean
import com.telmezo.android.renvolix.data.bean.MVExposeNetBean
import com.telmezo.android.renvolix.data.bean.MvFavoriteBean
import com.telmezo.android.renvolix.data.bean.MvFavoriteRequestBody
import com.telmezo.android.renvolix.data.bean.OfficialInviteBody
import com.telmezo.android.renvolix.data.bean.PhoneRegistration
import com.telmezo.android.renvolix.data.bean.RequestAIChorusBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuBlockBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuDeleteBody
import com.telmezo.android.renvolix.data.bean.RewardResponse
import com.telmezo.android.renvolix.data.bean.RoomCreateAuth
import com.telmezo.android.renvolix.data.bean.SendFeedbackResult
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackRequestData
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInInitBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInRequestBean
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.BottleResponse
import com.telmezo.android.renvolix.live.data.ResponseToast
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftEntryResp
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateRequestBody
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryList
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInfoBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftReGenerateRequestBody
import com.telmezo.android.renvolix.liveroom.data.DismissRoom
import com.telmezo.android.renvolix.liveroom.data.UpdateRoomEvent
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombRequestBody
import com.telmezo.android.renvolix.section.ktv.home.AttachJoinRoomRequestBody
import net.selnedor.topic.RoomMessageBody
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

// Retrofit endpoints for account, room, favorites, games, gifts and AI gift
// features.
interface HttpApi {

    /**
     * With Observable<Response<...>>, an HTTP error code arrives as a Response whose isSuccessful
     * is false, not through onError. Only transport or conversion failures reach onError.
     */
    @POST("/x/lounge/official/invite")
    fun acceptOfficialInvite(
        @Body body: OfficialInviteBody
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * Paths with no leading slash resolve against the base URL's own path, while paths starting
     * with "/" replace that path from the host root. Keep the form each endpoint uses. Retrofit
     * applies a Content-Type given in Headers to the body's media type.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("x/common/blacklist/add")
    fun addBlackList(
        @Body post: AddBlackRequest
    ): Observable<Response<HttpResponse<AddBlackListResp>>>

    @POST("/x/mv/favorite/add")
    fun addFavorite(
        @Body favoriteMv: MvFavoriteRequestBody
    ): Observable<Response<HttpResponse<MvFavoriteBean>>>

    @POST("/x/common/af")
    fun afReport(
        @Body body: AFReport
    ): Observable<Response<HttpResponse<AFResponse>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/common/ticket/add_talk")
    fun appendTicket(
        @Body post: XCommonFeedbackRequestData
    ): Observable<Response<HttpResponse<SendFeedbackResult>>>

    @POST("x/live/rec_feed/attach_join_room")
    fun attachJoinRoom(
        @Body body: AttachJoinRoomRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * As a suspend function returning Response, a non-2xx reply still returns normally. Only
     * transport or conversion failures throw, so callers must check isSuccessful.
     */
    @POST("/x/avatar_3d/fragment_exchange")
    suspend fun avatarExchangeChip(
        @Body body: AvatarChipExchangeBody
    ): Response<HttpResponse<Any>>


    @POST("/x/danmaku/block")
    fun blockDanmaku(
        @Body body: RequestDanmakuBlockBody
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/favorite/save")
    fun bookFavoriteAdd(
        @Body favoriteMv: BookFavoriteRequestBody
    ): Observable<Response<HttpResponse<MvFavoriteBean>>>

    /**
     * Same path and body type as bookFavoriteAdd. Only the contents of the body tell the two
     * requests apart, and the reply data here is not read.
     */
    @POST("/x/favorite/save")
    fun bookFavoriteDel(
        @Body favoriteMv: BookFavoriteRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    @POST("x/book_video/buy")
    fun buyBookVideo(
        @Body body: BuyBookVideoRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/avatar_3d/buy_clothes")
    suspend fun buyClothesSingleSelf(
        @Body body: AvatarBuyClothingSingleSelfRequestBody
    ): Response<HttpResponse<Any>>

    @PUT("/x/wallet/consumable/google/callback")
    fun buyConsumableGoogle(
        @Body paymentBody: ConsumableRequestBody
    ): Observable<Response<HttpResponse<BuyConsumableGoogleResponse>>>

    @GET("/x/play/game_week_card/buy")
    suspend fun buyWeekCard(): Response<HttpResponse<Any>>

    @POST("x/game/digital_bomb/cancel_join")
    suspend fun cancelJoinVelriLorGame(
        @Body body: BombRequestBody
    ): Response<HttpResponse<Any>>

    @POST("x/game/escape_shark/exit")
    suspend fun cancelJoinPelsaBex(
        @Body body: RoomToothInfo
    ): Response<HttpResponse<Any>>

    @POST("/x/match/cancel")
    fun cancelMatching(
        @Body body: LiveMatchGameMatchCancelRequestBean
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/member/payment/google/subscribe_cancel")
    suspend fun cancelMemberPaymentSubscribe(
        @Body body: CancelGoogleSubscriptionRequestBody
    ): Response<HttpResponse<Any>>

    @POST("x/game/escape_shark/change_angle")
    suspend fun changeAngle(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    @POST("/x/user_level/home/show")
    fun changeLevelHomeShow(@Body body: LevelHomeShowBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/events/change_room_event")
    fun changeRoomEvent(@Body body: UpdateRoomEvent): Observable<Response<HttpResponse<Any>>>

    /**
     * Retrofit rejects a null body when the call is built, so callers must pass a value even
     * though the type allows null.
     */
    @POST("x/chat_reward/conversation/set_top")
    fun chatRewardChatSetTop(@Body body: ChatTopRequest?): Observable<Response<HttpResponse<Any>>>

    /**
     * As with chatRewardChatSetTop, a null map is rejected at call time rather than sent as an
     * empty body.
     */
    @POST("x/chat_reward/greet")
    fun chatRewardGreet(@Body map: Map<String, String>?): Observable<Response<HttpResponse<Any>>>

    @POST("x/chat_reward/pop_report")
    suspend fun chatRewardPopReport(
        @Body chatRewardReportBody: ChatRewardReportBody
    ): Response<HttpResponse<Any>>

    /**
     * A null body is rejected by Retrofit at call time.
     */
    @POST("/x/chat/set_top")
    fun chatSetTop(@Body body: ChatTopRequest?): Observable<Response<HttpResponse<Any>>>

    @GET("/api/user/login/phone")
    fun checkAccountRegister(
        @Query("platform") platform: Int,
        @Query("platform_uid") platformUid: String
    ): Observable<Response<HttpResponse<PhoneRegistration>>>

    @GET("/x/events/check_register_event")
    fun checkRegisterEvent(
        @Query("evt_id") evtId: Int
    ): Observable<Response<HttpResponse<BannerRegister>>>

    @GET("x/lounge/game/check_duration")
    suspend fun checkRoomDuration(
        @Query("room_id") roomId: String
    ): Response<HttpResponse<WarnConfigBean>>

    @POST("x/game/escape_shark/choose")
    suspend fun chooseTooth(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    @DELETE("/x/mv/play_history/destroy")
    fun clearPlayHistory(): Observable<Response<HttpResponse<Any>>>

    @GET("/x/member/coupon/exchange")
    fun conponExchange(
        @Query("code") key: String
    ): Observable<Response<HttpResponse<CouponResponse>>>

    @GET("/x/member/coupon/use")
    fun conponUse(
        @Query("uc_id") uc_id: Int
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/api/user/login/continuous")
    fun continuousLogin(): Observable<Response<HttpResponse<RewardResponse>>>

    @GET("x/lounge/create_auth")
    fun createAuth(): Observable<Response<HttpResponse<RoomCreateAuth>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/play/bottle")
    suspend fun createBottle(@Body body: BottleData): Response<HttpResponse<BottleResponse>>

    @POST("x/game/escape_shark/create")
    suspend fun createPelsaBex(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    @POST("/x/member/payment/google/subscribe_create")
    suspend fun createMemberPaymentSubscribe(
        @Body body: CreateGoogleSubscriptionRequestBody
    ): Response<HttpResponse<CreateGoogleSubscription>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/member/song_request")
    fun createPetition(@Body map: Map<String, String>?): Observable<Response<HttpResponse<Any>>>

    /**
     * A null room is rejected by Retrofit before any request is sent.
     */
    @POST("/x/lounge/create")
    fun createRoom(@Body room: CreateRoom?): Observable<Response<HttpResponse<CreateRoomResponse>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/common/ticket/create")
    fun createTicket(@Body post: XCommonFeedbackRequestData): Observable<Response<HttpResponse<SendFeedbackResult>>>

    @POST("/x/wishpool/create")
    fun createWish(@Body createWish: CreateWish): Observable<Response<HttpResponse<CreateWishResp>>>

    @POST("x/chat/conversation/relation/ack")
    fun dealWithIntimateInvite(@Body body: DealWithIntimateInvite): Observable<Response<HttpResponse<Any>>>


    @POST("/x/__debug__/member/update")
    fun debugModifyMember(
        @Body param: DebugMember
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * Although this is a POST, the params travel in the query string. Retrofit rejects a null key
     * or value in the map.
     */
    @POST("/x/__debug__/user/status")
    fun debugModifyUserStatus(
        @QueryMap params: Map<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    @GET("/x/mv/debug/wish")
    suspend fun debugXMvWish(
        @Query("mv_id")mvId: String,
        @Query("to_uid")toUid: String,
        @Query("uid")fromUid: String
    ): Response<HttpResponse<Any>>

    @POST("/x/mv/favorite/del")
    fun delFavorite(
        @Body favoriteMv: MvFavoriteRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * A null repliedId drops reply_to from the query rather than sending an empty value. The other
     * two ids are always sent.
     */
    @GET("/api/comment/delete")
    fun deleteComment(
        @Query("comment_id") id: Long,
        @Query("comment_to") toId: Long,
        @Query("reply_to") repliedId: Long?
    ): Observable<Response<HttpResponse<Any>>>

    @POST("x/chat/delete")
    fun deleteConversation(
        @Body map: Map<String, String>?
    ): Observable<Response<HttpResponse<ConversationUnreadResp>>>

    @POST("/x/danmaku/delete")
    fun deleteDanmaku(
        @Body body: RequestDanmakuDeleteBody
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/add_room")
    fun addDynamicLounges(
        @Body body: RequestBody
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/feed/activity/delete")
    fun deleteDynamicActivity(
        @Body body: RequestBody
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * Url is taken as given, replacing this interface's path. The header and query maps are added
     * per call, and Retrofit rejects a null key or value in either.
     */
    @DELETE
    fun deleteH5(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap extraParams: Map<String, String>,
        @Body body: RequestBody
    ): Observable<Response<JsonObject>>

    @POST("x/mv/draft/mdelete")
    fun deleteLimitShareMv(
        @Body idJson: Map<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/user/login/history/delete")
    fun deleteLoginHistory(
        @Body body: DeleteLoginHistoryBody
    ): Observable<Response<HttpResponse<Any>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/delete")
    fun deleteMV(@Body idJson: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    /**
     * ids is sent as a single query value, URL-encoded by Retrofit. Splitting it into items is
     * left to the server.
     */
    @DELETE("/x/mv/play_history")
    fun deletePlayHistory(
        @Query("ids") ids: String
    ): Observable<Response<HttpResponse<Any>>>

    @GET("/api/user/account/destroy")
    fun deleteUserDebug(
        @Query("id") uid: String
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/wishpool/delete")
    fun deleteWish(
        @Body map: HashMap<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/live/dismiss")
    fun dismissLive(
        @Body body: DismissRoom
    ): Observable<Response<HttpResponse<Any>>>

    @POST("x/lounge/dismiss")
    fun dismissRoom(
        @Body body: DismissRoom
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * Streaming leaves the body unbuffered, so the caller reads it straight from the network and
     * must close it. A null start leaves the RANGE header out, which fetches the whole resource.
     * Result turns network failures into values, so the Observable does not error on them.
     */
    @GET
    @Streaming
    fun download(@Header("RANGE") start: String?, @Url url: String): Observable<Result<ResponseBody>>

    /**
     * Same request as download, but returned as a Call that the caller executes or enqueues and
     * can cancel. With Streaming the caller still owns and must close the body.
     */
    @GET
    @Streaming
    fun download2(@Header("RANGE") start: String?, @Url url: String): Call<ResponseBody>

    @POST("x/lounge/topic_board_edit")
    suspend fun editTopicBoard(@Body body: RoomMessageBody):Response<HttpResponse<Any>>

    @POST("x/game/digital_bomb/end")
    suspend fun endBombGame(
        @Body body: BombRequestBody
    ): Response<HttpResponse<Any>>

    @POST("/x/silver_coin/exchange")
    suspend fun exchangeSliverCoin2Privilege(
        @Body  body : ExchangePrivilegeRequestBody
    ): Response<HttpResponse<Any>>

    /**
     * Each map entry becomes one field of the request body, with its Long as the value. An empty
     * map sends an empty object.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/expose")
    fun exposeMv(
        @Body mvIdJson: Map<String, Long>
    ): Observable<Response<HttpResponse<MVExposeNetBean>>>

    /**
     * Shares /x/common/af with afReport. The body type alone differs, and the reply data is typed
     * as Any.
     */
    @POST("/x/common/af")
    fun facebookReport(@Body body: FacebookReport): Observable<Response<HttpResponse<Any>>>

    @POST("/x/live/fans_club/join")
    fun fansClubJoin(@Body request: SendPaidGiftRequest): Observable<Response<HttpResponse<ResponseToast>>>

    @POST("/x/common/feedback_service_result_report")
    fun feedbackServiceResultReport(@Body body: FeedbackServiceReportBody): Observable<Response<HttpResponse<Any>>>

    /**
     * Form-encoded body. A null refer, source or roomId is left out of the form, while t_uid is
     * always present.
     */
    @FormUrlEncoded
    @POST("/api/user/relationship/follow")
    fun followUsers(
        @Field("t_uid") id: String,
        @Field("refer") refer: String?,
        @Field("source") source: String?,
        @Field("room_id") roomId: String?
    ): Observable<Response<HttpResponse<FollowResult>>>

    @POST("/x/game/entry/flip_report")
    fun gameEntryFlipReport(@Body body: FlipItem): Observable<Response<HttpResponse<Any>>>

    /**
     * A POST with no body. The init step and the receive_reward step are separate calls, and the
     * reward call takes its own request body.
     */
    @POST("/x/play/game_sign/init/v2")
    suspend fun gameSignIn(): Response<HttpResponse<GameSignInInitBean>>

    @POST("/x/play/game_sign/receive_reward/v2")
    suspend fun gameSignInGet(
        @Body body: GameSignInRequestBean
    ): Response<HttpResponse<Any>>

    @POST("/x/mv/ai_chorus/recommend")
    fun getAIChorusRecommend(@Body body: RequestAIChorusBody): Observable<Response<HttpResponse<ChorusAIRecommend>>>

    @POST("x/play/aigc/gift/entry")
    suspend fun getAIGCEntry():Response<HttpResponse<AiGCGiftEntryResp>>

    @POST("/x/play/aigc/gift/generate")
    suspend fun getAIGCGiftGenerate(@Body body: AiGiftGenerateRequestBody):Response<HttpResponse<AiGiftGenerateBean>>

    /**
     * cursor is a Long here, while getAIGCInspirationsList pages with an Int. Callers pass back
     * whatever cursor form the matching list uses.
     */
    @GET("/x/play/aigc/gift/history")
    suspend fun getAIGCGiftHistory(
        @Query("tab")tab: Int,
        @Query("cursor")cursor: Long
    ):Response<HttpResponse<AiGiftHistoryList>>

    /**
     * A null tabId leaves tab_id out of the query. aigcId is always sent.
     */
    @GET("/x/play/aigc/gift/info")
    suspend fun getAIGCGiftInfo(
        @Query("aigc_id")aigcId: String,
        @Query("tab_id")tabId: Int?,
    ):Response<HttpResponse<AiGiftInfoBean>>

    @POST("/x/play/aigc/gift/regenerate")
    suspend fun getAIGCGiftReGenerate(@Body body: AiGiftReGenerateRequestBody):Response<HttpResponse<Any>>

    @GET("/x/play/aigc/inspirations/list")
    suspend fun getAIGCInspirationsList(
        @Query("cursor")cursor: Int,
    ):Response<HttpResponse<AiGiftInspirationBean>>
}
