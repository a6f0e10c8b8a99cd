/*
 * Declares the GET requests this client sends, as one Retrofit interface whose implementation
 * Retrofit generates from the annotations. Every result is wrapped first in HttpResponse and then
 * in Retrofit's Response, so callers see both the HTTP status and the decoded envelope. Two
 * calling styles are mixed: most methods return an RxJava 2 Observable that emits when subscribed,
 * and the suspend methods return the Response directly from a coroutine. Methods share no state
 * and may be called in any order; each builds its URL only from its own arguments and the base URL
 * of the Retrofit instance that creates it.
 */
package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.avatar.bean.AvatarActionsResp
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesChipDetailBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoResourceBean
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.bean.AvatarResources
import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import com.telmezo.android.renvolix.avatar.chip.AvatarChipInfo
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarResponse
import com.telmezo.android.renvolix.data.bean.ActiveUsers
import com.telmezo.android.renvolix.data.bean.ArtistSimpleInfo
import com.telmezo.android.renvolix.data.bean.ArtistSummary
import com.telmezo.android.renvolix.data.bean.ArtistTaggedListResponse
import com.telmezo.android.renvolix.data.bean.AutoTrackIncludeFilter
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.data.bean.AvatarAlbumData
import com.telmezo.android.renvolix.data.bean.BigPicPushConfig
import com.telmezo.android.renvolix.data.bean.BootSplashResp
import com.telmezo.android.renvolix.data.bean.CallWallDetailResp
import com.telmezo.android.renvolix.data.bean.CallWallSummaryResp
import com.telmezo.android.renvolix.data.bean.ChatRewardPopResponse
import com.telmezo.android.renvolix.data.bean.ChatSwitchBean
import com.telmezo.android.renvolix.data.bean.Chorus
import com.telmezo.android.renvolix.data.bean.ChristmasTreasureBoxInfo
import com.telmezo.android.renvolix.data.bean.ClassificationData
import com.telmezo.android.renvolix.data.bean.ClientConfig
import com.telmezo.android.renvolix.data.bean.CoinTabs
import com.telmezo.android.renvolix.data.bean.CommentsResponse
import com.telmezo.android.renvolix.data.bean.CommonCountResponse
import com.telmezo.android.renvolix.data.bean.ConversationListResp
import com.telmezo.android.renvolix.data.bean.ConversationNewFriendResp
import com.telmezo.android.renvolix.data.bean.ConversationResp
import com.telmezo.android.renvolix.data.bean.CustomTagFontInfoResponse
import com.telmezo.android.renvolix.data.bean.DanmakuList
import com.telmezo.android.renvolix.data.bean.DanmakuSwitch
import com.telmezo.android.renvolix.data.bean.DeviceMessage
import com.telmezo.android.renvolix.data.bean.DeviceServerCommonPropConfig
import com.telmezo.android.renvolix.data.bean.DynamicActivityBean
import com.telmezo.android.renvolix.data.bean.DynamicActivityListBean
import com.telmezo.android.renvolix.data.bean.DynamicLoungeBean
import com.telmezo.android.renvolix.data.bean.DynamicRankSimpleBean
import com.telmezo.android.renvolix.data.bean.DynamicSettingBean
import com.telmezo.android.renvolix.data.bean.DynamicSingerBean
import com.telmezo.android.renvolix.data.bean.DynamicSongBean
import com.telmezo.android.renvolix.data.bean.EditGreetingData
import com.telmezo.android.renvolix.data.bean.ExperimentQuota
import com.telmezo.android.renvolix.data.bean.FeedData
import com.telmezo.android.renvolix.data.bean.FeedbackPopResponse
import com.telmezo.android.renvolix.data.bean.FocusUserData
import com.telmezo.android.renvolix.data.bean.FollowResponse
import com.telmezo.android.renvolix.data.bean.GetBlackListResp
import com.telmezo.android.renvolix.data.bean.GreetingData
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.KtvBoxInfoBean2
import com.telmezo.android.renvolix.data.bean.LivePopupList
import com.telmezo.android.renvolix.data.bean.MVExposeInfoBean
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.data.bean.MvFavoriteList
import com.telmezo.android.renvolix.data.bean.PopupData
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.SessionUserBean
import com.telmezo.android.renvolix.data.bean.SettingAlbumData
import com.telmezo.android.renvolix.data.bean.TicketDetailInfo
import com.telmezo.android.renvolix.data.bean.VoiceGreetBubbles
import com.telmezo.android.renvolix.live.data.BottleRankResponse
import com.telmezo.android.renvolix.live.data.BottleResponse
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationWordBean
import com.telmezo.android.renvolix.paid_remain.data.bean.PaidRemainData
import com.telmezo.android.renvolix.section.me.pushsetting.FamilyPushSwitchesResponse
import com.telmezo.android.renvolix.section.medal.MedalListOwnedResponse
import com.telmezo.android.renvolix.video.beauty.BeautySdkConfig

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

// Retrofit endpoint declarations.
interface HttpApi {
    /**
     * uid is a non-null String, so every request carries it. With Retrofit's RxJava 2 adapter, an
     * Observable of Response emits a non-2xx status as an ordinary Response rather than as an
     * error, so callers must check isSuccessful and the HttpResponse body themselves.
     */
    @GET("/x/common/session")
    fun getCurrentUserWithSession(
        @Query("uid") uid: String
    ): Observable<Response<HttpResponse<SessionUserBean>>>

    /**
     * Takes no query parameters, so nothing in this declaration tells the server whose albums to
     * return.
     */
    @GET("/api/user/albums")
    fun getAlbums(): Observable<Response<HttpResponse<SettingAlbumData>>>

    /**
     * Each map entry becomes its own query parameter. The non-null Map<String, String> type keeps
     * null keys and values out, which Retrofit's QueryMap would otherwise reject.
     */
    @GET("/api/common/boot_splash")
    fun getBootSplash(
        @QueryMap params: Map<String, String>
    ): Observable<Response<HttpResponse<BootSplashResp>>>


    @GET("/x/common/popup/list")
    fun getCommonPopupList(
        @Query("scene") scene: String
    ): Observable<Response<HttpResponse<LivePopupList>>>

    @GET("/api/comment/list")
    fun getCommentList(
        @Query("cursor") cursor: Long = 0,
        @Query("source_id") sourceId: String?,
        @Query("comment_id") commentId: Long?,
        @Query("local_count") localCount: Int?,
        @Query("comment_type") commentType: Int?
    ): Observable<Response<HttpResponse<CommentsResponse>>>


    /**
     * page_index and t_uid are always sent, while lid and role are sent only when non-null. The
     * same endpoint therefore serves both an unfiltered list and one narrowed by those two values.
     * The Kotlin name loungeId is sent as lid.
     */
    @GET("/api/user/relationship/followers")
    fun getFollowers(
        @Query("page_index") page: Int,
        @Query("t_uid") uid: String,
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?
    ): Observable<Response<HttpResponse<FollowResponse>>>

    /**
     * Same paging shape as getFollowers plus an optional refer. Both return FollowResponse, so one
     * parser can handle either list.
     */
    @GET("/api/user/relationship/followings")
    fun getFollowingUsers(
        @Query("page_index") page: Int,
        @Query("t_uid") uid: String,
        @Query("refer") refer: String?,
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?
    ): Observable<Response<HttpResponse<FollowResponse>>>

    /**
     * A null source leaves the parameter out entirely instead of sending an empty value.
     */
    @GET("/x/feed/rec_user")
    fun getFeedRecUser(
        @Query("source") source: String?
    ): Observable<Response<HttpResponse<FocusUserData>>>

    @GET("/api/song/artist/summary")
    fun getArtistSummary(): Observable<Response<HttpResponse<ArtistSummary>>>

    /**
     * Pages by page_index, whereas getFeedStar and getFeedRec page by cursor. All three still
     * return RecommendData.
     */
    @GET("/x/feed/artist")
    fun getArtistCircle(
        @Query("artist_id") artistId: Long,
        @Query("page_index") pageIndex: Int,
    ): Observable<Response<HttpResponse<RecommendData>>>

    @GET("/x/artist/simple_info")
    fun getArtistSimpleInfo(@Query("artist_id") artistId: Long): Observable<Response<HttpResponse<ArtistSimpleInfo>>>

    @GET("/x/feed")
    fun getFeedTab(): Observable<Response<HttpResponse<FeedData>>>

    @GET("/x/common/count")
    fun getCommonCount(): Observable<Response<HttpResponse<CommonCountResponse>>>

    /**
     * The Int category is sent as its decimal string under category_id.
     */
    @GET("/api/song/artist/category")
    fun getArtistInCategory(@Query("category_id") category: Int): Observable<Response<HttpResponse<ArtistTaggedListResponse>>>


    @GET("/x/common/quota/get")
    fun getCommonQuota(): Observable<Response<HttpResponse<ExperimentQuota>>>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. Paths
     * starting with '/' resolve from the host root instead. The two forms differ only when the
     * base URL has a path segment, and the same holds for every slash-less path in this interface.
     */
    @GET("x/lounge/summary/active_users")
    fun getActiveUsers(@Query("room_id") roomID: String): Observable<Response<HttpResponse<ActiveUsers>>>


    /**
     * Takes the same arguments and returns Chorus, just like getChorusMvListNew. A caller can
     * switch between the two paths without changing how it parses results.
     */
    @GET("/x/mv/finish_list")
    fun getChorusMvList(@Query("cursor") cursor: Long, @Query("mv_id") mvId: String): Observable<Response<HttpResponse<Chorus>>>

    @GET("/x/mv/finish_list_new")
    fun getChorusMvListNew(@Query("cursor") cursor: Long, @Query("mv_id") mvId: String): Observable<Response<HttpResponse<Chorus>>>

    /**
     * cursor is a required Long here, so the first request must pass an explicit value.
     */
    @GET("/x/danmaku/list")
    fun getDanmakuList(@Query("mv_id") mv_id: String, @Query("cursor") cursor: Long): Observable<Response<HttpResponse<DanmakuList>>>

    /**
     * Unlike getDanmakuList, cursor is a nullable String. Passing null leaves cursor out of the
     * URL rather than sending 0, and danmaku_id is likewise omitted when null.
     */
    @GET("/x/danmaku/list/manage")
    fun getDanmakuListManage(
        @Query("mv_id") mv_id: String,
        @Query("cursor") cursor: String?,
        @Query("danmaku_id") danmakuId: String?
    ): Observable<Response<HttpResponse<DanmakuList>>>

    @GET("/x/danmaku/switch")
    fun getDanmakuSwitch(): Observable<Response<HttpResponse<DanmakuSwitch>>>

    @GET("/x/device_message/detail")
    fun getDeviceMessageDetail(): Observable<Response<HttpResponse<DeviceMessage>>>

    @GET("/x/mv/feed/classification")
    fun getClassificationFeed(
        @Query("cursor") cursor: Long,
        @Query("classify_id") classifyId: Int?
    ): Observable<Response<HttpResponse<ClassificationData>>>

    /**
     * As a suspend function this returns the Response directly. HTTP error statuses come back as
     * an unsuccessful Response, while network and conversion failures are thrown from the call, so
     * callers need try/catch rather than an onError handler.
     */
    @GET("/x/play/bottle")
    suspend fun getBottle(
        @Query("target_owner_id") target_id: String?,
        @Query("bottle_type") bottle_type: Int
    ): Response<HttpResponse<BottleResponse>>

    /**
     * bottle_id is omitted when null, but cursor is a required Int and is always sent.
     */
    @GET("/x/play/bottle/rank")
    suspend fun getBottleRank(
        @Query("bottle_id") bottle_id: Long?,
        @Query("cursor") cursor: Int
    ): Response<HttpResponse<BottleRankResponse>>

    /**
     * The Kotlin parameter id is sent under the query name mv_id.
     */
    @GET("/x/book_video/video_info")
    fun getBookMvInfo(@Query("mv_id") id: String): Observable<Response<HttpResponse<MVResponse>>>

    @GET("/x/config/track")
    fun getConfigTrack(): Observable<Response<HttpResponse<AutoTrackIncludeFilter>>>

    /**
     * pageIndex is a Long, unlike the Int page_index used by the follower lists. The path is
     * relative to the base URL's path.
     */
    @GET("x/common/blacklist/list")
    fun getBlacklist(
        @Query("page_index") pageIndex: Long,
    ): Observable<Response<HttpResponse<GetBlackListResp>>>

    /**
     * cursor is always sent; local_count appears only when non-null.
     */
    @GET("/x/feed/star")
    fun getFeedStar(
        @Query("cursor") cursor: Long,
        @Query("local_count") localCount: Int?

    ): Observable<Response<HttpResponse<RecommendData>>>

    /**
     * All three parameters are required, so paging size is chosen by the caller on every request
     * rather than by a default.
     */
    @GET("/x/medal/collected")
    fun getCollectedMedal(
        @Query("t_uid") tUid: String,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Long
    ): Observable<Response<HttpResponse<MedalListOwnedResponse>>>

    @GET("/x/user/audio/pendants")
    fun getAudioPendants(): Observable<Response<HttpResponse<VoiceGreetBubbles>>>

    /**
     * Takes no arguments, so repeated calls send identical requests.
     */
    @GET("/x/play/aigc/inspirations/random")
    suspend fun getAIGCInspirationsRandom(
    ): Response<HttpResponse<AiGiftInspirationWordBean>>

    /**
     * A null cursor omits the parameter, which is how a call with no position is expressed.
     */
    @GET("x/chat_reward/conversation/list")
    fun getChatRewardConversationList(
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<ConversationListResp>>>

    @GET("x/chat_reward/candidate_list")
    fun getChatRewardCandidateList(
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<GreetingData>>>

    @GET("x/chat_reward/get_greet_word")
    fun getChatRewardGetTGreetWord(): Observable<Response<HttpResponse<EditGreetingData>>>

    /**
     * isFirst is an Int, not a Boolean, so the caller passes the numeric value the server expects.
     */
    @GET("x/chat/conversation/new_friend")
    fun getChatConversationNewFriend(
        @Query("is_first") isFirst: Int,
    ): Observable<Response<HttpResponse<ConversationNewFriendResp>>>

    @GET
    fun getCommonProp(
        @Url url: String//动态链接
    ): Observable<Response<HttpResponse<DeviceServerCommonPropConfig>>>

    /**
     * isFirst and isPage are always sent as Ints; cursor is dropped when null. The result type
     * matches getChatRewardConversationList, so both lists can share one parser.
     */
    @GET("x/chat/conversation/list")
    fun getChatConversationList(
        @Query("is_first") isFirst: Int,
        @Query("is_page") isPage: Int,
        @Query("cursor") cursor: String?
    ): Observable<Response<HttpResponse<ConversationListResp>>>

    /**
     * scene is an Int here, whereas getCommonPopupList sends scene as a String.
     */
    @GET("x/chat_reward/pop")
    suspend fun getChatRewardPop(
        @Query("scene") scene: Int,
    ): Response<HttpResponse<ChatRewardPopResponse>>

    /**
     * cursor is a non-null Long, so there is no way to omit it; callers must supply a starting
     * value.
     */
    @GET("x/chat/conversation")
    fun getChatConversation(
        @Query("cid") cid: String,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<ConversationResp>>>

    @GET("/x/gift/call_wall_count")
    fun getCallWallSummary(): Observable<Response<HttpResponse<CallWallSummaryResp>>>

    /**
     * dataIndex is a required String and is sent unchanged as data_index.
     */
    @GET("/x/gift/call_wall_detail")
    fun getCallWallDetail(
        @Query("data_index") dataIndex: String,
    ): Observable<Response<HttpResponse<CallWallDetailResp>>>

    @GET("x/big_pic/config")
    suspend fun getBigPicConfig(): Response<HttpResponse<BigPicPushConfig>>

    /**
     * A null mvId sends the request with no mv_id at all.
     */
    @GET("/x/mv/expose/info")
    fun getExposeInfo(@Query("mv_id") mvId: Long?): Observable<Response<HttpResponse<MVExposeInfoBean>>>

    /**
     * The Kotlin name openGiftId is sent as box_id, and all three parameters are required.
     */
    @GET("x/events/xmas/carriage/box/info")
    fun getChristmasTreasureBoxInfo(
        @Query("box_level") boxLevel: String,
        @Query("room_id") roomId: String,
        @Query("box_id") openGiftId: Long
    ): Observable<Response<HttpResponse<ChristmasTreasureBoxInfo>>>

    /**
     * lid is a required Long for this suspend call.
     */
    @GET("/x/lg_play/box/info")
    suspend fun getBoxInfo(
        @Query("lid") lid: Long
    ): Response<HttpResponse<KtvBoxInfoBean2>>

    /**
     * Seven query parameters are added in declared order. install_times and request_times are
     * always sent, while the other five are each dropped when null. For example, installTimes = 1,
     * requestTime = 1 and every other value null yields ?install_times=1&request_times=1.
     */
    @GET("/api/common/config")
    suspend fun getClientConfig(
        @Query("install_times") installTimes: Int,
        @Query("apkinstallts") apkinstallts: Long?,
        @Query("install_id") installId: String?,
        @Query("install_version") installVersion: String?,
        @Query("update_time") updateTime: Long?,
        @Query("request_times") requestTime: Int,
        @Query("launch_times") launchTime: Int?,
    ): Response<HttpResponse<ClientConfig>>

    @GET("/api/common/popup")
    fun getClientPopup(): Observable<Response<HttpResponse<PopupData>>>

    /**
     * The four carousel endpoints from here share one shape: a required t_uid plus a nullable Long
     * cursor that is omitted when null. Each returns its own bean type.
     */
    @GET("/x/user/carousel/lounges")
    fun getDynamicLounges(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicLoungeBean>>>

    @GET("/x/user/carousel/songs")
    fun getDynamicSongs(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicSongBean>>>

    @GET("/x/user/carousel/singers")
    fun getDynamicSingers(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicSingerBean>>>

    @GET("/x/user/carousel/activities")
    fun getDynamicActivities(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicActivityBean>>>

    @GET("/x/user/dynamic_settings")
    fun getDynamicSettings(): Observable<Response<HttpResponse<DynamicSettingBean>>>

    /**
     * Two avatar action lists exist. This suspend one under x/chat returns ChatAvatarResponse,
     * while getAvatarActions uses the Rx style under /x/lounge and returns AvatarActionsResp.
     */
    @GET("x/chat/avatar_action_list")
    suspend fun getChatAvatarActionList(): Response<HttpResponse<ChatAvatarResponse>>

    @GET("/x/lounge/avatar_action_list")
    fun getAvatarActions(): Observable<Response<HttpResponse<AvatarActionsResp>>>

    /**
     * The user is sent as query_uid here, not the t_uid used by the carousel endpoints.
     */
    @GET("/x/feed/activity/list")
    fun getDynamicActivityList(
        @Query("query_uid") uid: String,
        @Query("cursor") cursor: Long?,
    ): Observable<Response<HttpResponse<DynamicActivityListBean>>>

    /**
     * query_uid is required and is the only parameter.
     */
    @GET("/x/events/rank/simple")
    fun getEventRankSimple(@Query("query_uid") uid: String): Observable<Response<HttpResponse<DynamicRankSimpleBean>>>

    @GET("x/chat/switch")
    fun getChatSwitch(): Observable<Response<HttpResponse<ChatSwitchBean>>>

    // 视频美颜

    @GET("/x/mv/edit_config")
    fun getBeautyConfig(): Observable<Response<HttpResponse<BeautySdkConfig>>>

    /**
     * The path is relative to the base URL's path, unlike the /x/avatar_3d endpoints below, which
     * resolve from the host root.
     */
    @GET("x/avatar_3d/config")
    suspend fun getAvatarConfig(): Response<HttpResponse<AvatarResources>>

    @GET("/x/avatar_3d/init")
    fun getAvatarInitData(): Observable<Response<HttpResponse<AvatarBean>>>

    /**
     * A null source omits the parameter.
     */
    @GET("/x/avatar_3d/shop")
    suspend fun getAvatarShopData(@Query("source") source: String?): Response<HttpResponse<AvatarShopBean>>

    /**
     * tUid is nullable, so a null value sends the request with no t_uid.
     */
    @GET("/x/avatar_3d/clothing_shop")
    suspend fun getClothingShop(
        @Query("t_uid") tUid: String?,
    ): Response<HttpResponse<AvatarShopSingleBean>>

    @GET("/x/avatar_3d/fragment_exchange")
    suspend fun getChipExchangeInfo(): Response<HttpResponse<AvatarChipInfo>>

    /**
     * to_uid is required here, while getAvatarSwitch sends its toUid under the name t_uid.
     */
    @GET("/x/avatar_3d/profile")
    suspend fun getAvatarProfile(@Query("to_uid") toUid: String): Response<HttpResponse<AvatarProfile>>

    /**
     * The Kotlin name toUid is sent as t_uid.
     */
    @GET("x/avatar/switch")
    suspend fun getAvatarSwitch(
        @Query("t_uid") toUid: String,
    ): Response<HttpResponse<Avatar3dSwitch>>

    /**
     * Both parameters are required. detailType is sent as its decimal string.
     */
    @GET("/x/avatar_3d/tx_details")
    suspend fun getAvatarTXDetails(
        @Query("tx_id") txId: String,
        @Query("detail_type") detailType: Int
    ): Response<HttpResponse<AvatarClothesEggDetailBean>>

    /**
     * Both element values are required Strings and are sent as given.
     */
    @GET("/x/avatar_3d/fragment_status")
    suspend fun getAvatarClothesFragmentStatus(
        @Query("element_id") elementId: String,
        @Query("element_key") elementKey: String
    ): Response<HttpResponse<AvatarClothesChipDetailBean>>

    /**
     * All three parameters are required Strings. privKeys is a single String, so it yields exactly
     * one priv_keys parameter.
     */
    @GET("/x/avatar_3d/priv_resource")
    suspend fun getAvatarPrivResource(
        @Query("priv_keys") privKeys: String,
        @Query("position") position: String,
        @Query("to_uid") toUid: String
    ): Response<HttpResponse<AvatarPhotoResourceBean>>

    /**
     * refer is required here, unlike the optional refer in getFollowingUsers. cursor and
     * local_count are dropped when null.
     */
    @GET("/x/feed/rec")
    fun getFeedRec(
        @Query("cursor") cursor: Long?,
        @Query("local_count") localCount: Int?,
        @Query("refer") refer: String
    ): Observable<Response<HttpResponse<RecommendData>>>

    @GET("/x/lounge/custom_cover/font_info")
    suspend fun getCustomTagFontInfo(): Response<HttpResponse<CustomTagFontInfoResponse>>

    @GET("/x/avatar_3d/outer_tag")
    suspend fun getAvatarOuterTag(): Response<HttpResponse<AvatarOuterTag>>

    /**
     * The caller supplies the path, and cursor, local_count and ty_slc default to 0. For example,
     * getFeedTabContent("p", extraParams = mapOf("k" to "v")) sends
     * p?cursor=0&local_count=0&ty_slc=0&k=v. An extraParams key matching a named one adds a
     * duplicate parameter rather than replacing it.
     */
    @GET
    fun getFeedTabContent(
        @Url path: String,
        @Query("cursor") cursor: Long = 0,
        @Query("local_count") localCount: Int? = 0,
        @Query("ty_slc") tySlc: Int? = 0,
        @QueryMap extraParams: Map<String,String>
    ): Observable<Response<HttpResponse<RecommendData>>>


    /**
     * The Kotlin name ticketId is sent as tid.
     */
    @GET("/x/common/ticket/detail")
    fun getFeedbackDetail(@Query("tid") ticketId: String): Observable<Response<HttpResponse<TicketDetailInfo>>>

    @GET("/x/common/ticket/pop")
    fun getFeedbackPop(): Observable<Response<HttpResponse<FeedbackPopResponse>>>


    @GET("/x/member/tab")
    fun getCoinsTab(): Observable<Response<HttpResponse<CoinTabs>>>

    /**
     * Relative path with no parameters; the result is PaidRemainData.
     */
    @GET("x/poke_token/display")
    fun getCoinRemain(): Observable<Response<HttpResponse<PaidRemainData>>>

    /**
     * t_uid is required.
     */
    @GET("/x/user/avatarAlbum")
    fun getAvatarAlbum(@Query("t_uid") tUid: String): Observable<Response<HttpResponse<AvatarAlbumData>>>

    @GET("/x/family/switch/get")
    fun getFamilyPushSwitches(): Observable<Response<HttpResponse<FamilyPushSwitchesResponse>>>

    /**
     * cursor is a required Long, so callers must pass an explicit starting value.
     */
    @GET("/x/mv/favorite/list")
    fun getFavoriteList(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<MvFavoriteList>>>
}
