/*
 * Declares two Retrofit service interfaces. Retrofit builds a proxy for each one, and every call
 * turns one method's annotations and arguments into an HTTP request. Almost every method in
 * HttpApi targets the same path constant, so requests differ only by HTTP method, query or form
 * fields, headers and body. Return types set the calling style: Observable methods are RxJava 2
 * streams that run only when subscribed, suspend methods run inside coroutines, and Call methods
 * run when executed or enqueued. Results wrapped in Response deliver non-2xx replies as values,
 * while network and parsing failures arrive as errors or thrown exceptions.
 */
package com.telmezo.android.renvolix.api

import androidx.annotation.Keep
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.CommonPropRequestBody
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.*

@Keep
interface HttpApi {

    // Sends params as a body made by the configured converter, not as form fields. Each header-map
    // entry becomes a request header, and Retrofit rejects a null key or value in that map, so
    // callers must drop null entries first. A form-encoded postH5 with the same name also exists;
    // Retrofit treats the two as separate methods by signature.
    @POST(APIs.URL_BEAUTIFY2)
    fun postH5(
            @HeaderMap extra: Map<String, String?>,
            @Body params: Map<String, Any?>): Observable<Response<HttpResponse<String>>>

    // The body map is serialized by the configured converter. Retrofit rejects a null body
    // argument, so callers must pass a map even though the type is nullable.
    @POST(APIs.URL_GOOGLE)
    fun postGooglePayment(
            @Url url: String? = "b",
            @Body map: Map<String, Any?>?): Observable<Response<HttpResponse<String>>>

    // Form-encodes the upload metadata. Retrofit leaves out any @Field whose argument is null, so
    // null defaults mean those fields are not sent. Non-null defaults such as video_quality=2,
    // process=100 or rate=0.0 are always sent, and empty-string defaults go out as empty values.
    // The query map goes into the URL and the field map is added to the form body; both maps and
    // their values must be non-null or Retrofit throws. The empty header-map default adds no
    // headers.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun publishMv(@Field("name") name: String?,
                  @Field("duration") duration: Long,
                  @Field("game_type") gameType: Int,
                  @Field("format") format: Int,
                  @Field("hq_video_url") videoUrl: String?,
                  @Field("hq_obg_cover_url") coverUrl: String?,
                  @Field("lyrics") lyrics: String? = null,
                  @Field("media_score") mediaScore: Double? = null,
                  @Field("video_quality") videoQuality: Int? = 2,
                  @Field("tags") tags: String? = null,
                  @Field("heardid") heardid: String? = null,
                  @Field("heardname") heardname: String? = null,
                  @Field("status") status: Int? = 0,
                  @Field("visibility") visibility: Int? = null,
                  @Field("mid") mid: Int? = null,
                  @Field("category") category: Int? = null,
                  @Field("song_id") songId: String? = null,
                  @Field("singorder") singorder: String? = null,
                  @Field("process") process: Int? = 100,
                  @Field("rate") rate: Float? = 0f,
                  @Field("update_time") updateTime: Long? = null,
                  @Field("quality") quality: String? = null,
                  @Field("from_room_id") fromRoomId: Int? = 0,
                  @Field("flag") flag: Int? = 0,
                  @Field("submit_subs_lyric") submitSubsLyric: String? = "",
                  @Field("submit_key_from_ui") submitKeyFromUi: String? = "",
                  @Field("style_ids") styleIds: Long? = null,
                  @Field("beat_ids") beatIds: Long? = null,
                  @Field("related_mv_id") relatedMvId: String? = null,
                  @Field("olid") olid: String? = null,
                  @Field("song_order") songOrder: String? = null,
                  @Field("beautify_key") beautifyKey: Int? = null,
                  @Field("auto_capture") autoCapture: String? = null,
                  @Field("song_enable_action") songEnableAction: String? = null,
                  @Field("bpm") bpm: Int? = 0,
                  @Field("mv_singed_action_cnt") singedActionCnt: Long? = 0L,
                  @Field("tweak_id") tweakId: Int? = 0,
                  @Field("mv_jumped_action_cnt") jumpedActionCnt: Long? = 0L,
                  @Field("tweak_target") tweakTarget: Long? = 0L,
                  @Field("tweak_source") tweakSource: String? = null,
                  @Field("refer") refer: Int? = null,
                  @Field("old_refer") oldRefer: String? = null,
                  @Field("effects_json") effectsJson: Int? = null,
                  @Field("use_ab_capture") useAbCapture: Int = 0,
                  @Field("beauty_occlusion") beautyOcclusion: String? = null,
                  @Field("render_scene") renderScene: Int? = null,
                  @Field("skip_import_effect") skipImportEffect: Int? = null,
                  @Field("do_denoiser") doDenoiser: Int? = null,
                  @Field("music_enabled") musicEnabled: Int? = null,
                  @Field("enable_lyric") code: Long? = 0L,
                  @Field("activity_source") activitySource: String? = null,
                  @Field("mv_tts_flag") mvTtsFlag: String? = null,
                  @Field("asr_enabled") asrEnabled: String? = null,
                  @Field("subtitle_src") subtitleSrc: String? = null,
                  @Field("no_check_view_result") noCheckViewResult: Int? = null,
                  @Field("wudao_video_id") wudaoVideoId: String? = null,
                  @QueryMap extra: Map<String, Any?>?,
                  @FieldMap map: Map<String, Any?>?,
                  @HeaderMap header: Map<String, String> = HashMap()): Observable<Response<HttpResponse<String>>>

    // The pop_tab default is evaluated on every call, not once. Comparing with == true turns a
    // null strategy into false, so the query always carries true or false.
    @GET(APIs.URL_BEAUTIFY2)
    fun getMvRank(
            @Query("game_type") gameType: String,
            @Query("page_index") pageIndex: String,
            @Query("t_uid") tUid: String,
            @Query("lid") lid: String,
            @Query("refer") refer: String = "",
            @Query("pop_tab") pop: Boolean = ClientConfigManager.getSongDetailNewPopTabStrategy() == true): Observable<Response<HttpResponse<MvRankResponse>>>

    // with_hq defaults to 1 and is always sent; the other optional ids are left out of the query
    // when null.
    @GET(APIs.URL_BEAUTIFY2)
    fun getMvInfo(
            @Query("mv_id") gmv: String,
            @Query("mv_key") mvKey: String? = null,
            @Query("with_hq") withHq: Int = 1,
            @Query("tweak_id") tweakId: String? = null,
            @Query("refer") refer: String? = null,
            @Query("target_id") t_uid: String? = null): Observable<Response<HttpResponse<MvInfoResponse>>>

    // Every parameter is nullable and defaults to null, so a call with no arguments sends none of
    // these query parameters.
    @GET(APIs.URL_BEAUTIFY2)
    fun getMvHashTags(
            @Query("game_type") gameType: Long? = null,
            @Query("cur_mv_id") curMvId: Long? = null,
            @Query("cur_oss_id") curOssId: Long? = null,
            @Query("type") type: Int? = null,
            @Query("apid") apid: String? = null): Observable<Response<HttpResponse<MvInfoHashTagsResponse>>>

    // tweak_type is always sent, and is 0 unless the caller gives another value.
    @GET(APIs.URL_BEAUTIFY2)
    fun getManualPlaylist(@Query("tweak_id") tweakId: Int,
                          @Query("tweak_type") type: Int = 0): Observable<Response<HttpResponse<ManualSongListResponse>>>

    // time is left out when null, while statis_type is always sent and is empty by default.
    @GET(APIs.URL_BEAUTIFY2)
    fun getMomentListFeed(
            @Query("type") type: String,
            @Query("time") time: Long? = null,
            @Query("statis_type") statis: String = ""): Observable<Response<HttpResponse<MomentResponse>>>

    // extras is a single form field, so the whole map becomes one string value through the string
    // converter instead of being split into separate fields. A null map leaves the field out.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun reportShare(@Field("shared_platform") type: Int,
                    @Field("shared_action") action: Int,
                    @Field("t_uid") friendId: String?,
                    @Field("extras") extras: Map<String, Any?>? = HashMap()): Observable<Response<HttpResponse<String>>>

    // As a suspend function it returns the Response directly and throws on network or conversion
    // failure instead of emitting an error. bottle_type defaults to 1.
    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getBottle(
        @Query("target_owner_id") target_id: String?,
        @Query("bottle_type") bottle_type: Int = 1,
    ): Response<HttpResponse<BottleResponse>>

    // The MultipartBody.Part carries its own name and content, so its @Part has no name. action
    // and img_sub_dir are request bodies the caller builds.
    @Multipart
    @POST(APIs.URL_BEAUTIFY2)
    fun uploadMvTagImage(@Part body: MultipartBody.Part,
                         @Part("action") action: RequestBody,
                         @Part("img_sub_dir") subDir: RequestBody): Observable<Response<HttpResponse<String>>>

    // list_cnt defaults to 50; passing null drops it from the query.
    @GET(APIs.URL_BEAUTIFY2)
    fun getNicknameList(
            @Query("list_cnt") listCnt: Int? = 50): Observable<Response<HttpResponse<NicknameListResponse>>>

    @GET(APIs.URL_BEAUTIFY2)
    fun getMemberSubscriptions(
            @Query("action") action: String? = null,
            @Query("apid") id: String = "b"): Observable<Response<HttpResponse<MemberSubscriptionResponse>>>

    // Paging starts at page 0 with 10 entries per page by default. ktv_token, host_id and room_id
    // are dropped from the query when null.
    @GET(APIs.URL_BEAUTIFY2)
    fun getKtvUserList(@Query("ktv_token") ktvToken: String?,
                        @Query("host_id") hostId: String?,
                        @Query("room_id") roomId: Long?,
                        @Query("page_index") pageIndex: Long = 0L,
                        @Query("request_size") size: Int = 10,
                        @Query("list_type") listType: Int = 0): Observable<Response<HttpResponse<KtvUserResponse>>>

    // uid defaults to an empty string, which is still sent as an empty value; only an explicit
    // null drops it.
    @GET(APIs.URL_BEAUTIFY2)
    fun getLogConfig(@Query("unique_device_id") deviceId: String,
                        @Query("uid") uid: String? = ""): Observable<Response<HttpResponse<LogConfig>>>

    // Parameters typed Long, Int or String instead of RequestBody become part bodies through the
    // configured request-body converter, so their wire format depends on that converter. The
    // RequestBody parts are sent as built.
    @Multipart
    @POST(APIs.URL_BEAUTIFY2)
    fun submitFeedback(@Part body: MultipartBody.Part,
                        @Part("action") action: RequestBody,
                        @Part("img_sub_dir") subDir: RequestBody,
                        @Part("content") content: RequestBody,
                        @Part("contact") contact: RequestBody,
                        @Part("date_time") dateTime: Long,
                        @Part("device_info") deviceInfo: String,
                        @Part("nickname") nickname: RequestBody,
                        @Part("feedback_type") feedbackType: Int,
                        @Part("shared_config") sharedConfig: String,
                        @Part("user_id") userId: Long): Observable<Response<HttpResponse<String>>>

    // user_id defaults to 0 and is left out only when null is passed explicitly.
    @GET(APIs.URL_BEAUTIFY2)
    suspend fun sudGameLikeMeList(@Query("user_id") userId: Long? = 0L,
                        @Query("list_cnt") listCnt: Int = 10): Response<HttpResponse<com.telmezo.android.renvolix.data.bean.mirapi.GameLikeMeListModel>>

    // The static header is added to every request made through this method. lounge_display_feed
    // defaults to the client config value read at each call, and statis_type defaults to 0.
    @GET(APIs.URL_BEAUTIFY2)
    @Headers("Important: b")
    fun getLiveRecFeedMix(@Query("feedcfg") feedCfg: Int = 0,
                        @Query("live_tags") live_tags: String = "",
                        @Query("lounge_style") style: Int = 0,
                        @Query("apid") id: String = "b",
                        @Query("enter") enter: Boolean = false,
                        @Query("lounge_display_feed") loungeStyle : Int = ClientConfigManager.getLoungeFeedCfg(),
                        @Query("statis_type") statsType: Long? = 0L
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    // Only room_code and lounge_style have no default. pre_tag is left out when null, while action
    // is always sent and is empty by default.
    @GET(APIs.URL_BEAUTIFY2)
    fun getLiveRecFeedNext(@Query("room_code") code: String?,
                        @Query("lounge_style") style: Int,
                        @Query("pre_tag") preTag: String? = null,
                        @Query("action") action: String = "",
                        @Query("lounge_display_feed") loungeStyle: Int = ClientConfigManager.getLoungeFeedCfg()
    ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    // With no arguments it sends the lounge feed setting read from ClientConfigManager at the time
    // of the call.
    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getLoungeRoomMatchResult(
        @Query("lounge_display_feed") loungeDisplayFeed: Int = ClientConfigManager.getLoungeFeedCfg(),
    ): Response<HttpResponse<RoomMatchResultResponse>>

    @GET(APIs.URL_BEAUTIFY2)
    fun getLiveRoomGuideRoom(@Query("tp") tp: String = "mix",
                             @Query("with_avatar") withAvatar: String = "1"
                            ): Observable<Response<HttpResponse<RoomFeedResponse>>>

    // ktv_type and song_id default to 0 and are always sent alongside the required language.
    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getKtvOrLiveBg(@Query("language") language: String,
                            @Query("ktv_type") ktvType: Int = 0,
                            @Query("song_id") songId: Int = 0,
                            ): Response<HttpResponse<KtvOrLiveBgResponse>>

    // gameid and price are dropped when null. error is nullable but has no default, so callers
    // must pass it, and passing null leaves it out.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun requestSingSong(@Field("gameid") gameid: Long? = null,
                        @Field("songid") songid: Long,
                        @Field("createtime") createtime: Long,
                        @Field("token") token: String,
                        @Field("score") score: Double,
                        @Field("success") success: Int,
                        @Field("error") error: Long?,
                        @Field("price") price: Long? = null
    ): Observable<Response<HttpResponse<String>>>

    // Fields that default to null are left out. bulk_rank, is_gift_box, order_id, lang_type and
    // is_show_box have non-null defaults and are always sent. round_num has no default and must be
    // supplied even though it follows defaulted parameters.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun sendGift(@Field("gifttoken") gifttoken: String,
                 @Field("count") count: Long?,
                 @Field("gameid") gameid: Long,
                 @Field("giftid") giftid: String,
                 @Field("lid") lid: Long,
                 @Field("gift_subbundle") gift_subbundle: String? = null,
                 @Field("gift_type") gift_type: Long? = null,
                 @Field("gift_data") gift_data: String? = null,
                 @Field("isbulk") isbulk: String? = null,
                 @Field("bulk_rank") bulk_rank: Long? = 0,
                 @Field("is_gift_box") is_gift_box: Int = 1,
                 @Field("order_id") order_id: String = "",
                 @Field("lang_type") lang_type: Int = 0,
                 @Field("is_show_box") is_show_box: Int = 0,
                 @Field("title") title: String? = null,
                 @Field("description") description: String? = null,
                 @Field("round_num") round_num: Long,
                 @Field("scene") scene: String? = null): Observable<Response<HttpResponse<GiftResponse>>>

    // Only t_uid is required; refer, source and room_id are left out of the form when null.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun followUsers(@Field("t_uid") id: String,
                    @Field("refer") refer: String? = null,
                    @Field("source") source: String? = null,
                    @Field("room_id") roomId: String? = null): Observable<Response<HttpResponse<FollowResult>>>

    // The RequestBody in @Tag is not sent: Retrofit attaches it to the OkHttp request as a tag,
    // where interceptors can read it. e_t and extras are single fields, and each map becomes one
    // string value.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun postH5(
            @Field("action") action: String?,
            @Field("e_t") et: Map<String, Any?>? = HashMap(),
            @Field("extras") ext: Map<String, Any?>? = HashMap(),
            @Tag map: RequestBody?): Observable<Response<HttpResponse<String>>>

    // Takes the same parameters and sends the same form fields as the form-encoded postH5; only
    // the method name differs.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun postH5Second(
            @Field("action") action: String?,
            @Field("e_t") et: Map<String, Any?>? = HashMap(),
            @Field("extras") ext: Map<String, Any?>? = HashMap(),
            @Tag map: RequestBody?): Observable<Response<HttpResponse<String>>>

    // mutual_rel defaults to true and is sent as the text true or false.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun postRelationship(
            @Field("feat_id") featId: Int,
            @Field("action") action: String?,
            @Field("mutual_rel") mutualRel: Boolean = true
    ): Observable<Response<HttpResponse<String>>>

    // giftid is the only required field. count and gift_type default to 0 and action has a fixed
    // default, so they are always sent, while a null tweak_id, tweak_type or lid is left out.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun sendRoomBoxTick(
            @Field("tweak_id") tweakId: Int? = null,
            @Field("tweak_type") tweakType: String? = null,
            @Field("giftid") giftid: String,
            @Field("lid") lid: Long? = null,
            @Field("count") count: Int? = 0,
            @Field("gift_type") giftType: Int? = 0,
            @Field("action") action: String = "b"): Observable<Response<HttpResponse<String>>>

    // The form has one field, and tweak_id 0 is sent when no id is given.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun sendGiftPush(@Field("tweak_id") tweakId: Int = 0): Observable<Response<HttpResponse<String>>>

    /// 获取关注列表
    @GET(APIs.URL_BEAUTIFY2)
    fun getFollowingUsers(@Query("page_index") page: Int = 0,
                          @Query("t_uid") uid: String,
                          @Query("refer") refer: String? = null,
                          @Query("lid") loungeId: Long? = null,
                          @Query("role") role: Int? = null): Observable<Response<HttpResponse<FollowResponse>>>

    // Uses the same paging and filters as getFollowingUsers but without refer. page_index starts
    // at 0, and a null lid or role is left out.
    @GET(APIs.URL_BEAUTIFY2)
    fun getFollowers(@Query("page_index") page: Int = 0,
                     @Query("t_uid") uid: String,
                     @Query("lid") loungeId: Long? = null,
                     @Query("role") role: Int? = null): Observable<Response<HttpResponse<FollowResponse>>>



    // The params map adds any extra query parameters after the named ones. The map and its values
    // must be non-null, and the empty default adds nothing.
    @GET(APIs.URL_BEAUTIFY2)
    fun getFeedTabContent(@Query("action") action: String,
                          @Query("page_offset") pageOffset: Long,
                          @Query("feed_display_type") feedDisplayType: Int? = null,
                          @Query("user_feed_display_type") userPageDisplayType: Int? = null,
                          @QueryMap params: Map<String, Any?>? = HashMap()): Observable<Response<HttpResponse<FeedTabBean>>>

    // ranking_type selects the variant on the shared endpoint. The three poke-ranking methods
    // differ by its default value (current, history, list) and by response type.
    @GET(APIs.URL_BEAUTIFY2)
    fun getPokeRankingToday(@Query("ranking_type") rankingType: String = "current",
                           @Query("page_index") pageIndex: Int = 0,
                           ): Observable<Response<HttpResponse<PokeRankingTodayResponse>>>

    // rankingType has a default but comes before required parameters, so Kotlin callers must use
    // named arguments to rely on that default.
    @GET(APIs.URL_BEAUTIFY2)
    fun getPokeRankingHistory(@Query("ranking_type") rankingType: String = "history",
                              @Query("ranking_time") rankingTime: Long,
                              @Query("page_index") pageIndex: Int,
    ): Observable<Response<HttpResponse<PokeRankingResponse>>>

    @GET(APIs.URL_BEAUTIFY2)
    fun getPokeRankingList(@Query("ranking_type") rankingType: String = "list"): Observable<Response<HttpResponse<PokeRankingListResponse>>>

    // is_success is sent as true or false, and retry_times defaults to 0.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun requestSubmitToken(
        @Field("action") action: String,
        @Field("is_success") isSuccess: Boolean,
        @Field("retry_times") retryTimes: Int = 0,
    ): Observable<Response<HttpResponse<String>>>

    // @GET has no path, so the url argument supplies the full request address. Without @Streaming,
    // Retrofit reads the whole body into memory before returning, unlike download. A null start
    // leaves out the RANGE header.
    @GET
    fun download2(@Header("RANGE") start: String? = null,
                 @Url url: String): Call<ResponseBody>

    // @Streaming returns the body without buffering it, so large files can be written as the bytes
    // arrive; the consumer must close the body. Result wraps both successes and failures, so
    // network errors arrive as values instead of ending the Observable with onError. start, when
    // given, is sent as the RANGE header to resume a partial download.
    @Streaming
    @GET
    fun download(@Header("RANGE") start: String? = null,
                 @Url url: String): Observable<Result<ResponseBody>>

    @GET(APIs.URL_BEAUTIFY2)
    fun conponExchange(@Query("code") key: String = "Singapp"): Observable<Response<HttpResponse<CouponResponse>>>

    // map is sent as the converter-serialized body and must not be null at the call; sign goes
    // into a header and has no default.
    @POST(APIs.URL_BEAUTIFY2)
    suspend fun getPazzleByPokemon(@Body map: Map<String, Any?>?,
                           @Header("sign") sign: String): Response<HttpResponse<PazzleListResponse>>

    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getPazzlePieces(@Query("uid") uid: String,
                                @Query("pokemon_id") pokemonId: String): Response<HttpResponse<PuzzlePiecesResponse>>

    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getKaraokeResult(@Query("game_id") gameId: Long): Response<HttpResponse<KaraokeResultResponse>>

    // startTime and endTime are left out when null, so with neither given only pokemon_id is sent.
    @GET(APIs.URL_BEAUTIFY2)
    suspend fun getEvolutionTime(
        @Query("pokemon_id") pokemonId: String,
        @Query("startTime") startTime: Long? = null,
        @Query("endTime") endTime: Long? = null
    ): Response<HttpResponse<EvolutionResponse>>

    // The default absolute url overrides the base URL of the Retrofit instance, and a caller can
    // pass another full address.
    @GET
    fun getCommonProp(
        @Url url: String = "https://api.singapp.example/c/common/prop/get",
    ): Observable<Response<HttpResponse<DeviceServerCommonPropConfig>>>

    // As in getCommonProp, the default absolute url bypasses the base URL. body is serialized by
    // the converter and has no default.
    @POST
    fun setCommonProp(
        @Url url: String = "https://api.singapp.example/c/common/prop/set",
        @Body body: CommonPropRequestBody,
    ): Observable<Response<HttpResponse<String>>>

    // Only action is required; the mic order id and the singing action code are left out when
    // null.
    @FormUrlEncoded
    @POST(APIs.URL_BEAUTIFY2)
    fun reportCommonPopupShow(
        @Field("action") action: String,
        @Field("singing_mic_order_id") micOrderId: String? = null,
        @Field("singing_mv_action") singingMvAction: Int? = null,
    ): Observable<Response<HttpResponse<String>>>

}

@Keep
interface HttpApiMusic {

    /**
     * Returns a Call, so the caller decides whether to execute it synchronously or enqueue it.
     * Unlike HttpApi, the body is read directly as MusicResponse with no Response wrapper.
     */
    @GET(APIs.URL_MUSIC)
    fun getGameBackground(): Call<MusicResponse>

    /**
     * Emits the parsed MusicResponse directly, so a non-2xx reply arrives through onError as an
     * HttpException instead of as a value.
     */
    @GET(APIs.URL_MUSIC)
    fun getMusicList(@Query("pokemon_id") id: String): Observable<MusicResponse>

}
