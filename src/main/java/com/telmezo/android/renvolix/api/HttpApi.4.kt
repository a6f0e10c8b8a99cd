package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.common.share.data.ShareDisableResponse
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapperList
import com.telmezo.android.renvolix.data.bean.BannerList
import com.telmezo.android.renvolix.data.bean.CallFanUsers
import com.telmezo.android.renvolix.data.bean.DeviceMessage
import com.telmezo.android.renvolix.data.bean.FollowPopupResponse
import com.telmezo.android.renvolix.data.bean.GiftListData
import com.telmezo.android.renvolix.data.bean.GiftRankResponse
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.data.bean.MessageSwitchStatus
import com.telmezo.android.renvolix.data.bean.MessageTypeResponse
import com.telmezo.android.renvolix.data.bean.MineWishBean
import com.telmezo.android.renvolix.data.bean.MomentList
import com.telmezo.android.renvolix.data.bean.MonsterBoxResponse
import com.telmezo.android.renvolix.data.bean.MvGift
import com.telmezo.android.renvolix.data.bean.MvGuidesSkillSongs
import com.telmezo.android.renvolix.data.bean.MvGuidesTrialInfoData
import com.telmezo.android.renvolix.data.bean.MvHashTagsResponse
import com.telmezo.android.renvolix.data.bean.MvRankResp
import com.telmezo.android.renvolix.data.bean.MvRecommendList
import com.telmezo.android.renvolix.data.bean.MvUgcGuideData
import com.telmezo.android.renvolix.data.bean.NewPlayHistory
import com.telmezo.android.renvolix.data.bean.NicknameBean
import com.telmezo.android.renvolix.data.bean.PetitionRankList
import com.telmezo.android.renvolix.data.bean.PlayHistory
import com.telmezo.android.renvolix.data.bean.PlaylistResponse
import com.telmezo.android.renvolix.data.bean.PokeRankListResp
import com.telmezo.android.renvolix.data.bean.PokeRankResp
import com.telmezo.android.renvolix.data.bean.PrivConfig
import com.telmezo.android.renvolix.data.bean.ProfileMomentList
import com.telmezo.android.renvolix.data.bean.RankUpInfoResp
import com.telmezo.android.renvolix.data.bean.RankingGiftListData
import com.telmezo.android.renvolix.data.bean.RecentContactsResp
import com.telmezo.android.renvolix.data.bean.RecentUserResp
import com.telmezo.android.renvolix.data.bean.RechargeGuideResponse
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.RegressRewardBody
import com.telmezo.android.renvolix.data.bean.RelationshipResponse
import com.telmezo.android.renvolix.data.bean.ReportResponse
import com.telmezo.android.renvolix.data.bean.RoomCurrentEvent
import com.telmezo.android.renvolix.data.bean.RoomName
import com.telmezo.android.renvolix.data.bean.SearchMVResponse
import com.telmezo.android.renvolix.data.bean.SearchPresetWord
import com.telmezo.android.renvolix.data.bean.SearchResponseV2
import com.telmezo.android.renvolix.data.bean.SearchSongResponseV2
import com.telmezo.android.renvolix.data.bean.SearchUserResponse
import com.telmezo.android.renvolix.data.bean.ShareMeta
import com.telmezo.android.renvolix.data.bean.ShowTipsResp
import com.telmezo.android.renvolix.data.bean.SingAvatarResourceListResponse
import com.telmezo.android.renvolix.data.bean.SingBgResourceListResponse
import com.telmezo.android.renvolix.data.bean.SingBgResourceTabResponse
import com.telmezo.android.renvolix.data.bean.SingVideoEventBean
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.data.bean.SinglePlaylist
import com.telmezo.android.renvolix.data.bean.SongDetailPopBean
import com.telmezo.android.renvolix.data.bean.SongFeedList
import com.telmezo.android.renvolix.data.bean.SongHomeEntryList
import com.telmezo.android.renvolix.data.bean.SongListResponse
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.TaskRewardLoginData
import com.telmezo.android.renvolix.data.bean.ThirdNewFriend
import com.telmezo.android.renvolix.data.bean.UDIDResponse
import com.telmezo.android.renvolix.liveroom.data.LotteryRequestBody
import com.telmezo.android.renvolix.liveroom.data.MonsterRewards
import com.telmezo.android.renvolix.liveroom.data.RoomGems
import com.telmezo.android.renvolix.pokeevent.sengoku.SengokuPageInfo
import com.telmezo.android.renvolix.pokeevent.sengoku.SengokuRecentHistoryResponse
import com.telmezo.android.renvolix.section.medal.MedalListNotOwnedResponse

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every call wraps its body in retrofit2.Response, so a non-2xx reply arrives as a normal emission
 * or return value. Only I/O or conversion failures reach onError or throw, so callers must check
 * isSuccessful and the HttpResponse payload themselves. Paths starting with "/" resolve from the
 * host root of the base URL. Paths without it ("x/...") resolve relative to the base URL's path,
 * so adding or removing that slash can change the final URL.
 */
interface HttpApi {
    /**
     * Same response type as getMessageTypeV3, but served from the /api tree instead of /x.
     */
    @GET("/api/message/summary")
    fun getMessageType(): Observable<Response<HttpResponse<MessageTypeResponse>>>

    // 消息概要
    @GET("/x/message/summary")
    fun getMessageTypeV3(): Observable<Response<HttpResponse<MessageTypeResponse>>>

    //我的心愿列表
    @GET("/x/wishpool/mine")
    fun getMineWishList(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<MineWishBean>>>

    @GET("x/moment/third_party")
    fun getMomentThirdParty(
        @Query("platform") platform: Int,
        @Query("cursor") cursor: Long,
        @Query("local_count") localCount: Int? = -1,
    ): Observable<Response<HttpResponse<RecommendData>>>

    //获取唱过的mv列表
    @GET
    fun getMomentList(
        @Url url: String,
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long,
    ): Observable<Response<HttpResponse<MomentList>>>

    /**
     * A null cursor leaves "cursor" out of the query, unlike the Long cursors elsewhere, which
     * always send a number.
     */
    @GET("/x/moment/list_feed")
    fun getMomentListFeed(
        @Query("t_uid") uid: String,
        @Query("cursor") cursor: Long?,
        @Query("refer") refer: String,
    ): Observable<Response<HttpResponse<ProfileMomentList>>>

    /**
     * Paired with getMonsterLottery: this GET reads the box state, and the POST below spends a
     * draw.
     */
    @GET("/x/play/monster/box")
    fun getMonsterBox(): Observable<Response<HttpResponse<MonsterBoxResponse>>>

    /**
     * The body is serialized by the converter factory Retrofit was built with.
     */
    @POST("/x/play/monster/lottery")
    fun getMonsterLottery(@Body lotteryBody: LotteryRequestBody): Observable<Response<HttpResponse<MonsterRewards>>>

    /**
     * 获取召唤的用户列表
     */
    @GET("/x/mv/callfan/users")
    fun getMvCallFanUsers(): Observable<Response<HttpResponse<CallFanUsers>>>

    /**
     * Pages by page_index, while getMvGiftListNew below takes mv_id as a String and page_size as
     * well.
     */
    @GET("/api/gift/mv/giftlist")
    fun getMvGiftList(
        @Query("mv_id") id: Long,
        @Query("page_index") index: Int
    ): Observable<Response<HttpResponse<GiftRankResponse>>>

    /**
     * need_member_list is an Int flag, not a Boolean, so it is sent as a number.
     */
    @GET("/x/mv/gift_list")
    fun getMvGiftListNew(
        @Query("mv_id") mvIdStr: String,
        @Query("mv_uid") mvUid: String?,
        @Query("need_member_list") needMemberList: Int,
        @Query("page_size") pageSize: Int,
        @Query("page_index") pageIndex: Int,
    ): Observable<Response<HttpResponse<GiftListData>>>

    //mv打赏礼物列表
    @GET("/x/mv/gifts")
    fun getMvGifts(
        @Query("mv_id") mvId: Long?,
        @Query("cursor") cursor: Long
    ): Observable<Response<HttpResponse<MvGift>>>

    // 单人mv频繁使用技能的歌曲列表
    @GET("/x/mv/guide/skill/songs")
    fun getMvGuidesSkillSongs(
        @Query("mv_id") mvId: String,
        @Query("cursor") cursor: Int,
    ): Observable<Response<HttpResponse<MvGuidesSkillSongs>>>

    // 新手引导试录信息
    @GET("/x/mv/guide/trial/info")
    fun getMvGuidesTrialInfo(): Observable<Response<HttpResponse<MvGuidesTrialInfoData>>>

    //上报新手引导前的试录数据
    @GET("/x/mv/guide/trial/play")
    fun getMvGuidesTrialPlay(): Observable<Response<HttpResponse<Any>>>

    //mv相关话题信息
    @GET("/x/mv/hashtags")
    fun getMvHashTags(
        @Query("cursor") cursor: Long?,
        @Query("tag_id") tagId: Long?,
        @Query("song_id") songId: Long?,
        @Query("vocal_type") vocalType: Int?,
        @Query("event") event: String?,
    ): Observable<Response<HttpResponse<MvHashTagsResponse>>>

    /**
     * Nullable parameters (z, refer, s, dt_source) are dropped from the URL when null. Only mv_id
     * and req_type are always sent.
     */
    @GET("/x/mv/info")
    fun getMvInfo(
        @Query("mv_id") id: String,
        @Query("z") z: String?,
        @Query("req_type") reqType: Int,
        @Query("refer") refer: String?,
        @Query("s") s: String?,
        @Query("dt_source") source: String?,
    ): Observable<Response<HttpResponse<MVResponse>>>

    /**
     * The Boolean is sent as the text "true" or "false", and all six parameters are always
     * present.
     */
    @GET("/x/ranking/music_video")
    fun getMvRank(
        @Query("tab") tab: String,
        @Query("group") group: String,
        @Query("group_id") groupId: String,
        @Query("cursor") cursor: String,
        @Query("refer") refer: String,
        @Query("song_detail_new_pop_tab_strategy") newPopStrategy: Boolean,
    ): Observable<Response<HttpResponse<MvRankResp>>>

    @GET("/x/mv/sticker ")
    fun getMvSticker(@Query("video_inscription") videoInscription: String?): Observable<Response<HttpResponse<SingVideoEventBean>>>

    /**
     * All three ids are nullable, and any null one is omitted, so a call with all nulls sends no
     * query at all.
     */
    @GET("/x/mv/guide/ugc")
    fun getMvUgcGuide(
        @Query("song_id") songId: Long?,
        @Query("mv_id") mvId: Long?,
        @Query("vocal_semi_mv_id") vocalSemiMVId: Long?,
    ): Observable<Response<HttpResponse<MvUgcGuideData>>>

    /**
     * Current period. getOldPetitionRankList uses the same shape for the prior period.
     */
    @GET("/x/member/song_request/current_period")
    fun getNewPetitionRankList(@Query("page_index") index: Int): Observable<Response<HttpResponse<PetitionRankList>>>

    /**
     * Same endpoint as getPlayHistory, parsed into NewPlayHistory instead of PlayHistory. The two
     * must stay compatible with what the server returns.
     */
    @GET("/x/mv/play_history")
    fun getNewPlayHistory(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<NewPlayHistory>>>

    /**
     * A null limit omits the parameter and leaves the count to the server.
     */
    @GET("/x/user/nicknames")
    fun getNicknameList(@Query("limit") limit: Int?): Observable<Response<HttpResponse<NicknameBean>>>

    /**
     * page_size is a Long here, but an Int in the other paged calls.
     */
    @GET("/x/medal/notcollected")
    fun getNotCollectedMedal(
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Long
    ): Observable<Response<HttpResponse<MedalListNotOwnedResponse>>>

    @GET("/x/member/song_request/prior_period")
    fun getOldPetitionRankList(@Query("page_index") index: Int): Observable<Response<HttpResponse<PetitionRankList>>>

    /**
     * No parameters; the pendants come back for the user the request is sent as.
     */
    @GET("/x/member/avatar/pendants")
    fun getPendant(): Observable<Response<HttpResponse<AvatarModifierWrapperList>>>

    // 虚拟ID接口
    @GET("/api/common/unique_device_id")
    suspend fun getPhoneUDID(): Response<HttpResponse<UDIDResponse>>

    @GET("/x/mv/play_history")
    fun getPlayHistory(@Query("cursor") cursor: Long): Observable<Response<HttpResponse<PlayHistory>>>

    /**
     * with_song is an Int flag sent as a number.
     */
    @GET("/api/song/group/songtype")
    fun getPlaylistByType(
        @Query("page_index") index: Int,
        @Query("with_song") withSong: Int,
    ): Observable<Response<HttpResponse<PlaylistResponse>>>

    //得到单个歌单
    @GET("/api/song/group/info")
    fun getPlaylistInfo(@Query("group_id") index: Long): Observable<Response<HttpResponse<SinglePlaylist>>>

    //排行榜历史排行榜
    @GET("/x/ranking/all")
    fun getPokeRankingHistory(
        @Query("type") type: String,
        @Query("timestamp") timestamp: Long,
        @Query("index") pageIndex: Int,
    ): Observable<Response<HttpResponse<PokeRankResp>>>

    //排行榜榜单榜单数据
    @GET("/x/ranking/all")
    fun getPokeRankingList(@Query("type") type: String): Observable<Response<HttpResponse<PokeRankListResp>>>

    //排行榜今日排行榜数据
    @GET("/x/ranking/all")
    fun getPokeRankingToday(
        @Query("type") type: String,
        @Query("index") pageIndex: Int,
    ): Observable<Response<HttpResponse<PokeRankResp>>>

    /**
     * 获取隐私数据
     */
    @GET("/x/config/priv_config")
    fun getPrivConfig(): Observable<Response<HttpResponse<PrivConfig>>>

    /**
     * refer is always required here.
     */
    @GET("/x/common/push/switch/get")
    fun getPushSwitchStatus(@Query("refer") refer: String): Observable<Response<HttpResponse<MessageSwitchStatus>>>

    /**
     * Returns the same PokeRankResp as the /x/ranking/all pages, but pages by page_index instead
     * of index.
     */
    @GET("/x/ranking/rt")
    fun getRankRealTime(@Query("page_index") page: Int): Observable<Response<HttpResponse<PokeRankResp>>>

    /**
     * 获取送礼最少可以花费的价钱
     */
    @GET("/x/gift/rank_up_info")
    fun getRankUpInfo(
        @Query("mv_id") mvIdStr: String,
        @Query("t_uid") uid: String?,
        @Query("tag_id") tid: String?,
    ): Observable<Response<HttpResponse<RankUpInfoResp>>>

    /**
     * 获取日榜周榜列表
     */
    @GET("/x/ranking/gift")
    fun getRankingGift(
        @Query("rank_type") rankType: String,
        @Query("mv_id") mvId: String?,
        @Query("t_uid") tUid: String?,
        @Query("page_index") pageIndex: Int,
        @Query("page_size") pageSize: Int,
    ): Observable<Response<HttpResponse<RankingGiftListData>>>

    @GET("/x/share/user/list ")
    fun getRecentContacts(): Observable<Response<HttpResponse<RecentUserResp>>>

    /**
     * 最近联系人,其中lid为歌房id
     */
    @GET("x/chat/recent_contacts")
    fun getRecentShareContacts(
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?,
    ): Observable<Response<HttpResponse<RecentContactsResp>>>

    /**
     * No leading slash, so this resolves against the base URL's path.
     */
    @GET("x/guide/recharge_v2")
    fun getRechargeGuideV2(): Observable<Response<HttpResponse<RechargeGuideResponse>>>

    /**
     * The cursor is an Int here, not the Long used by most feeds.
     */
    @GET("/x/song/recommend/feed")
    fun getRecommendArtistSong(
        @Query("song_id") songId: Long,
        @Query("cursor") cursor: Int,
    ): Observable<Response<HttpResponse<RecommendData>>>

    /**
     * The argument named cursor is sent as mv_id, not as a cursor.
     */
    @GET("/x/mv/recommend/feed")
    fun getRecommendFeed(@Query("mv_id") cursor: Long): Observable<Response<HttpResponse<MvRecommendList>>>

    /**
     * The payload type is Any?, so the reply body's data is not modelled, and only success or
     * failure can be read.
     */
    @POST("/x/user/return/reward")
    fun getRegressReward(@Body body: RegressRewardBody): Observable<Response<HttpResponse<Any?>>>

    /**
     * 关系接口 可获取关注/粉丝/互关/全部关系
     */
    @GET("/api/user/relationship/extended")
    fun getRelationship(
        @Query("platform") platform: Int,
        @Query("page_index") page: Int?,
        @Query("source") source: Int?,
        @Query("contact_status") contactStatus: Int?,
    ): Observable<Response<HttpResponse<RelationshipResponse>>>

    // 查询是否可以弹出关注用户弹框
    @GET("x/relationship/follow_popup")
    fun getRelationshipFollowPopup(): Observable<Response<HttpResponse<FollowPopupResponse>>>

    // 第三方好友
    @GET("x/relationship/third_information")
    fun getRelationshipThirdInformation(): Observable<Response<HttpResponse<ThirdNewFriend>>>

    /**
     * Same response type as getRelationshipThirdInformation, but from a different path.
     */
    @GET("x/relationship/third_new")
    fun getRelationshipThirdNew(): Observable<Response<HttpResponse<ThirdNewFriend>>>

    @GET("/x/common/app/report/options/v2")
    fun getReportList(): Observable<Response<HttpResponse<ReportResponse>>>

    /**
     * No leading slash; resolved relative to the base URL.
     */
    @GET("x/reward/login")
    fun getRewardLogin(): Observable<Response<HttpResponse<TaskRewardLoginData>>>

    /**
     * 给app发消息
     */
    @POST("/x/reward/push_task")
    fun getRewardPushTask(@Body map: Map<String, String>): Observable<Response<HttpResponse<DeviceMessage>>>

    /**
     * Both room_id and room_uid are always sent as Strings.
     */
    @GET("/x/events/room_cur_evt")
    fun getRoomCurEvt(
        @Query("room_id") roomID: String,
        @Query("room_uid") ownerUid: String,
    ): Observable<Response<HttpResponse<RoomCurrentEvent>>>

    /**
     * A suspend call: it returns the Response directly instead of an Observable and must be called
     * from a coroutine. is_random is an Int flag.
     */
    @GET("/x/lounge/get_room_name")
    suspend fun getRoomName(@Query("is_random") isRandom: Int): Response<HttpResponse<RoomName>>

    @GET("/x/lounge/room_gift_gems")
    fun getRoomOwnerGems(@Query("room_id") roomId: String): Observable<Response<HttpResponse<RoomGems>>>

    @GET("/x/search/preset_word")
    fun getSearchPresetWord(): Observable<Response<HttpResponse<SearchPresetWord>>>

    /**
     * The trailing slash is part of the path, and the request goes to ".../search/" itself.
     */
    @GET("/x/search/")
    fun getSearchResultV2(
        @Query("query") query: String,
        @Query("withwish") withWish: Int,
        @Query("logic_id") logicId: Int,
    ): Observable<Response<HttpResponse<SearchResponseV2>>>

    /**
     * tab and tv_client are always sent as numbers.
     */
    @GET("/x/search/suggest")
    fun getSearchSuggestion(
        @Query("query") query: String,
        @Query("tab") tab: Int,
        @Query("tv_client") tvClient: Int,
    ): Observable<Response<HttpResponse<SuggestSearch>>>

    //搜索合唱
    @GET("/x/search/vocal")
    fun getSearchedChorus(
        @Query("query") query: String,
        @Query("page_index") index: Int,
    ): Observable<Response<HttpResponse<SearchMVResponse>>>

    //搜索MVs
    @GET("/x/search/mvs")
    fun getSearchedMVs(
        @Query("query") query: String,
        @Query("page_index") index: Int,
    ): Observable<Response<HttpResponse<SearchMVResponse>>>

    /**
     * withwish, logic_id and tv_client are always sent, and every search page is selected by
     * page_index.
     */
    @GET("/x/search/songs")
    fun getSearchedSongsV2(
        @Query("query") query: String,
        @Query("withwish") withWish: Int,
        @Query("page_index") index: Int,
        @Query("logic_id") logicId: Int,
        @Query("tv_client") tvClient: Int,
    ): Observable<Response<HttpResponse<SearchSongResponseV2>>>

    /**
     * lid and role are omitted when null, as in getRecentShareContacts.
     */
    @GET("/x/search/users")
    fun getSearchedUsers(
        @Query("query") query: String,
        @Query("page_index") index: Int,
        @Query("lid") loungeId: Long?,
        @Query("role") role: Int?,
    ): Observable<Response<HttpResponse<SearchUserResponse>>>

    // 战国小游戏活动页
    @GET("/x/game/sengoku/page")
    fun getSengokuPageInfo(): Observable<Response<HttpResponse<SengokuPageInfo>>>

    /**
     * No parameters; pairs with getSengokuPageInfo for the same game.
     */
    @GET("/x/game/sengoku/recent_history")
    fun getSengokuRecentHistory(): Observable<Response<HttpResponse<SengokuRecentHistoryResponse>>>

    /**
     * Only source_type, source_id and platform are always sent, and every null nullable parameter
     * is dropped. Entries in params are appended after these. A key that repeats one of the named
     * parameters is sent twice, not replaced. The Map's non-null value type keeps null values out
     * of the QueryMap.
     */
    @GET("/api/common/share")
    fun getShareMeta(
        @Query("source_type") sourceType: Int,
        @Query("source_id") sourceId: String,
        @Query("source_value") sourceValue: String?,
        @Query("source_day") sourceDay: String?,
        @Query("source_rank") sourceRank: Long?,
        @Query("platform") platform: Int,
        @Query("song_detail_tab") songDetailTab: String?,
        @Query("owner_uid") ownerUid: String?,
        @Query("bg_url") bgUrl: String?,
        @Query("is_anonymous") isAnonymous: Boolean?,
        @Query("avatar_onside_url") avatarOnsideUrl: String?,
        @Query("avatar_outside_url") avatarOutsideUrl: String?,
        @Query("avatar_share_type") avatarShareType: Int?,
        @Query("is_host") isHost: Int?,
        @Query("is_inside") isInside: Int?,
        @Query("t_user_id") tUserId: String?,
        @Query("share_avatar_uid") shareAvatarUid: String?,
        @QueryMap params: Map<String, String>,
    ): Observable<Response<HttpResponse<ShareMeta>>>

    /**
     * A suspend call. A null song_id or mv_id omits that parameter.
     */
    @GET("/x/song/share/disable")
    suspend fun getShareSongDisable(
        @Query("song_id") song_id: Long?,
        @Query("mv_id") mv_id: Long?,
    ): Response<HttpResponse<ShareDisableResponse>>

    /**
     * Numbers are sent with their toString form, for example score 87.5 becomes "87.5" and a rate
     * of 0.5f becomes "0.5". can_publish is sent as "true" or "false". wish_id is omitted when
     * null.
     */
    @GET("/x/mv/show_tips")
    fun getShowTips(
        @Query("vocal_type") vocalType: Int,
        @Query("score") score: Double,
        @Query("record_id") recordId: String,
        @Query("cumulate_score_rate") scoreRate: Float,
        @Query("song_id") songId: Long,
        @Query("wish_id") wishId: String?,
        @Query("can_publish") canPublish: Boolean,
    ): Observable<Response<HttpResponse<ShowTipsResp>>>

    /**
     * Same endpoint and query as getSingBgResource; only the bean the body is parsed into differs.
     */
    @GET("/x/song/bg/get")
    fun getSingAvatarResource(@Query("tab") tab: String): Observable<Response<HttpResponse<SingAvatarResourceListResponse>>>

    @GET("/x/song/bg/get")
    fun getSingBgResource(@Query("tab") tab: String): Observable<Response<HttpResponse<SingBgResourceListResponse>>>

    @GET("/x/song/bg_tab/get")
    fun getSingBgResourceTab(): Observable<Response<HttpResponse<SingBgResourceTabResponse>>>

    /**
     * A suspend call. up_key is always sent, while sing_duration and is_publish are omitted when
     * null.
     */
    @GET("/x/user_level/singer/first_up")
    suspend fun getSingerFirstUp(
        @Query("sing_duration") singDuration: Long?,
        @Query("up_key") upKey: String,
        @Query("is_publish") isPublish: Int?,
    ): Response<HttpResponse<SingerFirstUpResponse>>

    // 歌曲页横幅
    @GET("/x/song/feed/banner")
    fun getSongBanner(
        @Query("ab_group_cons") abGroupCons: String,
        @Query("evt_type") evtTyp: Int,
    ): Observable<Response<HttpResponse<BannerList>>>

    /**
     * 调取歌曲信息弹框数据
     */
    @GET("x/guide/song_detail/pop")
    fun getSongDetailPop(
        @Query("scene") scene: String,
        @Query("song_id") songId: String,
    ): Observable<Response<HttpResponse<SongDetailPopBean>>>

    @GET("/x/song/entry")
    fun getSongEntry(): Observable<Response<HttpResponse<SongHomeEntryList>>>

    /**
     * cursor_type is sent beside cursor, telling the server how to read the cursor value.
     */
    @GET("/x/song/favorite/list")
    fun getSongFavoriteList(
        @Query("cursor") cursor: Long,
        @Query("cursor_type") cursor_type: Int,
    ): Observable<Response<HttpResponse<SongListResponse>>>

    @GET
    fun getSongFeedContent(
        @Url path: String,
        @Query("page_index") index: Int,
        @Query("refer") refer: String,
        @QueryMap params: Map<String, String>,
    ): Observable<Response<HttpResponse<SongsResponse>>>

    /**
     * No parameters, and the only versioned /api feed path here.
     */
    @GET("/api/song/feed/v2")
    fun getSongFeedV2(): Observable<Response<HttpResponse<SongFeedList>>>

}
