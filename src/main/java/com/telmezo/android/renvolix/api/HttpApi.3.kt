package com.telmezo.android.renvolix.api

import com.google.gson.JsonObject
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeEnterSettingBean
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData
import com.telmezo.android.renvolix.avatar.bean.AvatarGiftMallEnterStatusBean
import com.telmezo.android.renvolix.common.karaemoji.data.InputKeyboardFrames
import com.telmezo.android.renvolix.data.bean.BillingPromotionRechargeGuideBean
import com.telmezo.android.renvolix.data.bean.BillingSubscriptionBean
import com.telmezo.android.renvolix.data.bean.CoinSubscriptionRequest
import com.telmezo.android.renvolix.data.bean.CommonFeedResponse
import com.telmezo.android.renvolix.data.bean.CommonPopupList
import com.telmezo.android.renvolix.data.bean.CustomTagHistoryResponse
import com.telmezo.android.renvolix.data.bean.FamilyRoomList
import com.telmezo.android.renvolix.data.bean.FirstChargePrize
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.GiftHistoryResponse
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsResponse
import com.telmezo.android.renvolix.data.bean.GoogleAFResult
import com.telmezo.android.renvolix.data.bean.GoogleDDL
import com.telmezo.android.renvolix.data.bean.HitRecordResp
import com.telmezo.android.renvolix.data.bean.HotSearchResponseV2
import com.telmezo.android.renvolix.data.bean.HqResponse
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LatestVersion
import com.telmezo.android.renvolix.data.bean.LikeMessageListResponse
import com.telmezo.android.renvolix.data.bean.LimitShareCount
import com.telmezo.android.renvolix.data.bean.LiveVisitHistoryData
import com.telmezo.android.renvolix.data.bean.LogConfig
import com.telmezo.android.renvolix.data.bean.LoginHistoryBean
import com.telmezo.android.renvolix.data.bean.LuckyScrollMineBean
import com.telmezo.android.renvolix.data.bean.MatchSetSwitchBean
import com.telmezo.android.renvolix.data.bean.MemberBean
import com.telmezo.android.renvolix.data.bean.MemberRewardsIntro
import com.telmezo.android.renvolix.data.bean.MemberSaleConfig
import com.telmezo.android.renvolix.data.bean.MessageListResponse
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.PlaylistResponse
import com.telmezo.android.renvolix.data.bean.RoomBackgroundResponse
import com.telmezo.android.renvolix.data.bean.SettingAlbumItem
import com.telmezo.android.renvolix.data.bean.ShareInvitationBean
import com.telmezo.android.renvolix.data.bean.NortaVikInfo
import com.telmezo.android.renvolix.data.bean.UserInterestsResponse
import com.telmezo.android.renvolix.data.bean.UserList
import com.telmezo.android.renvolix.data.bean.VideoClipStatus
import com.telmezo.android.renvolix.data.bean.WhiteValentineMessage
import com.telmezo.android.renvolix.family.data.bean.FamilyListData
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineGameRequestBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineResponseBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHideRequestBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHideResponseBean
import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.live.data.LiveEntranceResponse
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.live.data.RoomMatchResultResponse
import com.telmezo.android.renvolix.liveroom.data.DiamondList
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.data.KtvUserListResponse
import com.telmezo.android.renvolix.liveroom.data.MemberCardDetail
import com.telmezo.android.renvolix.liveroom.data.MemberCardInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicApplyResponse
import com.telmezo.android.renvolix.liveroom.data.RoomPopularityRewardData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.luckilyreel.data.bean.GameDefaultReceiverUserResp
import com.telmezo.android.renvolix.luckilyreel.data.bean.GameDefaultReceiverUsersResp
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRooms
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds this interface at runtime. Methods returning Observable need an RxJava 2 call
 * adapter, and suspend methods must be called from a coroutine. Both styles wrap the result in
 * Response, so a non-2xx status arrives as a value to check with isSuccessful, not as an error.
 * Only transport or body-parsing failures surface as onError or as a thrown exception. Each
 * subscription to a returned Observable sends a new request.
 */
interface HttpApi {

    // 大厅（Lounge）与直播间相关接口

    @GET("/x/lounge/newfriendfeed")
    fun getFriendRooms(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<RoomFeedDataRooms>>>

    /**
     * This path has no leading slash, so it is resolved under the base URL's own path. The
     * "/x/..." paths are resolved from the host root instead. Whenever the base URL has a path
     * segment, the two styles reach different URLs, so keep the slash style when editing a path. A
     * null sourceId or isFirstOpen leaves that query parameter out.
     */
    @GET("x/play/game/default_receiver")
    suspend fun getGameDefaultReceiver(
        @Query("game_name") gameName: String,
        @Query("source_type") sourceType: String,//event；lounge
        @Query("source_id") sourceId: String?,
        @Query("is_first_open") isFirstOpen: Int?
    ): Response<HttpResponse<GameDefaultReceiverUserResp>>

    /**
     * A null sourceId drops source_id from the query.
     */
    @GET("/x/game/entry")
    fun getGameEntry(
        @Query("game_source") gameSource: String, // 游戏来源 直播间：room；游戏启动证件：entance
        @Query("source_id") sourceId: String? // 直播间房间号或者free室友室id
    ): Observable<Response<HttpResponse<GameEntryData>>>

    @POST("x/play/game/anonymous_mode")
    suspend fun getGameHeadlineAnonymousMode(@Body body: GameHideRequestBean): Response<HttpResponse<GameHideResponseBean>>
    /**
     * Shares its response type with getGameHeadlineGlobal. This call sends a request bean, while
     * the global one takes no input at all.
     */
    @POST("x/play/game/headline/game")
    suspend fun getGameHeadlineGame(@Body body: GameHeadLineGameRequestBean): Response<HttpResponse<GameHeadLineResponseBean>>

    /**
     * This is a POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("x/play/game/headline/global")
    suspend fun getGameHeadlineGlobal(): Response<HttpResponse<GameHeadLineResponseBean>>

    /**
     * Takes the same query set as getGameDefaultReceiver, but the response is the multi-receiver
     * type GameDefaultReceiverUsersResp.
     */
    @GET("x/play/game/get_receivers")
    suspend fun getGameReceivers(
        @Query("game_name") gameName: String,
        @Query("source_type") sourceType: String,//event；lounge
        @Query("source_id") sourceId: String?,
        @Query("is_first_open") isFirstOpen: Int?
    ): Response<HttpResponse<GameDefaultReceiverUsersResp>>

    /**
     * 获取下一局游戏
     *
     * @param gameType Int
     * @param newRecPlayer Int
     * @return Observable<Response<HttpResponse<NortaVikInfo>>>
     */
    @GET("/x/game/next")
    fun getGameSudNext(
        @Query("game_type") gameType: Int,
        @Query("new_rec_player") newRecPlayer: Int
    ): Observable<Response<HttpResponse<NortaVikInfo>>>

    @GET("/x/avatar_3d/icon_status")
    suspend fun getGiftMallEnterStatus(): Response<HttpResponse<AvatarGiftMallEnterStatusBean>>

    /**
     * year and month select the period, and page_size together with msgid pages within it. The
     * parameters are identical to getGiftSendHistory.
     */
    @GET("/x/wallet/gift/receive_history")
    suspend fun getGiftReceiveHistory(
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("page_size") pageSize: Int,
        @Query("msgid") msgId: Long,
        @Query("source") source: Int
    ): Response<HttpResponse<GiftHistoryResponse>>

    /**
     * Mirror of getGiftReceiveHistory, with the same query set and response type.
     */
    @GET("/x/wallet/gift/send_history")
    suspend fun getGiftSendHistory(
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("page_size") pageSize: Int,
        @Query("msgid") msgId: Long,
        @Query("source") source: Int
    ): Response<HttpResponse<GiftHistoryResponse>>
    /**
     * Google首使监测接口
     * @param launchTime Int
     * @param tms Long
     * @param campaign String
     * @return Observable<Response<HttpResponse<GoogleAFResult>>>
     */
    @GET("/x/google/af/jump")
    fun getGoogleAFJUMP(
        @Query("launch_times") launchTime: Int?,
        @Query("timestamp") tms: Long?,
        @Query("campaign") campaign: String?
    ): Observable<Response<HttpResponse<GoogleAFResult>>>

    /**
     * A null lat leaves the lat parameter out of the request.
     */
    @GET("/x/google/ad_ddl/callback")
    fun getGoogleDDL(@Query("lat") lat: String?): Observable<Response<HttpResponse<GoogleDDL>>>

    /**
     * This path is relative to the base URL's path. A null songId omits song_id.
     */
    @GET("x/guide/lucky_turn")
    suspend fun getGuideLuckyTurn(@Query("song_id") songId: Long?): Response<HttpResponse<LuckyTurnBean>>

    /**
     * This path is relative, so it is resolved under the base URL's path.
     */
    @GET("x/guide/recharge")
    fun getGuideRecharge(@Query("refer") refer: String): Observable<Response<HttpResponse<BillingPromotionRechargeGuideBean>>>

    /**
     *判断首充奖励可领取
     */
    @GET("x/guide/recharge_prize")
    suspend fun getGuideRechargePrize(): Response<HttpResponse<FirstChargePrize>>

    /**
     * Fetches whatever URL is given in path, either absolute or relative to the base URL. It
     * returns the raw JSON object without the HttpResponse envelope. Every entry of extraParams
     * becomes a query parameter. Retrofit rejects a null key or value in headers or extraParams.
     */
    @GET
    fun getH5(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap extraParams: Map<String, String>
    ): Observable<Response<JsonObject>>

    /**
     * 设置为高光
     * @param recordId String
     * @param score Float
     * @return Observable<Response<HttpResponse<HqResponse>>>
     */
    @GET("/x/mv/high_quality")
    fun getHighQuality(
        @Query("record_id") recordId: String,
        @Query("cumulate_score_rate") score: Float
    ): Observable<Response<HttpResponse<HqResponse>>>

    @GET("/x/user/historyAlbum")
    fun getHistoryAlbum(@Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<SettingAlbumItem>>>

    @GET("/x/search/hotwords")
    fun getHotSearchV2(): Observable<Response<HttpResponse<HotSearchResponseV2>>>

    /**
     * This path starts with /xevent rather than /x. Being root-relative, it ignores any path on
     * the base URL.
     */
    @GET("/xevent/user/emoticons")
    fun getInputKeyboard1(
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<InputKeyboardFrames>>>


    /**
     * This is a POST with an empty body, and nothing in the request narrows the result.
     */
    @POST("/x/interest/feed")
    fun getInterestFeed(): Observable<Response<HttpResponse<UserInterestsResponse>>>

    /**
     * A null cursor leaves the cursor parameter out of the query.
     */
    @GET("/x/mv/feed/vocal")
    fun getJoinChorusFeed(@Query("cursor") cursor: Long?)
            : Observable<Response<HttpResponse<CommonFeedResponse>>>

    /**
     * A null roomId leaves room_id out of the request. roomType and avatarOrigin are always sent.
     */
    @GET("/x/user/room/bg")
    suspend fun getKtvOrLiveBg(
        @Query("room_id") roomId: String?,
        @Query("room_type") roomType: Int,
        @Query("avatar_origin") avatarOrigin: Int
    ): Response<HttpResponse<RoomBackgroundResponse>>

    /**
     * 麦上用户列表，展示分为观点、帮唱、演唱
     * @param tab String  tab：(观点)point (帮唱)boycott (演唱)lounge
     * @return Observable<Response<HttpResponse<KtvUserListResponse>>>
     */
    @GET("/x/lg_play/user_list")
    fun getKtvUserList(
        @Query("tab") tab: String,
        @Query("room_id") roomId: String,
        @Query("lid") lid: Long?,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int,
        @Query("partition") partition: Int
    )
            : Observable<Response<HttpResponse<KtvUserListResponse>>>

    @GET("/x/common/latest_version")
    fun getLatestVersion(): Observable<Response<HttpResponse<LatestVersion>>>

    /**
     * scene is always sent, while dt_source is left out when source is null.
     */
    @GET("/x/common/popup/list")
    fun getLaunchCommonPopupList(
        @Query("scene") scene: String,
        @Query("dt_source") source: String?
    ): Observable<Response<HttpResponse<CommonPopupList>>>

    /**
     * 领取情书
     *
     * @return Observable<Response<HttpResponse<WhiteValentineMessage>>>
     */
    @GET("/api/event/white_valentine/obtain")
    fun getLetter(): Observable<Response<HttpResponse<WhiteValentineMessage>>>

    /**
     * 领取等级钻石
     *
     * @return Observable<Response<HttpResponse<Any>>>
     */
    @POST("/x/wallet/reward")
    fun getLevelDiamond(): Observable<Response<HttpResponse<Any>>>

    @GET("/x/like/list")
    fun getLikeList(
        @Query("cursor") cursor: Long,
        @Query("count") count: Int,
        @Query("type") type: Int
    ): Observable<Response<HttpResponse<LikeMessageListResponse>>>

    /**
     * This path is relative, so it is resolved under the base URL's path.
     */
    @GET("x/mv/draft/share_count")
    fun getLimitShareCount(): Observable<Response<HttpResponse<LimitShareCount>>>

    @GET("/x/live/anchor_room")
    fun getLiveAnchorRoom(): Observable<Response<HttpResponse<HttpLiveInfo>>>

    @GET("/x/live/entrance")
    fun getLiveEntrance(): Observable<Response<HttpResponse<LiveEntranceResponse>>>

    /**
     * rec_ab_flag goes out as the text true or false. cursor is the only optional parameter and is
     * dropped when null. page_index, rec_index and the other values are always sent.
     */
    @GET("/x/live/rec_feed/mix")
    fun getLiveRecFeedMix(
        @Query("page_index") pageIndex: Int,
        @Query("tab") tab: String,
        @Query("rec_index") recIndex: Int,
        @Query("ab_group_cons") abGroupCons: String,
        @Query("rec_ab_flag") rec_ab_flag: Boolean,
        @Query("lounge_display_feed") loungeDisplayFeed: Int,
        @Query("cursor") cursor: Long?
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    /**
     * Only to, page_index and lounge_display_feed are always sent. relatedName and site are
     * dropped from the query when null.
     */
    @GET("/x/live/rec_feed/next")
    fun getLiveRecFeedNext(
        @Query("to") to: String,
        @Query("page_index") pageIndex: Int,
        @Query("related_name") relatedName: String?,
        @Query("site") site: String?,
        @Query("lounge_display_feed") loungeDisplayFeed: Int
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    @GET("/x/lounge/custom_cover/history")
    suspend fun getLiveRoomCustomTagHistory(): Response<HttpResponse<CustomTagHistoryResponse>>

    @GET("/x/live/rec_feed/attach")
    fun getLiveRoomGuideRoom(
        @Query("tp") tp: String,
        @Query("with_avatar") withAvatar: String
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    /**
     * With a null room_id, the request carries no room_id parameter at all.
     */
    @GET("/x/live/user_list")
    fun getLiveUserList(
        @Query("room_id") room_id: String?
    ): Observable<Response<HttpResponse<UserList>>>

    @GET("/x/live/userstatus")
    fun getLiveUserStatus(
        @Query("room_id") roomId: String,
        @Query("t_uid") tUid: String
    ): Observable<Response<HttpResponse<LiveUser>>>

    /**
     * A null id omits the id parameter.
     */
    @GET("/x/live/video_clip_status")
    fun getLiveVideoClipStatus(
        @Query("id") id: String?
    ): Observable<Response<HttpResponse<VideoClipStatus>>>

    /**
     * Same parameters and response type as getLoungeHistoryFeed, but on a root-relative path.
     */
    @GET("/x/live/live_history")
    fun getLiveViewHistory(
        @Query("is_active") isActive: Int,
        @Query("page_index") pageIndex: Int
    ): Observable<Response<HttpResponse<LiveVisitHistoryData>>>

    /**
     * The trailing slash is part of the path and is sent as written. deviceId always goes out,
     * while uid is dropped when null.
     */
    @GET("/service/app_log/config/")
    fun getLogConfig(
        @Query("unique_device_id") deviceId: String,
        @Query("uid") uid: String?
    ): Observable<Response<HttpResponse<LogConfig>>>

    /**
     * 获取同一设备登陆过的Tap账号列表
     */
    @GET("/x/user/login/history")
    fun getLoginHistory(
        @Query("platform") platform: Int?,
        @Query("platform_uid") platformUid: String?,
        @Query("secret") secret: String?
    ): Observable<Response<HttpResponse<LoginHistoryBean>>>

    /**
     * The whole request URL comes from path. The reply is parsed into the HttpResponse envelope
     * with an untyped payload.
     */
    @GET
    fun getLoginTranscode(
        @Url path: String?
    ): Observable<Response<HttpResponse<Any>>>

    @GET("/x/lg_play/userstatus")
    fun getLoungeDetailUserStatus(@Query("t_uid") tUid: String): Observable<Response<HttpResponse<LiveUser>>>

    @GET("/x/lounge/diamond/list")
    fun getLoungeDiamondList(@Query("room_id") roomId: String,
                             @Query("cursor")cursor: Int,)
        : Observable<Response<HttpResponse<DiamondList>>>


    /**
     * 获取进入直播间时设置
     */
    @GET("/x/user/enter_loungeroom_prefer_list")
    fun getLoungeEnterRoomSetting(): Observable<Response<HttpResponse<LoungeEnterSettingBean>>>

    /**
     * This path is relative to the base URL's path. getLiveViewHistory shares its parameters and
     * response type but is root-relative.
     */
    @GET("x/live/mix_history")
    fun getLoungeHistoryFeed(
        @Query("is_active") isActive: Int,
        @Query("page_index") pageIndex: Int
    ): Observable<Response<HttpResponse<LiveVisitHistoryData>>>

    @GET("/x/lounge/hot_family_room")
    fun getLoungeHotFamilyRoom(
        @Query("page_index") pageIndex: Int): Observable<Response<HttpResponse<FamilyRoomList>>>

    /**
     * 大厅等级升级弹框信息
     */
    @GET("x/lounge/first_up")
    fun getLoungeLevelUpgradePopInfo(): Observable<Response<HttpResponse<LoungeUpgradePopData>>>

    /**
     * 进入包厢小狗的入口状态
     *
     * @param ownerUid 包厢ID
     */
    @GET("/x/lg_play/pet/entrance")
    suspend fun getLoungePetEntrance(
        @Query("owner_uid") ownerUid: String
    ): Response<HttpResponse<KtvPetEntranceBean>>

    /**
     * 进入包厢获取宝箱
     *
     * @param room_id 包厢ID
     * @param t_uid 用户id
     * @param level 宝箱等级
     * @return Observable<Response<HttpResponse<RoomPopularityRewardData>>>
     */
    @GET("/x/events/day/hot_reward/receive")
    fun getLoungeRewardHot(@Query("t_uid") t_uid: String,
                           @Query("room_id") room_id: String,
                           @Query("level") level: Int): Observable<Response<HttpResponse<RoomPopularityRewardData>>>

    //大厅： Lounge拼麦
    @GET("/x/lounge/chat_mic_apply")
    suspend fun getLoungeRoomChatMicApplyResult(
        @Query("room_id") roomId: String,
        @Query("cursor") cursor:Long
    ): Response<HttpResponse<RoomChatMicApplyResponse>>

    //大厅： Lounge匹配假流视频加载
    @GET("/x/lounge/room_match/match_result")
    suspend fun getLoungeRoomMatchResult(
        @Query("lounge_display_feed") loungeDisplayFeed: Int
    ): Response<HttpResponse<RoomMatchResultResponse>>

    //大厅： Lounge匹配假流视频加载
    @GET("/x/lounge/social_match")
    suspend fun getLoungeRoomMatchSocialResult(): Response<HttpResponse<RoomMatchResultResponse>>

    //大厅： Lounge麦上用户信息
    @GET("/x/lounge/userstatus")
    suspend fun getLoungeUserStatusSuspend(
        @Query("room_id") roomId: String,
        @Query("t_uid") tUid: String,
        @Query("lid") lid: Long,
        @Query("t_family_id")tFamilyId: Long?
    ): Response<HttpResponse<RoomUser>>

    /**
     * 送礼物-我的幸运卷轴 总运气值
     */
    @GET("/x/play/lucky_scrolls/total")
    suspend fun getLuckyScrollsTotal(
    ): Response<HttpResponse<GiftLuckyScrollsResponse>>

    /**
     * 送礼物-我的幸运卷轴 运气值明细
     * @param page Int 卷轴明细分页，从1开始
     */
    @GET("/x/play/lucky_scrolls/my")
    suspend fun getLuckyScrollsMine(
        @Query("page") page:Int
    ): Response<HttpResponse<GiftLuckyScrollsResponse>>

    /**
     * 送礼物-幸运卷轴 v2
     * 弹窗: 幸运卷轴赠送对象及气泡tab页
     * @param page Int
     */
    @GET("/x/play/lucky_scrolls_v2/my")
    fun getLuckyScrollsV2Mine(
        @Query("page") page:Int
    ): Observable<Response<HttpResponse<LuckyScrollMineBean>>>

    /**
     * 同步关联家族
     */
    @GET("/x/mv/sync_family_list")
    fun getMVBindFamilyList(
        @Query("mv_id") mvId: Long?,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<FamilyListData>>>

    /**
     * MV可见性接口
     * @return Observable<Response<HttpResponse<MvVisibleData>>>
     */
    @GET("/x/mv/visible")
    fun getMVVisible(
        @Query("mv_id") mvId: String?
    ): Observable<Response<HttpResponse<MvVisibleData>>>

    /**
     * with_song goes out as an integer, not as a boolean.
     */
    @GET("/api/song/group/manual")
    fun getManualPlaylist(
        @Query("page_index") index: Int,
        @Query("with_song")withSong: Int,
    ): Observable<Response<HttpResponse<PlaylistResponse>>>

    /**
     * This path is relative, so it is resolved under the base URL's path.
     */
    @GET("x/match/switch")
    fun getMatchSwitch(): Observable<Response<HttpResponse<MatchSetSwitchBean>>>

    //历史战绩
    @GET("/x/medal/list")
    fun getMedalList(@Query("t_uid")
                     t_uid: String?,
                     @Query("cursor")
                     cursor: Long?,
                     @Query("page_size")
                     pageSize: Int): Observable<Response<HttpResponse<HitRecordResp>>>

    @GET("/x/wallet/gift/member_card_info")
    suspend fun getMemberCardGiftInfo():Response<HttpResponse<MemberCardInfo>>

    @GET("/x/wallet/gift/member_card_detail")
    suspend fun getMemberCardGiftSendDetail(
        @Query("tx_id") txId: String,
    ): Response<HttpResponse<MemberCardDetail>>
    /**
     * A null uid sends no uid parameter.
     */
    @GET("/x/member/info")
    fun getMemberInfo(@Query("uid") uid: String?): Observable<Response<HttpResponse<MemberBean>>>

    @GET("/x/member/member_level_rewards")
    fun getMemberRewardsIntro(): Observable<Response<HttpResponse<MemberRewardsIntro>>>

    @GET("/x/member/intro/config")
    fun getMemberSaleConfig(@Query("uid") uid: String): Observable<Response<HttpResponse<MemberSaleConfig>>>

    @GET("/x/member/share/invitation")
    fun getMemberShareInvitation(): Observable<Response<HttpResponse<ShareInvitationBean>>>

    /**
     * act is dropped when null, while abGroupCons is always sent.
     */
    @GET("/x/member/subscriptions")
    fun getMemberSubscriptions(
        @Query("act") act: String?,
        @Query("ab_group_cons") abGroupCons: String,
    ): Observable<Response<HttpResponse<BillingSubscriptionBean>>>
    /**
     * 开通月度KTV会员-带优惠券或金币
     * @return Observable<Response<HttpResponse<Any>>>
     */
    @POST("/x/wallet/consumable/exchange")
    fun getMemberSubscriptionsWithCoin(@Body request: CoinSubscriptionRequest): Observable<Response<HttpResponse<Any>>>

    @GET("/api/message/list")
    fun getMessageList(
        @Query("msg_type") msgType: String,
        @Query("msg_id") msgId: Long,
        @Query("count") count: Int
    ): Observable<Response<HttpResponse<MessageListResponse>>>

    /**
     * Same parameters and response type as getMessageList; only the path differs.
     */
    @GET("/api/message/list/v2")
    fun getMessageListV2(
            @Query("msg_type") msgType: String,
            @Query("msg_id") msgId: Long,
            @Query("count") count: Int
    ): Observable<Response<HttpResponse<MessageListResponse>>>

}
