package com.telmezo.android.renvolix.api

import com.google.gson.JsonObject
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberApplyResponse
import com.telmezo.android.renvolix.avatar.bean.AvatarNewIconReportRequestBody
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTagReportBody
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotReportBody
import com.telmezo.android.renvolix.data.bean.BigPicPushRequestBody
import com.telmezo.android.renvolix.data.bean.BillingPromotionRechargeGuideReport
import com.telmezo.android.renvolix.data.bean.ChristmasBoxData
import com.telmezo.android.renvolix.data.bean.CommentBean
import com.telmezo.android.renvolix.data.bean.CommentPublishBody
import com.telmezo.android.renvolix.data.bean.CustomTagHistoryRequestBody
import com.telmezo.android.renvolix.data.bean.DanmakuSwitch
import com.telmezo.android.renvolix.data.bean.FollowPopupResponse
import com.telmezo.android.renvolix.data.bean.GoogleSubscriptionTrialRequestBody
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.LocalAppsRequest
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.NewUserBenefitBean
import com.telmezo.android.renvolix.data.bean.NewUserRoomDailyInfo
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxBean
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.data.bean.PaymentGoogleCallback
import com.telmezo.android.renvolix.data.bean.PersonalModifyUserLevelRequestBody
import com.telmezo.android.renvolix.data.bean.PlanetLottery
import com.telmezo.android.renvolix.data.bean.PostLoginRewardRequestBody
import com.telmezo.android.renvolix.data.bean.PostLoginRewardResponse
import com.telmezo.android.renvolix.data.bean.RelationshipResponse
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.ReportMvUnpublishRequestBody
import com.telmezo.android.renvolix.data.bean.ReportRewardBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuMvSwitchBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuSwitchBody
import com.telmezo.android.renvolix.data.bean.RewardAdInfo
import com.telmezo.android.renvolix.data.bean.RoomRequestBean
import com.telmezo.android.renvolix.data.bean.ShareForwardMvRequestBody
import com.telmezo.android.renvolix.data.bean.ShareReport
import com.telmezo.android.renvolix.data.bean.SingRecordReportBody
import com.telmezo.android.renvolix.data.bean.SongVocalLyricMarkRequest
import com.telmezo.android.renvolix.data.bean.SortHitRecordBody
import com.telmezo.android.renvolix.data.bean.StudentAuthRequest
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.TrafficRequestBean
import com.telmezo.android.renvolix.live.data.LiveFansClubRenameRequestBody
import com.telmezo.android.renvolix.liveroom.data.MonsterEnterRoomRecordRequestBody
import com.telmezo.android.renvolix.liveroom.data.OwnerLiveRoom
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteLookRequestBean
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialData
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialReq
import com.telmezo.android.renvolix.section.discover.immersive.mv.LikeRequestBody
import com.telmezo.android.renvolix.section.me.pushsetting.FamilyPushSwitch
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import scratch.ScratchPlayBody
import scratch.ScratchPlayResult
import app.game.view.RoomToothInfo

/**
 * Suspend methods return Response directly, so a non-2xx status does not throw and callers must
 * check isSuccessful before reading the body. Observable methods also deliver HTTP errors as a
 * Response, and only signal onError for transport or conversion failures.
 */
interface HttpApi {
    @POST("/x/avatar_3d/new_icon_report")
    suspend fun newIconReport(@Body body: AvatarNewIconReportRequestBody): Response<HttpResponse<Any>>

    @POST("/x/reward/login_report")
    suspend fun postLoginReward(@Body body: PostLoginRewardRequestBody): Response<HttpResponse<PostLoginRewardResponse>>

    @POST("/x/lounge/custom_cover/history")
    suspend fun postLiveRoomCustomTagHistory(@Body body: CustomTagHistoryRequestBody): Response<HttpResponse<Any>>

    /**
     * sec goes into the query string of a GET, so this report carries no body.
     */
    @GET("/x/common/active_user")
    fun reportActiveUser(@Query("sec") sec: Int): Observable<Response<HttpResponse<Any>>>
    /**
     * A path without a leading slash is resolved under the base URL's path, while a path starting
     * with "/" replaces that path. The two forms reach the same endpoint only when the base URL
     * has no path of its own.
     */
    @POST("x/common/blacklist/remove")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun removeBlackList(@Body post: RemoveBlackRequest): Observable<Response<HttpResponse<Any>>>

    //提交或修改信息
    @FormUrlEncoded
    @POST("/api/user/relationship/extend")
    fun postRelationship(@Field("platform") platform: Int,
                         @Field("data") data: String,
                         @Field("asynchronous") asynchronous: Boolean
    ): Observable<Response<HttpResponse<RelationshipResponse>>>



    @POST("/x/common/local")
    fun reportLocalApps(@Body body: LocalAppsRequest): Observable<Response<HttpResponse<Any>>>

    @POST("/x/member/share/invitation")
    fun postMemberShareInvitation(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/mv/set_family_tag")
    fun postMVBindFamily(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/relationship/follow_popup")
    fun postRelationshipFollowPopup(): Observable<Response<HttpResponse<FollowPopupResponse>>>

    @POST("/x/user/identity/authentication")
    fun postStudentAuth(@Body stuAuth: StudentAuthRequest): Observable<Response<HttpResponse<Any>>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/mv/remove_top")
    fun removeMvtop(@Body idJson: @JvmSuppressWildcards Map<String, Long>): Observable<Response<HttpResponse<Any>>>

    // Planet Award
    @POST("x/events/hk_planet/lottery")
    fun openPlanetLottery(@Body map: @JvmSuppressWildcards Map<String, String>?):
        Observable<Response<HttpResponse<PlanetLottery>>>

    //根据地址，修改信息
    @PUT
    fun putH5(@Url path: String, @HeaderMap headers:
        Map<String, String>,
              @QueryMap extraParams: Map<String, String>,
              @Body body: RequestBody): Observable<Response<JsonObject>>

    @PATCH
    fun patchH5(@Url path: String, @HeaderMap headers:
        Map<String, String>,
              @QueryMap extraParams: Map<String, String>,
              @Body body: RequestBody): Observable<Response<JsonObject>>

    //根据地址，提交数据
    @POST
    fun postH5(@Url path: String, @HeaderMap headers: Map<String, String>,
               @QueryMap extraParams: Map<String, String>,
               @Body body: RequestBody): Observable<Response<JsonObject>>

    //根据地址，提交数据
    @POST
    fun postH5Second(
        @Url path: String, @HeaderMap
        headers: Map<String, String>,
        @QueryMap extraParams: Map<String, String>,
        @Body body: RequestBody
    ): Observable<Response<HttpResponse<JsonObject>>>

    @POST("x/chat_reward/set_greet_word")
    fun postChatRewardSetTGreetWord(@Body map: @JvmSuppressWildcards Map<String, String>?):
        Observable<Response<HttpResponse<Any>>>

    @POST("x/guide/recharge_submit")
    fun reportGuideRechargeSubmit(@Body body: BillingPromotionRechargeGuideReport):
        Observable<Response<HttpResponse<Any>>>

    /**
     * 通用#有奖问卷#日志上报
     */
    @POST("/x/common/reward")
    fun reportCommonReward(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @GET("/x/common/notification")
    fun reportNotification(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/common/popup/recall_notification")
    fun popupRecallNotification(): Observable<Response<HttpResponse<Any>>>

    /**
     * Null source_id, source_uid, extra and picture values are omitted from the form. extraParams
     * entries are added as further form fields and must not hold null keys or values.
     */
    @FormUrlEncoded
    @POST("/api/common/report")
    fun reportContent(
        @Field("type") type: Int,
        @Field("source_id") sourceId: Long?,
        @Field("source_uid") sourceUid: String?,
        @Field("report_id") reportId: Long,
        @Field("content") content: String,
        @Field("refer") refer: String,
        @Field("extra") extra: String?,
        @Field("picture") picture: String?,
        @FieldMap extraParams: Map<String, String>
    ): Observable<Response<HttpResponse<Any>>>

    /**
     * A null extra is omitted. params is sent in the URL query, while source, share_type and extra
     * stay in the form body.
     */
    @FormUrlEncoded
    @POST("/api/common/share")
    fun reportShare(
        @Field("source") source: Int,
        @Field("share_type") shareType: Int,
        @Field("extra") extra: String?,
        @QueryMap params: Map<String, String>
    ): Observable<Response<HttpResponse<ShareReport>>>

    @FormUrlEncoded
    @POST("/api/common/popup_report")
    fun reportPopup(@Field("name") name: String): Observable<Response<HttpResponse<Any>>>

    @GET("x/lounge/owner_room")
    fun ownerRoom(): Observable<Response<HttpResponse<OwnerLiveRoom>>>

    @POST("x/live/fans_club/name")
    fun renameFansClub(@Body body: LiveFansClubRenameRequestBody):
        Observable<Response<HttpResponse<Any>>>

    @POST("/x/danmaku/switch")
    fun postDanmakuSwitch(@Body body: RequestDanmakuSwitchBody): Observable<Response<HttpResponse<DanmakuSwitch>>>

    @POST("/x/family/switch/set")
    fun postFamilyPushSwitch(
        @Body familyPushSwitch:
        FamilyPushSwitch
    ): Observable<Response<HttpResponse<Any>>>

    // game entry ack
    @POST("/x/game/entry/ack")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun postGameEntryAck(): Observable<Response<HttpResponse<Any>>>

    /**
     * Null early_song or pop_close values are dropped from the query, so with the default
     * arguments the request carries pop_id alone.
     */
    @GET("/x/common/popup/report")
    fun reportCommonPopupShow(
        @Query("pop_id") popId: String,
        @Query("early_song") earlySongStr: String? = null,
        @Query("pop_close") popClose: Int? = null
    ): Observable<Response<HttpResponse<Any>>>

    @POST("/x/mv/edit")
    fun postMvEdit(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/danmaku/mv/switch")
    fun postMvDanmakuSwitch(@Body body: RequestDanmakuMvSwitchBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/song/vocal/part")
    fun postSongVocalLyricMark(@Body body: SongVocalLyricMarkRequest):
        Observable<Response<HttpResponse<Any>>>

    @POST("/x/play/monster/enter_room_record")
    fun reportMonsterEnterRoomRecord(@Body body: MonsterEnterRoomRecordRequestBody):
        Observable<Response<HttpResponse<Any>>>

    @POST("/x/avatar_3d/outer_tag/report")
    suspend fun reportAvatarOuterTag(@Body body: AvatarOuterTagReportBody): Response<HttpResponse<Any>>

    @POST("x/big_pic/switch")
    suspend fun reportBigPicSwitch(@Body body: BigPicPushRequestBody): Response<HttpResponse<Any>>

    /**
     * As with the other nullable map bodies, a null map is refused when the call is built, so
     * callers must pass a map.
     */
    @POST("x/events/christmas/box_gift")
    fun postChristmasBoxGift(@Body map: @JvmSuppressWildcards Map<String, Int>?):
        Observable<Response<HttpResponse<ChristmasBoxData>>>

    /**
     * ab_group_cons travels in the query string, while the payment data forms the JSON request
     * body.
     */
    @POST("/x/member/payment/google/callback")
    fun postGooglePayment(
        @Query("ab_group_cons") abGroupCons: String,
        @Body paymentBody: @JvmSuppressWildcards Map<String, String>
    ):
        Observable<Response<HttpResponse<PaymentGoogleCallback>>>

    @POST("/x/mv/report")
    suspend fun mvReport(@Body body: SingRecordReportBody):
        Response<HttpResponse<Any>>

    @POST("/x/mv/unpublish")
    suspend fun reportMvUnpublish(@Body body: ReportMvUnpublishRequestBody):
        Response<HttpResponse<Any>>

    @POST("/x/device_message/send")
    fun postDeviceMessageSend(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/device_message/delete")
    fun postDeviceMessageDelete(): Observable<Response<HttpResponse<Any>>>

    @POST("/x/medal/callme")
    fun reportCallMe(@Body body: RequestBody): Observable<Response<HttpResponse<Any>>>

    @POST
    suspend fun reportLuckyScrollTrialShow(@Url url: String): Response<HttpResponse<Any>>

    @POST("/x/lg_play/member/reply")
    fun postLoungeMemberReply(@Body body: RequestBody): Observable<Response<HttpResponse<LoungeMemberApplyResponse>>>

    /**
     * This box endpoint sits under lg_play. openTrafficBox uses /x/play/box/open with different
     * request and response types, so the two are not interchangeable.
     */
    @POST("/x/lg_play/box/open")
    suspend fun openBox(@Body body: OpenKtvBoxBean): Response<HttpResponse<OpenKtvBoxResponseBean>>

    // traffic
    @POST("/x/play/box/preopen")
    suspend fun preOpenTrafficBox(@Body body: RoomRequestBean): Response<HttpResponse<TrafficPreOpen>>

    @POST("/x/play/box/open")
    suspend fun openTrafficBox(@Body body: TrafficRequestBean): Response<HttpResponse<KtvBoxItemReward2>>

    @POST("/x/lounge/new_user_room/daily_info")
    suspend fun newUserRoomDailyInfo(@Body map: Map<String, String>):
        Response<HttpResponse<NewUserRoomDailyInfo>>

    @POST("/x/play/lucky_scrolls/trial")
    suspend fun luckilyScrollsTrialSend(@Body body: LuckyScrollsTrialReq):
        Response<HttpResponse<LuckyScrollsTrialData>>

    @POST("x/game/escape_shark/press")
    suspend fun pressTooth(@Body body: RoomToothInfo): Response<HttpResponse<Any>>

    /**
     * This shares its request type with qiHuaInviteLook, and only the path differs.
     */
    @POST("/x/events/lounge_layout/pop/book")
    suspend fun qiHuaInviteBook(@Body body: QiHuaInviteLookRequestBean):
        Response<HttpResponse<Any>>

    @POST("/x/events/lounge_layout/pop/invite")
    suspend fun qiHuaInviteLook(@Body body: QiHuaInviteLookRequestBean):
        Response<HttpResponse<Any>>

    @POST("/x/mv/forward")
    fun postForwardMv(@Body body: ShareForwardMvRequestBody): Observable<Response<HttpResponse<Any>>>

    /**
     * The explicit Content-Type header overrides the media type that the converter assigns to the
     * body.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/like/save")
    fun mvLike(@Body jsonBody: LikeRequestBody): Observable<Response<HttpResponse<Any>>>

    @POST("/x/comment/publish")
    fun publishComment2(@Body body: CommentPublishBody): Observable<Response<HttpResponse<CommentBean>>>

    /**
     * The annotation keeps the Java parameter type free of wildcards, which Retrofit refuses for
     * parameters. This hits the same endpoint as publishComment2 but takes an untyped map instead
     * of CommentPublishBody.
     */
    @POST("/x/comment/publish")
    fun publishComment2H5(@Body body: @JvmSuppressWildcards Map<String, Any>):
        Observable<Response<HttpResponse<CommentBean>>>

    @FormUrlEncoded
    @POST("/x/mv/publish")
    fun publishMv(
        @Field("title") title: String,
        @Field("song_id") songId: Long,
        @Field("duration") duration: Int,
        @Field("visible_type") visibility: Int,
        @Field("description") description: String,
        @Field("video_file") videoFile: String,
        @Field("cover_file") coverFile: String?,
        @Field("score") score: Double?,
        @Field("play_type") playType: Int?,
        @Field("mv_album_files") playPhotos: String?,
        @Field("metadata") songMetadata: String?,
        @Field("record_id") songRecordId: String?,
        @Field("can_score") songCanScore: Int?,
        @Field("width") width: Int?,
        @Field("height") height: Int?,
        @Field("mix_type") mixType: Int?,
        @Field("phrases") phrases: String?,
        @Field("wish_ids") wishIds: String?,
        @Field("acc_rate") accRate: Int?,
        @Field("cumulate_score_rate") scoreRate: Float?,
        @Field("mic_id") micId: Long?,
        @Field("extra") extra: String?,
        @Field("play_subtype") playSubtype: Int?,
        @Field("vocal_type") vocalType: Int?,
        @Field("vocal_lyric_part") vocalLyricPart: String?,
        @Field("vocal_lyric_mark") vocalLyricMark: String?,
        @Field("vocal_source_mv_id") vocalSourceMVId: Long?,
        @Field("vocal_semi_mv_id") vocalSemiMVId: Long?,
        @Field("vocal_source_head_uid") vocalSourceHeadUid: String?,
        @Field("vocal_source_tail_uid") vocalSourceTailUid: String?,
        @Field("invite_uids") inviteUids: String?,
        @Field("sp_effect") spEffect: Int?,
        @Field("access_uids") accessUids: String?,
        @Field("sync_family_moment") moment: String?,
        @Field("public_expire") publicExpire: Int?,
        @Field("tag_id") tagId: Long?,
        @Field("mv_type") mvType: Int?,
        @Field("phrase_offset") phraseOffset: Long?,
        @Field("source_mv_id") sourceMvId: Long?,
        @Field("edit_effect") editEffect: String?,
        @Field("perform_type") performType: Int?,
        @Field("roll_rewards") rollRewards: String?,
        @Field("segment_type") segmentType: Int?,
        @Field("rd_type") rdType: Int,
        @Field("chorus_mv_id") chorusMvId: String?,
        @Field("join_ai_chorus") joinAiChorus: Int?,
        @Field("immersion_start") immersionStart: Int?,
        @Field("immersion_end") immersionEnd: Int?,
        @Field("score_visible") scoreVisible: Int?,
        @Field("mv_id") mvId: Long?,
        @Field("record_track_uri") recordTrackUri: String?,
        @Field("clip_id") clipId: String?,
        @Field("callfan_uids") callfanUids: String?,
        @Field("chat_coin_uids") chatCoinUids: String?,
        @Field("first_recommend") firstRecommend: Int?,
        @Field("ref_uuid") refUUID: String?,
        @FieldMap pubParams: Map<String, String>,
        @FieldMap pubParamsInt: Map<String, Int>,
        @QueryMap extraParams: Map<String, String>
    ): Observable<Response<HttpResponse<MV>>>

    @POST("/x/user/login/report_history")
    fun reportLoginHistory(@Body map: HashMap<String, Any>): Observable<Response<HttpResponse<Any>>>

    @POST("/x/medal/sort")
    fun medalSort(@Body body: SortHitRecordBody): Observable<Response<HttpResponse<Any>>>

    @POST("x/reward/new_user_bonus")
    fun postNewUserBenefit(@Body body: RequestBody): Observable<
        Response<HttpResponse<NewUserBenefitBean>>
        >

    @POST("/x/ad/reward_report")
    fun reportRewardAdShow(@Body body: ReportRewardBody): Observable<
        Response<HttpResponse<RewardAdInfo>>
        >

    /**
     * This has the same request and response types as reportRewardAdShow, and only the path
     * differs.
     */
    @POST("/x/ad/reward_feature_report")
    fun reportRewardFeatureUse(@Body body: ReportRewardBody):
        Observable<Response<HttpResponse<RewardAdInfo>>>

    @POST("/x/member/payment/google/trial_report")
    suspend fun reportGoogleSubscriptionTrial(@Body body: GoogleSubscriptionTrialRequestBody):
        Response<HttpResponse<Any>>

    @POST("x/poke_token/window_report")
    suspend fun postPaidRemainFailDialogShow(): Response<HttpResponse<Any>>

    @POST("x/user/level/config/save")
    suspend fun modifyUserLevel(@Body body: PersonalModifyUserLevelRequestBody): Response<HttpResponse<Any>>

    @POST("/x/avatar_3d/newly_red_point/report")
    suspend fun reportAvatarRedPoint(@Body body: AvatarRedDotReportBody): Response<HttpResponse<Any>>

    @POST("/x/play/scratch/play")
    suspend fun playScratch(@Body body: ScratchPlayBody): Response<HttpResponse<ScratchPlayResult>>
}
