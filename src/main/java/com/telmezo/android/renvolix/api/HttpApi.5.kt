package com.telmezo.android.renvolix.api

import app.game.view.RoomToothInfo
import com.telmezo.android.renvolix.data.bean.AllAlbumData
import com.telmezo.android.renvolix.data.bean.BookVideoInfoBean
import com.telmezo.android.renvolix.data.bean.CommonFeedResponse
import com.telmezo.android.renvolix.data.bean.GiftConfigContainer
import com.telmezo.android.renvolix.data.bean.GroupHashtags
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LivePlayBackData
import com.telmezo.android.renvolix.data.bean.LiveSendMicEmoticonReq
import com.telmezo.android.renvolix.data.bean.MessageSwitchStatus
import com.telmezo.android.renvolix.data.bean.RecSingHistory
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.RecommendUserResp
import com.telmezo.android.renvolix.data.bean.RequestDanmakuLikeBody
import com.telmezo.android.renvolix.data.bean.RoomIdRequestBean
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendInfo
import com.telmezo.android.renvolix.data.bean.SongSimple
import com.telmezo.android.renvolix.data.bean.SongSimpleV2
import com.telmezo.android.renvolix.data.bean.SongStateRequestBody
import com.telmezo.android.renvolix.data.bean.SongSupplyResponse
import com.telmezo.android.renvolix.data.bean.SongVocalLyricMarkResponse
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.bean.StatusUnreadData
import com.telmezo.android.renvolix.data.bean.StudentAuthResponse
import com.telmezo.android.renvolix.data.bean.TVXConfig
import com.telmezo.android.renvolix.data.bean.TimeSyncResp
import com.telmezo.android.renvolix.data.bean.TopicInfo
import com.telmezo.android.renvolix.data.bean.UgcSongResponse
import com.telmezo.android.renvolix.data.bean.UserCovers
import com.telmezo.android.renvolix.data.bean.UserGiftsResponse
import com.telmezo.android.renvolix.data.bean.UserInterestsRequest
import com.telmezo.android.renvolix.data.bean.UserLevelData
import com.telmezo.android.renvolix.data.bean.UserPrivilegeResponse
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.UserRelationResp
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.data.bean.UserUnreadResp
import com.telmezo.android.renvolix.data.bean.VipHomePageInfo
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.data.bean.WishCount
import com.telmezo.android.renvolix.data.bean.WishDetailBean
import com.telmezo.android.renvolix.data.bean.WishFeedBean
import com.telmezo.android.renvolix.data.bean.WishListBean
import com.telmezo.android.renvolix.data.bean.WishMvReferBean
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptionResp
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.XFeedbackOptionResp
import com.telmezo.android.renvolix.live.data.FansClubInfo
import com.telmezo.android.renvolix.live.data.LiveCheckPublicRangeResponse
import com.telmezo.android.renvolix.live.data.LiveFansClubMembersList
import com.telmezo.android.renvolix.live.data.RoomAliveResponse
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.JoinFamilyRoom
import com.telmezo.android.renvolix.liveroom.data.JoinRoom
import com.telmezo.android.renvolix.liveroom.data.LiveFeedRecResponse
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombRequestBody
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelHeadLines
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.section.ktv.home.TagSearchResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import reward.SignInInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service for the app's HTTP endpoints. Methods typed Response<HttpResponse<T>>, whether
 * Observable or suspend, hand back every HTTP status as a Response, so callers must check
 * isSuccessful and the envelope themselves; only transport failures arrive as errors. A path with
 * a leading slash resolves from the host root and drops any path segment in the base URL, while a
 * path without one is appended to that segment. The two spellings used below reach the same
 * endpoint only when the base URL has no path of its own.
 */
interface HttpApi {

    @GET("x/lounge/summary/rec")
    fun getSummaryRecommend(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<RoomFeedResponse>>>

    @GET("/x/user/hashtags")
    fun getUserHashTags(): Observable<Response<HttpResponse<GroupHashtags>>>

    @GET("/x/interest/list")
    fun getInterestList(): Observable<Response<HttpResponse<List<InterestBean>>>>

    @POST("/x/interest/save")
    fun interestSave(@Body body: UserInterestsRequest): Observable<Response<HttpResponse<Any>>>

    /**
     * With a bare Observable<Any> and no Response wrapper, the RxJava adapter turns a non-2xx
     * status into an HttpException in onError. This differs from the Response-typed methods. A
     * subscriber without an error handler sends that failure to RxJavaPlugins.onError.
     */
    @POST("/x/log/report")
    fun report(@Body body: RequestBody): Observable<Any>

    @GET("/x/danmaku/list")
    fun danmakuList(
        @Query("vid") vid: String,
        @Query("mine") mine: Int,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<DanmakuResponse>>>

    @POST("/x/danmaku/add")
    fun danmakuAdd(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/danmaku/del")
    fun danmakuDel(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/danmaku/like")
    fun likeDanamaku(@Body body: RequestDanmakuLikeBody): Observable<Response<HttpResponse<Any>>>

    /**
     * A null type omits the type key. song_id is always sent.
     */
    @GET("/x/song/info/recommend")
    fun getSongMultiRecommend(@Query("song_id") songId: Long, @Query("type") type: String?): Observable<Response<HttpResponse<SongMultiRecommendInfo>>>

    /**
     * encoded = true stops Retrofit from percent-encoding vid, so callers must pass a value that
     * is already encoded. For example, "a%2Fb" goes out as-is instead of "a%252Fb", and a raw '&'
     * or space would break the query string.
     */
    @GET("/x/danmaku/get")
    fun getDanmaku(@Query("vid", encoded = true) vid: String): Observable<Response<HttpResponse<Danmaku>>>

    @POST("api/moment/vote")
    fun votesSend(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("api/lounge/send_comment_danmaku")
    fun sendLiveRoomDanmaku(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("api/moment/list")
    fun videoList(@QueryMap map: Map<String, String>): Observable<Response<HttpResponse<FeedResponse>>>

    /**
     * A null reqType omits req_type from the query.
     */
    @GET("/x/common/time_sync")
    fun getTimeSync(@Query("req_type") reqType: Int?): Observable<Response<HttpResponse<TimeSyncResp>>>

    @GET("/x/user/allphotos")
    fun getUserAllPhotos(@Query("page_index") pageIndex: Int, @Query("refer") refer: String): Observable<Response<HttpResponse<AllAlbumData>>>

    @POST("x/moment/upload")
    fun addWork(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/lounge/by_category")
    fun getCategoryList(@Query("cursor") cursor: Int): Observable<Response<HttpResponse<BroadcastListResponse>>>

    @FormUrlEncoded
    @Headers("X-Real-Content-Type: application/x-www-form-urlencoded; charset=utf-8", "Content-Type: application/octet-stream")
    @POST("/api/user/login")
    fun login(@Field("platform") platform: Int,
              @Field("token") token: String?,
              @Field("id_token") idToken: String?,
              @Field("secret") secret: String?,
              @Field("bind_to") bindTo: String?,
              @Field("op") op: String?,
              @Field("guide_gift_number") giftNumber: Int?,
              @Field("ts") timestamp: Long?,
              @Field("uuid") uuid: String?,
              @Field("refer") businessRefer: String?,
              @Query("source") source: String,
              @Field("launch_times") launchTime: Int?)
            : Observable<Response<HttpResponse<UserProfile>>>

    @GET("/api/user/logout")
    fun logout(): Observable<Response<HttpResponse<Any>>>

    @GET("/x/user/profile")
    fun getUserProfile(@Query("t_uid") tUid: String, @Query("refer") refer: String): Observable<Response<HttpResponse<UserProfile>>>

    @GET("/x/user/recommendation")
    fun getUserRecommendation(
        @Query("type") type: String,
        @Query("cursor") cursor: Long,
        @Query("limit") limit: Int
    ): Observable<Response<HttpResponse<RecommendUserResp>>>

    /**
     * Like getDanmaku, vid is inserted without percent-encoding. A null vid drops the parameter
     * entirely instead of sending an empty value.
     */
    @GET("/x/mv/info")
    fun getRecommendInfo(@Query("vid", encoded = true) vid: String?): Observable<Response<HttpResponse<RecommendInfo>>>

    @GET("/x/mv/feed")
    fun getRecommendList(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<RecommendData>>>

    @FormUrlEncoded
    @POST("/api/work/delete")
    fun deleteWork(@Field("work_id") workId: String): Observable<Response<HttpResponse<Any>>>

    @GET("/x/user/covers")
    fun getUserCovers(@Query("cursor") cursor: Int): Observable<Response<HttpResponse<UserCovers>>>

    /**
     * A null cursor omits the cursor key. tv_client is always sent.
     */
    @GET("/x/mv/sing_history")
    fun getUserSingHistory(@Query("cursor") cursor: Long?, @Query("tv_client") tvClient: Int): Observable<Response<HttpResponse<CommonFeedResponse>>>

    /**
     * Same error behaviour as report: a non-2xx status arrives as an HttpException, not as a
     * value.
     */
    @POST("/api/report/record")
    fun userReportRecord(@Body body: RequestBody): Observable<Any>

    /**
     * scene and ab_group_cons are always sent. The other nullable filters are omitted when null,
     * not sent as empty strings.
     */
    @GET("x/user/gift_info/v2")
    fun getUserGifts(@Query("scene") scene: String,
                     @Query("source_id") sourceId: String?,
                     @Query("target_owner_id") ownerId: String?,
                     @Query("show_type") showType: String?,
                     @Query("room_type") roomType: String?,
                     @Query("ab_group_cons") abGroupCons: String,
                     @Query("zego_game_id") zegoGameId: String?): Observable<Response<HttpResponse<UserGiftsResponse>>>

    @GET("/x/user/relationship")
    fun getUserRelation(@Query("to_uid") toUid: String): Observable<Response<HttpResponse<UserRelationResp>>>

    /**
     * All three fields are non-null, so every follow request carries to_uid, from_uid and asset.
     */
    @FormUrlEncoded
    @POST("/x/user/follow")
    fun userFollow(@Field("to_uid") toUid: String, @Field("from_uid") fromUid: String, @Field("asset") asset: String): Observable<Response<HttpResponse<Any>>>

    /**
     * Same fields as userFollow, but the reply is parsed as UnFollowResponse instead of Any.
     */
    @FormUrlEncoded
    @POST("/x/user/unfollow")
    fun userUnFollow(@Field("to_uid") toUid: String, @Field("from_uid") fromUid: String, @Field("asset") asset: String): Observable<Response<HttpResponse<UnFollowResponse>>>


    /**
     * All three arguments are nullable. With all of them null, the request carries no query string
     * at all.
     */
    @GET("/x/gift/list/visit")
    fun getListVisit(@Query("source_id") sourceId: String?,
                     @Query("room_type") roomType: String?,
                     @Query("zego_game_id") zegoGameId: String?): Observable<Response<HttpResponse<Any>>>

    @POST("/x/application/app_comment")
    fun comment(@Body body: CommentBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/user/gift_info/visit")
    fun getUserGiftsVisit(@Query("scene") scene: String,
                          @Query("source_id") sourceId: String?,
                          @Query("target_owner_id") ownerId: String,
                          @Query("tab_id") tabId: Int): Observable<Response<HttpResponse<Any>>>

    @GET("/x/wallet/info")
    fun getWalletInfo(): Observable<Response<HttpResponse<WalletInfo>>>

    /**
     * Either argument left null is omitted from the query.
     */
    @GET("/x/wallet/simple")
    fun getWalletInfoSimple(@Query("gift_ids") giftIds: String?,
                            @Query("refer") refer: String?): Observable<Response<HttpResponse<WalletInfo>>>

    @POST("/x/wallet/login")
    fun walletLogin(): Observable<Response<HttpResponse<WalletLoginResponse>>>

    @POST("/x/gift/send")
    fun userGiftsSend(@Body body: RequestBody): Observable<Response<HttpResponse<GiftSendResponse>>>

    @GET("/x/lounge/room")
    fun getLivePkWorksDetail(@Query("list_id") listId: String): Observable<Response<HttpResponse<HttpLiveRoom>>>

    @POST("/x/lounge/join")
    fun joinRoom(@Body body: JoinRoom): Observable<Response<HttpResponse<HttpLiveRoom>>>

    /**
     * This room-control endpoint is also called by requestSayMuteOther, requestSayControlDevice,
     * requestBroadcasterSpeak and the body-taking requestSayUpdateMuteStatus. The URL is the same
     * for all of them, so only the body tells the server which command is meant. Some spell the
     * path with a leading slash and some without, which makes a difference only if the base URL
     * has a path segment.
     */
    @POST("/x/rtc/room/control")
    fun sendCommand(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/live/check_public_range")
    fun liveCheckPublicRange(@Query("room_id") roomId: String): Observable<Response<HttpResponse<LiveCheckPublicRangeResponse>>>

    /**
     * Either id left null is omitted, so the call can be made with only anchor_uid or only
     * room_id.
     */
    @GET("/x/live/fans_club/info")
    fun liveFansClubInfo(
        @Query("anchor_uid") anchorUid: String?,
        @Query("room_id") roomId: String?
    ): Observable<Response<HttpResponse<FansClubInfo>>>

    @GET("/x/live/fans_club/members")
    fun liveFansClubMembers(
        @Query("t_uid") tUid: String?,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int
    ): Observable<Response<HttpResponse<LiveFansClubMembersList>>>

    @POST("/x/live/anchor/keepalive")
    fun liveKeepAlive(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/rtc/record/app_push_stream_success")
    fun requestSayLiveFrameSuccess(@Query("appid") appid: String,
                                   @Query("name") name: String,
                                   @Query("room") room: String): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/record/app_push_stream_failed")
    fun requestSayLiveFrameFailure(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/lounge/room/messages")
    fun requestSayRoomMessages(@Query("room_id") roomId: String, @Query("cursor") cursor: Long): Observable<Response<HttpResponse<ChatHistory>>>

    @FormUrlEncoded
    @POST("api/room/member/update_mute_status")
    fun requestSayUpdateMuteStatus(@QueryMap params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    @POST("x/rtc/room/control")
    fun requestSayMuteOther(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/rtc/room/control")
    fun requestSayControlDevice(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/lounge/upper_slot_config")
    fun requestSayUpperSlotConfig(@Query("room_id") roomId: String): Observable<Response<HttpResponse<LiveUpperSlotMessage>>>

    @GET("/x/lounge/query/rtc")
    fun requestRTCConfig(@Query("room_id") roomId: String): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/room/control")
    fun requestBroadcasterSpeak(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    /**
     * Every map entry is form-encoded into the body. A null key or value makes Retrofit throw
     * IllegalArgumentException while building the request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("api/room/member/entry_operate")
    fun requestPkOperateMember(@FieldMap params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    @GET("/x/rtc/record/app_record_init")
    fun requestRTCConfigSuccess(@Query("appid") appid: String, @Query("room") room: String): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/record/app_record_failed")
    fun requestRTCConfigFailure(@Body dataBody: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/rtc/record/app_record_stop")
    fun requestRTCConfigCloseSuccess(@Body dataBody: RequestBody): Observable<Response<HttpResponse<Any>>>

    /**
     * This overloads the form-map requestSayUpdateMuteStatus by parameter type. Unlike the other
     * room-control calls, its reply is parsed as AllOtherPositionInfo rather than Any.
     */
    @POST("x/rtc/room/control")
    fun requestSayUpdateMuteStatus(@Body dataBody: RequestBody): Observable<Response<HttpResponse<AllOtherPositionInfo>>>

    /**
     * Same FieldMap rules as requestPkOperateMember: a null key or value throws during request
     * building.
     */
    @FormUrlEncoded
    @POST("api/room/member/update_attribute")
    fun requestSayUpdateAttribute(@FieldMap params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    @POST("/x/lounge/join_family")
    fun joinFamilyRoom(@Body body: JoinFamilyRoom): Observable<Response<HttpResponse<HttpLiveRoom>>>

    @FormUrlEncoded
    @POST("/api/comment/add")
    fun commentAdd(@Field("work_id") workId: String,
                   @Field("content") content: String,
                   @Field("parent_id") parentId: String?): Observable<Response<HttpResponse<Any>>>

    @FormUrlEncoded
    @POST("/api/comment/like")
    fun likeComment(@Field("comment_id") id: Long,
                    @Field("is_like") isLike: Int): Observable<Response<HttpResponse<Any>>>

    @FormUrlEncoded
    @POST("/api/room/finish")
    fun requestLiveFinish(@Field("room_id") roomId: String): Observable<Response<HttpResponse<LiveFinishDetailInfo>>>

    @GET("/x/lounge/fn_guide_msg")
    fun requestFnGuideMsg(@Query("room_id") roomId: String): Observable<Response<HttpResponse<LiveFnGuideInfo>>>

    @POST("/x/live/cover/audit")
    fun liveCoverAudit(@Body params: Map<String, String>): Observable<Response<HttpResponse<Any>>>

    /**
     * A null wishId omits wish_id. song_id is always sent.
     */
    @GET("/x/wishpool/mv_refer")
    fun getWishMvRefer(@Query("song_id") songId: Long, @Query("wish_id") wishId: String?): Observable<Response<HttpResponse<WishMvReferBean>>>

    @POST("/x/moment/report")
    fun postReportWork(@Body params: ReportRequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/status/unread")
    fun getStatusUnread(): Observable<Response<HttpResponse<StatusUnreadData>>>

    @GET("/x/user/identity/info ")
    fun getStudentVerifyHistory(): Observable<Response<HttpResponse<StudentAuthResponse>>>

    @GET("/api/message/switch")
    fun getSwitchStatus(): Observable<Response<HttpResponse<MessageSwitchStatus>>>

    @GET("/x/config/tv")
    fun getTVConfig(): Observable<Response<HttpResponse<TVXConfig>>>

    /**
     * toUid is sent under the query key uid.
     */
    @GET("x/common/unread")
    fun getUserUnread(@Query("uid") toUid: String, @Query("keys") keys: String): Observable<Response<HttpResponse<UserUnreadResp>>>

    /**
     * install_times is always sent. Each nullable argument is dropped from the query when null, so
     * the server cannot tell "unknown" apart from "not sent". The last query key is spelled
     * nama_version, whatever the Kotlin parameter is called.
     */
    @GET("/x/config/vars")
    suspend fun getXConfig(@Query("install_times") installTimes: Int,
                           @Query("apkinstallts") apkinstallts: Long?,
                           @Query("install_id") installId: String?,
                           @Query("install_version") installVersion: String?,
                           @Query("update_time") updateTime: Long?,
                           @Query("launch_times") launchTime: Int?,
                           @Query("nama_version") nameVersion: String): Response<HttpResponse<XConfig>>

    /**
     * Takes the same first five install parameters as getXConfig, under the same keys, but without
     * launch_times and nama_version.
     */
    @GET("/x/config/gift")
    suspend fun getXConfigGift(
        @Query("install_times") installTimes: Int,
        @Query("apkinstallts") apkinstallts: Long?,
        @Query("install_id") installId: String?,
        @Query("install_version") installVersion: String?,
        @Query("update_time") updateTime: Long?
    ): Response<HttpResponse<GiftConfigContainer>>

    @GET("/x/song/feedback/options")
    fun getXFeedbackOptions(): Observable<Response<HttpResponse<XFeedbackOptionResp>>>

    @GET("/x/common/app/feedback/options_v2")
    fun getXCommonFeedbackOptions(@Query("entry") entry: String): Observable<Response<HttpResponse<XCommonFeedbackOptionResp>>>

    @POST("x/lounge/send_mic_emoticon")
    fun liveSendMicEmoticon(
        @Body request: LiveSendMicEmoticonReq
    ): Observable<Response<HttpResponse<Any>>>

    @GET("/x/lounge/tag_search")
    fun getTagSearch(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<TagSearchResponse>>>

    /**
     * A null tagId omits tag_id from the query.
     */
    @GET("/x/mv/hashtag/info")
    fun getTopicInfo(@Query("tag_id") tagId: Long?): Observable<Response<HttpResponse<TopicInfo>>>

    /**
     * Each null argument is dropped from the query on its own, so any subset of tag_id, sort_type
     * and cursor may be sent.
     */
    @GET("/x/mv/hashtag/feed")
    fun getTopicFeedTag(
        @Query("tag_id") tagId: Long?,
        @Query("sort_type") sortType: String?,
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<RecommendData>>>

    @GET("x/book_video/book_info")
    fun getVideoBookInfo(@Query("book_id") bookId: String): Observable<Response<HttpResponse<BookVideoInfoBean>>>

    /**
     * The Kotlin parameter is named id, but it goes out as the cursor query key.
     */
    @GET("/x/live/video_clip")
    fun getVideoClipList(@Query("cursor") id: Long): Observable<Response<HttpResponse<LivePlayBackData>>>

    @GET("/x/live/video_clip_rec")
    fun getVideoClipRec(@Query("id") id: String): Observable<Response<HttpResponse<LivePlayBackData>>>

    /**
     * Null song_id, is_hq or is_ori are each omitted rather than sent as empty values.
     */
    @GET("/x/song/vocal/part")
    fun getSongVocalLyricMark(
        @Query("song_id") songId: Long?,
        @Query("is_hq") isHq: Int?,
        @Query("is_ori") isOri: Int?
    ): Observable<Response<HttpResponse<SongVocalLyricMarkResponse>>>


    /**
     * Shares /api/song/feed with getUserSongHistory. age_tab is the only extra key, and it is
     * always sent here.
     */
    @GET("/api/song/feed")
    fun getUserSongAge(
        @Query("page_index") index: Long,
        @Query("tab") tab: String,
        @Query("age_tab") age_tab: Int,
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<SongsResponse>>>

    /**
     * Same endpoint as getUserSongAge, but without age_tab.
     */
    @GET("/api/song/feed")
    fun getUserSongHistory(
        @Query("page_index") index: Long,
        @Query("tab") tab: String,
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<SongsResponse>>>

    @GET("/api/song/artist/songs")
    fun getSongOfArtist(
        @Query("artist_id") id: Long,
        @Query("page_index") index: Int
    ): Observable<Response<HttpResponse<SongsResponse>>>

    /**
     * The Boolean is sent through toString, so the query holds "true" or "false".
     */
    @GET("/x/song/info")
    fun getSongInfo(
        @Query("song_id") id: Long,
        @Query("refer") refer: String,
        @Query("song_detail_new_pop_tab_strategy") newPopStrategy: Boolean,
        @Query("source") source: String
    ): Observable<Response<HttpResponse<SongInfo>>>

    @POST("/x/song/song_stat")
    fun getSongState(@Body songState: SongStateRequestBody): Observable<Response<HttpResponse<ScoreState>>>

    @GET("/x/song/simple/station ")
    fun getSongSimpleStation(
        @Query("tag") tag: String
    ): Observable<Response<HttpResponse<SongSimple>>>

    @GET("/x/song/simple/station/v3")
    fun getSongSimpleStationV3(
        @Query("install_times") installTimes: Int,
        @Query("install_apps") installApps: String
    ): Observable<Response<HttpResponse<SongSimpleV2>>>

    @GET("/x/ugc/list")
    fun getUgcList(
        @Query("uid") uid: String,
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<UgcSongResponse>>>

    @GET("/api/song/group/songlist")
    fun getSongsInPlaylist(
        @Query("group_id") id: Long,
        @Query("page_index") index: Int
    ): Observable<Response<HttpResponse<SongsResponse>>>

    /**
     * Creating uses an Observable, while joining (postJoinStartChorusInfo) is a suspend call, so
     * the two report failures differently to their callers.
     */
    @POST("/api/start_sing/create")
    fun postCreateStartChorusInfo(@Body params: RequestBody): Observable<Response<HttpResponse<Any>>>

    /**
     * As a suspend function returning Response, a non-2xx status does not throw. Only I/O failures
     * are thrown to the coroutine.
     */
    @POST("/api/start_sing/join")
    suspend fun postJoinStartChorusInfo(@Body params: RequestBody):Response<HttpResponse<Any>>

    @GET("/x/mv/supply")
    fun getSongSupply(@Query("song_id") id: Long): Observable<Response<HttpResponse<SongSupplyResponse>>>

    @GET("/x/song/feed/rec/sing_history")
    fun getSongRecSingHistory(
        @Query("song_id") id: Long,
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<RecSingHistory>>>

    @GET("/x/song/feed/vocal")
    fun getStartChorusFeed(
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<CommonFeedResponse>>>

    @GET("/x/moment/list_semi")
    fun getStartChorusList(
        @Query("cursor") cursor: Long,
        @Query("t_uid") t_uid: String
    ): Observable<Response<HttpResponse<CommonFeedResponse>>>

    /**
     * Entries from map and the named parameters are all appended to the query. A privilege_keys,
     * show_ad or source key inside map is therefore sent twice, not replaced. A null named
     * argument is omitted, but a null value inside map throws.
     */
    @GET("/x/user/property/get")
    fun getUserRewards(
        @QueryMap map: Map<String, String>,
        @Query("privilege_keys") keys: String?,
        @Query("show_ad") showAd: Int?,
        @Query("source") source: String?
    ): Observable<Response<HttpResponse<UserRewards>>>

    @GET("/x/wishpool/to_me")
    fun getWishToMe(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<WishListBean>>>

    @GET("/x/member/home")
    fun getVipHomePageData(): Observable<Response<HttpResponse<VipHomePageInfo>>>

    @GET("/x/user/level/get")
    fun getUserLevel(@Query("level_key") level_key: String): Observable<Response<HttpResponse<UserLevelData>>>

    @GET("/x/wishpool/count")
    fun getWishCount(): Observable<Response<HttpResponse<WishCount>>>

    /**
     * local_count is omitted when null. cursor and wish_id are always sent.
     */
    @GET("/x/wishpool/detail")
    fun getWishDetail(
        @Query("cursor") cursor: Long,
        @Query("wish_id") wishId: String,
        @Query("local_count") localCount: Int?
    ): Observable<Response<HttpResponse<WishDetailBean>>>

    @GET("/x/wishpool/rec")
    fun getWishRec(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<WishListBean>>>

    @GET("/x/wishpool/by_me")
    fun getWishByMe(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<WishListBean>>>

    /**
     * local_count is omitted when null.
     */
    @GET("/x/wishpool/feed")
    fun getWishFeed(
        @Query("cursor") cursor: Long,
        @Query("local_count") localCount: Int?
    ): Observable<Response<HttpResponse<WishFeedBean>>>

    //获取直播间金银宝箱
    @GET("x/play/scratch/init")
    suspend fun goldSilverInit(@Query("uid") fromUid: String): Response<HttpResponse<Any>>

    @GET("/x/wallet/receipt/record")
    fun walletReceiptRecord(@Query("from_uid") fromUid: String): Observable<Response<HttpResponse<Any>>>

    @POST("x/cyber/report/event")
    fun cyberEventReport(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    //点唱报错接口
    @POST("/x/request_song/error/reason")
    fun authorCloseSongAmendReason(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/play/lucky_scrolls_v2/headlines")
    suspend fun luckilyReelHeadLines(
        @Query("room_id") roomId: String?
    ): Response<HttpResponse<LuckilyReelHeadLines>>

    @GET("/x/play/game_week_card/init")
    suspend fun initWeekCardData(): Response<HttpResponse<SignInInfo>>

    @GET("/x/play/lucky_scrolls/trial")
    suspend fun luckilyScrollsTrial(): Response<HttpResponse<LuckyScrollsTrialData>>

    @GET("x/live/rec_feed/window")
    suspend fun liveFeedRecList(@Query("room_id") roomId: String?): Response<HttpResponse<LiveFeedRecResponse>>

    @POST("/x/live/rec_feed/room_filter")
    suspend fun liveFeedRecFilter(@Body body: RoomIdRequestBean): Response<HttpResponse<Any>>

    @GET("x/note/status/validate")
    suspend fun validateShareStatus(
        @Query("status_id") statusId: String
    ): Response<HttpResponse<ValidateChanceBean>>

    /**
     * statusId is sent under the key share_id. When null, the key is omitted.
     */
    @GET("x/note/status/get")
    suspend fun getFeedShare(
        @Query("share_id") statusId: String?
    ): Response<HttpResponse<FeedShareIdInfo>>

    @POST("x/note/share/add")
    suspend fun addFeedShare(
        @Body body: RequestBody
    ): Response<HttpResponse<Any>>

    /**
     * statusId is sent under the key sharee_uid. When null, the key is omitted.
     */
    @GET("x/note/share/list")
    suspend fun shareList(
        @Query("sharee_uid") statusId: String?
    ): Response<HttpResponse<ShareListInfo>>

    /**
     * All five fields are non-null, so every one always appears in the form body. uid and ts are
     * written as decimal strings.
     */
    @FormUrlEncoded
    @POST("/x/bp/click/report")
    suspend fun storyBonusPointReport(
        @Field("uid") uid: Long,
        @Field("ts") ts: Long,
        @Field("sign") sign: String,
        @Field("action") action: String,
        @Field("source") source: String,
    ): Response<HttpResponse<Any>>

    @GET("x/play/game_slot_robot/gift_lead_list")
    suspend fun getGameSlotRobotGiftLeadList(
        @Query("room_id") roomId: Long
    ): Response<HttpResponse<GameSlotRobotGiftLeadBean>>

    @POST("x/game/digital_bomb/join")
    suspend fun joinVelriLorGame(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    @POST("x/game/digital_bomb/guess")
    suspend fun guessBombNum(@Body body: BombRequestBody): Response<HttpResponse<Any>>

    @POST("x/game/escape_shark/join")
    suspend fun joinPelsaBex(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    @GET("/x/lounge/room_alive")
    suspend fun judgeRoomIsAlive(@Query("room_id") roomId: String): Response<HttpResponse<RoomAliveResponse>>

    @GET("/x/user/privilege/get")
    suspend fun getUserPrivilege(@Query("privilege_keys") keys: String): Response<HttpResponse<UserPrivilegeResponse>>

    @GET("x/game/room/user/status")
    suspend fun getSudGameUserStatus(
        @Query("t_uid") tUid: String,
        @Query("room_id") roomId: String
    ): Response<HttpResponse<RoomUser>>
}
