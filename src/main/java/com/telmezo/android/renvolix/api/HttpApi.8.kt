package com.telmezo.android.renvolix.api

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.advancelounge.data.bean.UpdateMemberTagRequestBody
import com.telmezo.android.renvolix.data.bean.ChatSwitchBean
import com.telmezo.android.renvolix.data.bean.ChristmasBoxData
import com.telmezo.android.renvolix.data.bean.DynamicActivityRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicActivityUpdateRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicLoungeRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSettingRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSingerRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSongRequestBody
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.MatchSetSwitchBean
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.TrafficBoxResponse
import com.telmezo.android.renvolix.data.bean.TrafficEntryResponse
import com.telmezo.android.renvolix.data.bean.TrafficHistoryResponse
import com.telmezo.android.renvolix.data.bean.UpdateAvatarPendant
import com.telmezo.android.renvolix.data.bean.UpdateHashTag
import com.telmezo.android.renvolix.liveroom.LuckyBagData
import com.telmezo.android.renvolix.liveroom.ReceiveLuckyBagData
import com.telmezo.android.renvolix.liveroom.LuckyBagMsgBody
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import gamedata.PunishRequestBody
import gamedata.RoomGameRequestBody
import gamedata.TruthCardFlipRequestBody
import gamedata.TruthOrDareCardFlip
import gamedata.TruthOrDareGameData
import gamedata.TruthOrDareQuestionList
import gamedata.TruthQuestionBody
import io.reactivex.p_2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit rejects parameter types that contain wildcards, and Kotlin would otherwise emit
 * Map<String, ? extends Integer> for the map bodies below, so this keeps them as exact types.
 */
@JvmSuppressWildcards
interface HttpApi {

    // history {
    @GET("/x/play/box/entry")
    suspend fun trafficRoomList(): Response<HttpResponse<TrafficEntryResponse>>

    /**
     * Every call returns Response, so a non-2xx status does not throw; callers must check
     * isSuccessful before reading the HttpResponse body.
     */
    @GET("/x/play/boxes")
    suspend fun trafficBoxList(@Query("target_owner_id") ownerId: String): Response<HttpResponse<TrafficBoxResponse>>

    /**
     * Retrofit leaves out a null query parameter, so passing null cursor and last_status requests
     * the first page with no status filter.
     */
    @GET("/x/play/box/history")
    suspend fun trafficHistory(@Query("type") type: Int,
                               @Query("target_owner_id") ownerId: String,
                               @Query("cursor") cursor: Long?,
                               @Query("last_status") last_status: Long?): Response<HttpResponse<TrafficHistoryResponse>>

    // }

    //wish start
    @POST("/x/wishpool/take")
    fun takeWish(@Body map: HashMap<String, String>): p_2<Response<HttpResponse<Any>>>
    //wish end


    // truth start
    @GET("/x/game/truth_or_dare/list_question")
    suspend fun truthOrDareQuestionList(
            @Query("room_id") roomId: String,
            @Query("question_type") questionType: Int,
            @Query("page_size") pageSize: Int): Response<HttpResponse<TruthOrDareQuestionList>>


    /**
     * The same TruthOrDareGameData type is sent as the request and returned in the reply.
     */
    @POST("/x/game/truth_or_dare/create")
    suspend fun truthOrDareCreate(@Body body: TruthOrDareGameData): Response<HttpResponse<TruthOrDareGameData>>


    /**
     * Join, cancel join, start, cancel and end all take only a RoomGameRequestBody, so their
     * server action is chosen by the path alone.
     */
    @POST("/x/game/truth_or_dare/join")
    suspend fun truthOrDareJoin(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/cancel_join")
    suspend fun truthOrDareCancelJoin(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/start")
    suspend fun truthOrDareStart(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/cancel")
    suspend fun truthOrDareCancel(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/end")
    suspend fun truthOrDareEnd(@Body body: RoomGameRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/flip")
    suspend fun truthOrDareFlip(@Body body: TruthCardFlipRequestBody): Response<HttpResponse<TruthOrDareCardFlip>>


    /**
     * Saving and deleting share one body type and both return the affected question.
     */
    @POST("/x/game/truth_or_dare/save_question")
    suspend fun truthOrDareSaveQuestion(@Body body: TruthQuestionBody): Response<HttpResponse<TruthOrDareQuestion>>

    @POST("/x/game/truth_or_dare/delete_question")
    suspend fun truthOrDareDelQuestion(@Body body: TruthQuestionBody): Response<HttpResponse<TruthOrDareQuestion>>


    /**
     * Choosing and finishing a punishment share one body type; only the path tells them apart.
     */
    @POST("/x/game/truth_or_dare/select_punish")
    suspend fun truthOrDareSelectPunish(@Body body: PunishRequestBody): Response<HttpResponse<Any>>

    @POST("/x/game/truth_or_dare/finish_punish")
    suspend fun truthOrDareFinishPunish(@Body body: PunishRequestBody): Response<HttpResponse<Any>>
    // truth end

    //user dynamic start

    @POST("/x/user/dynamic_settings")
    fun updateDynamicSettings(@Body setting: DynamicSettingRequestBody): p_2<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/singers")
    fun updateDynamicSingers(@Body setting: DynamicSingerRequestBody): p_2<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/songs")
    fun updateDynamicSongs(@Body setting: DynamicSongRequestBody): p_2<Response<HttpResponse<Any>>>


    @POST("/x/user/carousel/lounges")
    fun updateDynamicLounges(@Body setting: DynamicLoungeRequestBody): p_2<Response<HttpResponse<Any>>>

    @POST("/x/user/carousel/activities")
    fun updateDynamicActivities(@Body setting: DynamicActivityRequestBody): p_2<Response<HttpResponse<Any>>>

    @POST("/x/feed/activity/update")
    fun updateDynamicActivity(@Body setting: DynamicActivityUpdateRequestBody): p_2<Response<HttpResponse<Any>>>

    //user dynamic end

    //update user tag
    @POST("/x/user/hashtag/update")
    fun updateHashTags(@Body updateHashTag: UpdateHashTag?): p_2<Response<HttpResponse<ChristmasBoxData>>>


    @POST("/x/member/avatar/update")
    fun updatePendant(@Body updateAvatarPendant: UpdateAvatarPendant): p_2<Response<HttpResponse<Any>>>

    @POST("/x/user/profile")
    fun updateUserProfile(@Body info: ProfileUpdate): p_2<Response<HttpResponse<Any>>>

    @POST("x/match/switch")
    fun updateMatchSwitch(@Body map: Map<String, Int>?)
            : p_2<Response<HttpResponse<MatchSetSwitchBean>>>

    /**
     * Relative path, resolved like the match switch path; a null map is rejected the same way.
     */
    @POST("x/chat/switch")
    fun updateChatSwitch(@Body map: Map<String, Int>?):
            p_2<Response<HttpResponse<ChatSwitchBean>>>

    //关系链 start
    /**
     * 取关用户
     * @param tua
     */
    @FormUrlEncoded
    @POST("/api/user/relationship/unfollow")
    fun unfollowUsers(@Field("t_uid") tua: String): p_2<Response<HttpResponse<FollowResult>>>

    /**
     * 获取关系链
     */
    @GET("/x/user/relationship/uids")
    suspend fun userRelationList(@Query("tuids") tuids: String?): Response<HttpResponse<ArrayMap<String, Int>>>
    //关系链 end

    //音频点歌评分
    /**
     * 上保存歌曲分值
     */
    @Multipart
    @POST("/x/lg_play/scorerec")
    fun uploadMatchSingData(@Part("match_id") matchId: RequestBody, @Part("room_id") roomId: RequestBody,
                            @Part("audio_id") audioId: RequestBody,
                            @Part("round") round: RequestBody,
                            @Part part: MultipartBody.Part): p_2<Response<HttpResponse<Any>>>

    /**
     * These headers are sent on every vote request, and Retrofit sends the body with this
     * Content-Type rather than the converter's media type.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/member/song_request/vote")
    fun votePetitionRank(@Body map: Map<String, String>?): p_2<Response<HttpResponse<Any>>>

    /**
     * 用户解绑
     */
    @FormUrlEncoded
    @POST("/api/user/account/unbind")
    fun userUnbind(@Field("platform") plart: Int): p_2<Response<HttpResponse<Any>>>

    /**
     * 修改用户锁/隐私设置
     */
    @POST("/x/member/privacy/access_switch")
    fun updateAccessSwitch(@Body map: Map<String, Int>?): p_2<Response<HttpResponse<Any>>>

    //领取红包数据
    @GET("/x/wallet/packets")
    fun walletPackets(@Query("target_type") type: String,
                      @Query("target_id") id: String): p_2<Response<HttpResponse<LuckyBagData>>>

    @POST("/x/wallet/packet/receive")
    fun walletPacketReceive(@Body body: LuckyBagMsgBody): p_2<Response<HttpResponse<ReceiveLuckyBagData>>>

    /**
     * Relative path, so it resolves against the base URL's path, not the host root.
     */
    @POST("x/lounge/member_tag")
    suspend fun updateMemberTag(@Body body: UpdateMemberTagRequestBody): Response<HttpResponse<Any>>
}
