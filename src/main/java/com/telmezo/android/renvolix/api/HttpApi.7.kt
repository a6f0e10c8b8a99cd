/*
 * Declares the backend HTTP endpoints as a Retrofit interface, covering singing and scoring,
 * gifts, chat acknowledgements, lounge rooms, avatars, MV settings and several mini-games.
 * Retrofit builds the implementation at runtime: each method's annotation fixes the verb and path,
 * and the parameter annotations place each argument in a form body, query string, converted body
 * or the URL itself. Two calling styles are used: Observable methods send their request when
 * subscribed, while suspend methods run inside a coroutine and return once the reply arrives.
 * Every method returns Response<HttpResponse<T>>, so an HTTP error status reaches the caller as a
 * Response to inspect rather than as an exception. The interface keeps no state, and each call
 * builds an independent request.
 */
package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.advancelounge.data.bean.PreferStateBody
import com.telmezo.android.renvolix.avatar.bean.AvatarFragmentSynthesizeResultBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSynthesizeClothesFragmentRequestBody
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.CommonPropRequestBody
import com.telmezo.android.renvolix.data.bean.ConsumeUserRewardBody
import com.telmezo.android.renvolix.data.bean.ConversationListAckResp
import com.telmezo.android.renvolix.data.bean.ConversationMsgReqWrapper
import com.telmezo.android.renvolix.data.bean.ConversationSendRespWrapper
import com.telmezo.android.renvolix.data.bean.ExperimentQuota
import com.telmezo.android.renvolix.data.bean.FavoriteSongRequest
import com.telmezo.android.renvolix.data.bean.GiftPushResponse
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchStartBean
import com.telmezo.android.renvolix.data.bean.LiveMatchGameMatchStartRequestBean
import com.telmezo.android.renvolix.data.bean.LotteryPermission
import com.telmezo.android.renvolix.data.bean.MVExposeNetBean
import com.telmezo.android.renvolix.data.bean.MessageSwitchStatus
import com.telmezo.android.renvolix.data.bean.MigrateUserLevel
import com.telmezo.android.renvolix.data.bean.MusicFeedBackRequest
import com.telmezo.android.renvolix.data.bean.MvPublicExpireData
import com.telmezo.android.renvolix.data.bean.MvRewardBody
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.MvVisibleResponse
import com.telmezo.android.renvolix.data.bean.ReportSingerFirstUpBody
import com.telmezo.android.renvolix.data.bean.RewardBody
import com.telmezo.android.renvolix.data.bean.RoomName
import com.telmezo.android.renvolix.data.bean.RoomTagBody
import com.telmezo.android.renvolix.data.bean.SendFreeGiftsResponse
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.SingChallengeResurrectionRequestBody
import com.telmezo.android.renvolix.data.bean.SingReward
import com.telmezo.android.renvolix.data.bean.SingerAddRecommendBody
import com.telmezo.android.renvolix.data.bean.SingerMyRecommendList
import com.telmezo.android.renvolix.data.bean.SingerRecommended
import com.telmezo.android.renvolix.data.bean.SongChallengeStartRequestBody
import com.telmezo.android.renvolix.data.bean.SongRateResponse
import com.telmezo.android.renvolix.data.bean.SongUserRateBody
import com.telmezo.android.renvolix.data.bean.SongUserRateFeedbackBody
import com.telmezo.android.renvolix.data.bean.SongUserRateResponse
import com.telmezo.android.renvolix.data.bean.SongUserRateSubmitBody
import com.telmezo.android.renvolix.data.bean.UdidAttrBody
import com.telmezo.android.renvolix.data.bean.XFeedbackRequest
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.liveroom.data.RoomPush
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombRequestBody
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelSetReceiverReq
import com.telmezo.android.renvolix.pokeevent.sengoku.SengokuGachaResult
import com.telmezo.android.renvolix.sudgame.bean.CodeRequest
import com.telmezo.android.renvolix.sudgame.bean.CodeResponse
import com.telmezo.android.renvolix.sudgame.bean.GameHeartBeatRequest
import com.telmezo.android.renvolix.sudgame.bean.GameLikeMeList
import com.telmezo.android.renvolix.sudgame.bean.GameLikeRequest
import com.telmezo.android.renvolix.sudgame.bean.GameMatchRequest
import com.telmezo.android.renvolix.sudgame.bean.GameRecordList
import com.telmezo.android.renvolix.sudgame.bean.GameTicketRequest
import com.telmezo.android.renvolix.sudgame.bean.GameUsers
import com.telmezo.android.renvolix.sudgame.bean.SeaGameInit
import com.telmezo.android.renvolix.sudgame.bean.SeaHistoryResponse
import com.telmezo.android.renvolix.sudgame.bean.SeaStakePostData
import com.telmezo.android.renvolix.sudgame.bean.SeaStakeResponse
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoom
import app.game.view.RoomToothInfo
import app.liveroom2.GameRoomRequest
import app.liveroom2.GameListBean
import gamelist.GameIndexResponse

import io.reactivex.Observable

import java.util.HashMap
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Paths starting with "/" resolve from the host root and drop any path in the base URL; paths
 * without it are appended to the base URL's path. Both styles appear below.
 */
interface HttpApi {

    @FormUrlEncoded
    @POST("/api/song/sing")
    fun requestSingSong(
        @Field("mv_id") mvId: Long?,
        @Field("song_id") id: Long,
        @Field("artist_id") artistId: Long,
        @Field("uid") uid: String?,
        @Field("score") score: Double,
        @Field("type") type: Int,
        @Field("song_time") songTime: Long?,
        @Field("record_time") recordTime: Long?
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * Retrofit URL-encodes key, so characters such as & or spaces in it stay inside this one
     * parameter.
     */
    @GET("/x/singer/recommend")
    fun singerRecommended(@Query("key") key: String): Observable<Response<HttpResponse<SingerRecommended>>>

    @POST("/x/singer/add_recommend")
    fun singerAddRecommend(@Body body: SingerAddRecommendBody): Observable<Response<HttpResponse<Any>>>

    /**
     * Both parameters are non-null and always appear in the query. The Long cursor is written as
     * decimal text, so 0 becomes cursor=0.
     */
    @GET("/x/singer/my_recommend_list")
    fun singerMyRecommendList(
        @Query("cursor") cursor: Long, @Query("key") key: String
    ): Observable<Response<HttpResponse<SingerMyRecommendList>>>

    /**
     * With a JSON converter, each map entry becomes one property of a JSON object, so mapOf("k" to
     * 3L) is sent as {"k":3}. The two static headers are added to this request only.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/set_top")
    fun setMvtop(@Body idJson: Map<String, Long>): Observable<Response<HttpResponse<Any>>>

    /**
     * The request body is built the same way as in setMvtop, but the data in the reply envelope is
     * decoded as MVExposeNetBean.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/expose/revoke")
    fun revokeExposeMv(@Body mvIdJson: Map<String, Long>): Observable<Response<HttpResponse<MVExposeNetBean>>>

    /**
     * The form has eighteen fields. Nine of them, sourceId, roomId, roomNid, roomUid, groupId,
     * micId, trackId, limitId and subRefer, are dropped when null. The other nine are non-null and
     * always sent. The comma after the last parameter is legal Kotlin.
     */
    @FormUrlEncoded
    @POST("/api/gift/send")
    fun sendGift(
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
        @Field("lounge_type") loungeType: Int,
        @Field("track_id") trackId: String?,
        @Field("limit_id") limitId: String?,
        @Field("real_gift_id") realGiftId: Long,
        @Field("sub_refer") subRefer: String?,
    ): Observable<Response<HttpResponse<SendFreeGiftsResponse>>>

    /**
     * The Boolean enabled goes into the form as the text true or false, while hms is sent as a
     * number.
     */
    @FormUrlEncoded
    @POST("/api/push/token/submit/")
    fun requestSubmitToken(
        @Field("token") token: String,
        @Field("enabled") enabled: Boolean,
        @Field("hms") hms: Int
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * Both values are non-null and are sent in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/api/user/login/secret")
    fun setUserSecret(
        @Field("secret") secret: String,
        @Field("phone") phoneNumber: String
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * The payload type is nullable, so a successful envelope may carry no LotteryPermission and
     * callers must handle null data.
     */
    @GET("/x/song/gacha/get")
    fun singLotteryGet(): Observable<Response<HttpResponse<LotteryPermission?>>>

    /**
     * The reply data is nullable in the same way, so SingReward can be null in a successful reply.
     */
    @POST("/x/song/gacha/post")
    fun singLottery(@Body body: RewardBody): Observable<Response<HttpResponse<SingReward?>>>

    /**
     * avatar_album_uri is left out of the form when null; cover and type are always sent.
     */
    @FormUrlEncoded
    @POST("/x/user/avatarAlbum")
    fun setAvatarAlbum(
        @Field("avatar_cover_uri") avatarCoverUri: String,
        @Field("avatar_album_uri") avatarAlbumUri: String?,
        @Field("type") type: Int
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * uris is a single form field, so combining several URIs into one String is up to the caller.
     */
    @FormUrlEncoded
    @POST("/x/user/historyAlbum")
    fun setUserHistoryAlbum(
        @Field("uris") uris: String,
        @Field("type") type: Int
    ): Observable<Response<HttpResponse<Any>>>

    @POST("x/reward/task/view_mv")
    fun rewardViewMv(@Body body: MvRewardBody): Observable<Response<HttpResponse<Any>>>

    /**
     * A raw okhttp3 RequestBody skips the converter, so its bytes and media type go out exactly as
     * the caller built them.
     */
    @POST("x/feed/activity/top")
    fun setTopDynamicActivity(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/medal/selected")
    fun selectMedal(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    /**
     * The path is relative to the base URL. The wrapper is serialized by the converter, and the
     * reply is decoded as ConversationSendRespWrapper.
     */
    @POST("x/chat/send")
    fun sendChatMsg(
        @Body msgsWrapper: ConversationMsgReqWrapper
    ): Observable<Response<HttpResponse<ConversationSendRespWrapper>>>

    /**
     * Each map entry becomes one property of the body, so an empty map still sends an empty
     * object.
     */
    @POST("x/chat/conversation/ack")
    fun sendConversationListAck(@Body ackMap: Map<String, Long>): Observable<Response<HttpResponse<ConversationListAckResp>>>

    /**
     * This POST has no body parameter, so Retrofit sends an empty request body.
     */
    @POST("x/chat/conversation/new_friend/read_all")
    fun setChatConversationNewFriendAllRead(): Observable<Response<HttpResponse<ConversationListAckResp>>>

    @POST("x/chat/detail/ack")
    fun sendConversationAck(@Body ackMap: Map<String, Long>): Observable<Response<HttpResponse<Any>>>

    /**
     * has_jump is a non-null Int and is always present in the query.
     */
    @GET("/x/user/send_gift_push")
    fun sendGiftPush(@Query("has_jump") has_jump: Int): Observable<Response<HttpResponse<GiftPushResponse>>>

    @POST("x/lounge/push")
    fun roomPush(@Body body: RoomPush): Observable<Response<HttpResponse<Any>>>

    @GET("x/lounge/room_tab_game_list")
    fun socialKtvGameList(): Observable<Response<HttpResponse<GameListBean>>>

    /**
     * A suspend call like this must be invoked from a coroutine. It shares the room_tab prefix
     * with the Observable list call above but has a different calling style.
     */
    @POST("x/lounge/room_tab_game_change")
    suspend fun socialKtvGameChange(@Body body: GameRoomRequest): Response<HttpResponse<Any>>

    @POST("/x/lounge/room_tag_feedback")
    suspend fun roomTagFeedback(@Body body: RoomTagBody): Response<HttpResponse<RoomName>>

    /**
     * A HashMap<String, Any> body lets callers send arbitrary keys. The converter serializes each
     * value according to its runtime type.
     */
    @POST("/x/avatar_3d/save")
    suspend fun saveAvatarConfig(@Body body: HashMap<String, Any>): Response<HttpResponse<Any>>

    @POST("/x/user/enter_loungeroom_prefer")
    fun setLoungeEnterRoomSetting(@Body preferState: PreferStateBody): Observable<Response<HttpResponse<Any>>>

    /**
     * There is no parameter, so the POST goes out with an empty body.
     */
    @POST("/x/user/application/revoke")
    fun revokeUserAccountDelete(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/common/push/switch/set")
    fun setPushSwitchStatus(@Body status: MessageSwitchStatus?): Observable<Response<HttpResponse<Any>>>

    /**
     * The raw RequestBody is sent unconverted, and only the reply is decoded, as ExperimentQuota.
     */
    @POST("/x/common/quota/set")
    fun setCommonQuota(@Body body: RequestBody): Observable<Response<HttpResponse<ExperimentQuota>>>

    /**
     * This is a GET with no parameters, so nothing is sent beyond the path.
     */
    @GET("/x/user_level/migrate_popup")
    fun setUserLevelMigratePopup(): Observable<Response<HttpResponse<MigrateUserLevel>>>

    @POST("/x/song/member_score_trial")
    suspend fun songMemberScoreTrial(): Response<HttpResponse<Any>>

    /**
     * musicPath is dropped from the query when null; song_id and is_hq are always present.
     */
    @GET("/x/song/rated")
    fun songRated(
        @Query("song_id") songId: Long,
        @Query("is_hq") isHq: Int,
        @Query("music_path") musicPath: String?
    ): Observable<Response<HttpResponse<SongRateResponse>>>


    /**
     * reset, t_uid, family_id, cell_type and is_member are omitted when null, while room_id and
     * ab_group_cons are always sent. For example, reset=null with cellType=2 yields cell_type=2
     * and no reset key.
     */
    @GET("/x/lounge/box/stay")
    fun sendRoomBoxTick(
        @Query("reset") reset: Int?,
        @Query("t_uid") t_uid: String?,
        @Query("room_id") room_id: String,
        @Query("family_id") familyId: Long?,
        @Query("cell_type") cellType: Int?,
        @Query("is_member") isMember: Int?,
        @Query("ab_group_cons") abGroupCons: String
    ): Observable<Response<HttpResponse<RoomBoxBean>>>

    /**
     * The reply is decoded as SongUserRateResponse. The feedback and submit calls below take their
     * own body types and decode nothing typed.
     */
    @POST("/x/song/user_rate")
    fun songUserRate(@Body body: SongUserRateBody): Observable<Response<HttpResponse<SongUserRateResponse>>>

    @POST("/x/song/user_rate_feedback")
    fun songUserFeedback(@Body body: SongUserRateFeedbackBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/song/user_rate_submit")
    fun songUserRateSubmit(@Body body: SongUserRateSubmitBody): Observable<Response<HttpResponse<Any>>>

    @POST
    fun setCommonProp(
        @Url url: String,
        @Body body: CommonPropRequestBody
    ): Observable<Response<HttpResponse<Any>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/song/feedback/report")
    fun requestXSongFeedback(@Body post: XFeedbackRequest): Observable<Response<HttpResponse<Any>>>

    /**
     * The JSON headers are attached here as in requestXSongFeedback, while the body is the
     * MusicFeedBackRequest type.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/song/prompt/report")
    fun requestMusicFeedBack(@Body post: MusicFeedBackRequest): Observable<Response<HttpResponse<Any>>>

    @GET("/x/song/guide_mv/msg")
    fun sendGuideMvMsg(@Query("song_id") id: Long): Observable<Response<HttpResponse<Any>>>

    @POST("x/game/escape_shark/start")
    suspend fun startPelsaBex(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    /**
     * This call and sendVipCardGift take the same SendPaidGiftRequest. This one is
     * Observable-based and decodes SendPaidGiftsResponse; the other is suspend and decodes Any.
     */
    @POST("/x/wallet/gift/send")
    fun sendPaidGift(@Body request: SendPaidGiftRequest): Observable<Response<HttpResponse<SendPaidGiftsResponse>>>

    @POST("/x/wallet/gift/send_member_card")
    suspend fun sendVipCardGift(@Body request: SendPaidGiftRequest): Response<HttpResponse<Any>>

    @POST("/x/user/privilege/consume")
    fun reportUserReward(@Body body: ConsumeUserRewardBody): Observable<Response<HttpResponse<Any>>>

    /**
     * startVelriLorGame and setBombNum send the same BombRequestBody type to different
     * digital_bomb paths.
     */
    @POST("x/game/digital_bomb/start")
    suspend fun startVelriLorGame(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    @POST("x/game/digital_bomb/set")
    suspend fun setBombNum(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    @POST("/x/match/start")
    fun startMatching(@Body body: LiveMatchGameMatchStartRequestBean): Observable<Response<HttpResponse<LiveMatchGameMatchStartBean>>>

    @POST("/x/mv/public_expire")
    fun setMVPublicExpire(@Body data: MvPublicExpireData?): Observable<Response<HttpResponse<Any>>>

    @POST("/x/mv/visible")
    fun setMVVisibleV2(@Body visibleData: MvVisibleData?): Observable<Response<HttpResponse<MvVisibleResponse>>>

    /**
     * Add and delete share FavoriteSongRequest; only the path differs.
     */
    @POST("/x/song/favorite/add")
    fun songFavoriteAdd(@Body post: FavoriteSongRequest): Observable<Response<HttpResponse<Any>>>

    @POST("/x/song/favorite/del")
    fun songFavoriteDelete(@Body post: FavoriteSongRequest): Observable<Response<HttpResponse<Any>>>

    /**
     * The Map<String, Int> body is converted to one property per entry.
     */
    @POST("/x/game/sengoku/gacha")
    fun sengokuGacha(@Body params: Map<String, Int>) : Observable<Response<HttpResponse<SengokuGachaResult>>>

    /**
     * This call mixes a query and a body. is_publish rides in the URL and is dropped when null,
     * while the body is converted separately.
     */
    @POST("/x/user_level/singer/first_up")
    suspend fun reportSingerFirstUp(
        @Query("is_publish") isPublish: Int?,
        @Body body: ReportSingerFirstUpBody
    ): Response<HttpResponse<Any>>

    @GET("/x/play/sing_challenge/config")
    suspend fun singChallengeConfig(@QueryMap extraParams: HashMap<String, String>): Response<HttpResponse<HashMap<String, ChallengeConfig>>>

    @POST("/x/play/sing_challenge/start")
    suspend fun singChallengeStart(@Body body: SongChallengeStartRequestBody): Response<HttpResponse<Any>>

    @POST("/x/play/sing_challenge/resurrection")
    suspend fun singChallengeResurrection(@Body songState: SingChallengeResurrectionRequestBody): Response<HttpResponse<Any>>

    @POST("/x/common/udid_attr")
    fun reportUdidAttr(@Body body: UdidAttrBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/avatar/switch")
    suspend fun setAvatarSwitch(@Body body: Avatar3dSwitch): Response<HttpResponse<Any>>

    /**
     * This is a GET, so all three values travel in the URL query string, and none can be null.
     */
    @GET("/x/user/privilege/change")
    suspend fun setUserPrivilege(
        @Query("privilege_key") key: String,
        @Query("priv_id") privilegeId: Int,
        @Query("action") action: Int
    ): Response<HttpResponse<Any>>

    @POST("/x/avatar_3d/fragment_synthesis")
    suspend fun synthesizeAvatarClothesFragment(@Body body: AvatarSynthesizeClothesFragmentRequestBody): Response<HttpResponse<AvatarFragmentSynthesizeResultBean>>

    @GET("/x/game/homepage")
    fun sudGameHomePage(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<GameIndexResponse>>>

    /**
     * Like setCommonProp, the caller chooses the target URL at call time, and the body is
     * converted as CodeRequest.
     */
    @POST
    fun sudGameCode(@Url url: String, @Body body: CodeRequest): Observable<Response<HttpResponse<CodeResponse>>>

    /**
     * Match and create-room send the same GameMatchRequest and both decode SudGameRoom; only the
     * path differs.
     */
    @POST("/x/game/room/enter")
    fun sudGameMatch(@Body body: GameMatchRequest): Observable<Response<HttpResponse<SudGameRoom>>>

    @POST("/x/game/room")
    fun sudGameCreateRoom(@Body body: GameMatchRequest): Observable<Response<HttpResponse<SudGameRoom>>>

    /**
     * cursor is a String here, so the caller's text is sent verbatim apart from URL encoding. All
     * four parameters are always present.
     */
    @GET("/x/game/room/user")
    fun sudGameRoomUsers(@Query("tab") tab: String,
                         @Query("room_id") roomId: String,
                         @Query("cursor") cursor: String,
                         @Query("first_page") firstPage: Int): Observable<Response<HttpResponse<GameUsers>>>

    @POST("/x/game/room/heartbeat")
    fun sudGameHeartBeat(@Body body: GameHeartBeatRequest): Observable<Response<HttpResponse<Any>>>

    @POST("/x/game/ticket")
    fun sudGameTicket(@Body body: GameTicketRequest): Observable<Response<HttpResponse<Any>>>

    /**
     * cursor is an Int on this endpoint, while other paged calls use Long or String.
     */
    @GET("/x/game/record")
    fun sudGameRecord(@Query("game_type") gameType: Int, @Query("cursor") cursor: Int): Observable<Response<HttpResponse<GameRecordList>>>

    @POST("/x/game/like ")
    fun sudGameLike(@Body body: GameLikeRequest): Observable<Response<HttpResponse<Any>>>

    /**
     * A null cursor omits it from the query, and page_size is always sent.
     */
    @GET("/x/game/like_history")
    suspend fun sudGameLikeMeList(@Query("cursor") cursor: Long?, @Query("page_size") pageSize: Int): Response<HttpResponse<GameLikeMeList>>

    @POST("/x/play/sea/stake")
    suspend fun seaStake(@Body body: SeaStakePostData): Response<HttpResponse<SeaStakeResponse>>

    /**
     * Both limit and cursor are required and always present in the query.
     */
    @GET("/x/play/sea/history")
    suspend fun seaHistory(@Query("limit") limit: Int, @Query("cursor") cursor: Long): Response<HttpResponse<SeaHistoryResponse>>

    /**
     * Each of the three parameters is independently omitted when null. With all null, the request
     * is a bare GET of /x/play/sea/init.
     */
    @GET("/x/play/sea/init")
    suspend fun seaInit(@Query("source_type") sourceType: String?, @Query("source_id") sourceId: String?, @Query("is_first_open") isFirstOpen: Int?): Response<HttpResponse<SeaGameInit>>

    /**
     * The path has no leading slash, so it resolves under the base URL's path.
     */
    @POST("x/play/game/choose_receiver")
    suspend fun setGameReceiver(@Body body: LuckilyReelSetReceiverReq): Response<HttpResponse<Any>>

}
