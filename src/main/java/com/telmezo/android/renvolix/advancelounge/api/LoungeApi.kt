/*
 * Declares the Retrofit endpoints for lounges: member and rank lists, recommendation and personal
 * room feeds, message lists, the feed-version setting, and member management actions. Every method
 * is a suspend call returning a Response that wraps HttpResponse<T>, so callers see both the HTTP
 * status and the server's own envelope. Reads pass their parameters as query values. Writes send
 * either a RequestBody the caller builds or a bean that the configured converter serializes.
 * Member, rank and feed lists page with a Long cursor plus page_size, while message lists take
 * nullable String cursors. Retrofit leaves out a query parameter whose value is null, so a null
 * cursor requests the first page.
 */
package com.telmezo.android.renvolix.advancelounge.api

import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeDetailResponse
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedDetailsData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedVersionData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeIsWhite
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberApplyResponse
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMemberResponse
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMessageList
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMineListBean
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMsgList
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeRankResponse
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeSendNoticeResponse
import com.telmezo.android.renvolix.advancelounge.data.bean.SimpleRecommendBean
import com.telmezo.android.renvolix.data.bean.HttpResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Callers get the implementation from a Retrofit instance, and paths starting with "/" resolve
 * from the root of its base URL's host.
 */
interface LoungeApi {

    /**
     * Returns one page of a lounge's members. The lounge is named by the string lid, and cond and
     * filter are forwarded to the server unchanged.
     */
    @GET("/x/lg_play/member/list")
    suspend fun getLoungeMemberList(
        @Query("lid") loungeId: String,
        @Query("cond") cond: Int,
        @Query("filter") filter: Int,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int,
    ): Response<HttpResponse<LoungeMemberResponse>>

    /**
     * 麦上嗨歌榜
     */
    @GET("/x/lg_play/gift/rank")
    suspend fun getLoungeGiftRank(
        @Query("lid") loungeId: String,
        @Query("rank_type") rankType: Int,
        @Query("cursor") cursor: Long,
        @Query("page_size") pageSize: Int,
    ): Response<HttpResponse<LoungeRankResponse>>

    /**
     * Only uid is required. The defaults request the first page (cursor 0) with 10 rooms.
     */
    @GET("/x/lounge/rec_feed/room")
    suspend fun getLoungeRecFeed(
        @Query("cursor") cursor: Long = 0,
        @Query("uid") uid: String,
        @Query("page_size") pageSize: Int = 10
    ): Response<HttpResponse<SimpleRecommendBean>>

    /**
     * 我的歌房
     */
    @GET("/x/lg_play/room/my")
    suspend fun getLoungePlayRoomMine(
        @Query("uid") uid: String,
        @Query("cursor") cursor: Long = 0L,
        @Query("page_size") pageSize: Int = 10,
        @Query("ver") ver: Int = -1
    ): Response<HttpResponse<LoungeMineListBean>>

    /**
     * This endpoint identifies the room by room_id as a String, unlike the lid used by the lg_play
     * endpoints.
     */
    @GET("/x/lounge/feed_room_info")
    suspend fun getLoungeFeedRoomInfo(
        @Query("room_id") roomId: String,
    ): Response<HttpResponse<LoungeFeedDetailsData>>

    // config feed版本
    @GET("/x/lounge/use_old_feed")
    suspend fun checkUserFeedVersion(): Response<HttpResponse<LoungeFeedVersionData>>

    /**
     * Shares its path with checkUserFeedVersion: GET reads the setting, and this POST writes the
     * LoungeFeedVersionData bean as the request body.
     */
    @POST("/x/lounge/use_old_feed")
    suspend fun updateUserFeedVersion(
        @Body param: LoungeFeedVersionData,
    ): Response<HttpResponse<Any>>

    // 获取我的消息列表
    @GET("/x/lg_play/msg/entries")
    suspend fun getMineLoungeMsgList(
        @Query("cursor") cursor: String?,
    ): Response<HttpResponse<LoungeMsgList>>

    // 获取当前举报是否在白名单中
    @GET("x/lg_play/is_white")
    suspend fun getLoungeIsWhite(): Response<HttpResponse<LoungeIsWhite>>

    // 获取指定歌房信息
    @GET("/x/lg_play/detail")
    suspend fun getLoungeDetail(
        @Query("lid") loungeId: String
    ): Response<HttpResponse<LoungeDetailResponse>>

    // 获取指定歌房当前消息列表
    @GET("/x/lg_play/msg/list")
    suspend fun getUserLoungeList(
        @Query("lid") lid: Long,
        @Query("type") type: Int,
        @Query("refer") refer: String?,
        @Query("cursor") cursor: String?,
    ): Response<HttpResponse<LoungeMessageList>>

    /**
     * 发送至全体
     */
    @POST("/x/lg_play/msg/send_notice_all")
    suspend fun sendNoticeAll(
        @Body body: RequestBody
    ): Response<HttpResponse<LoungeSendNoticeResponse>>

    // 操作房间超管
    @POST("/x/lg_play/member/manage")
    suspend fun operateLoungeManager(
        @Body body: RequestBody
    ): Response<HttpResponse<Any>>

    //解散歌房
    @POST("/x/lg_play/dismiss")
    suspend fun loungeDismiss(): Response<HttpResponse<Any>>

    // 同意或者是拒绝他人的加入房间的请求
    @POST("/x/lg_play/member/process")
    suspend fun processLoungeApplyJoin(
        @Body body: RequestBody
    ): Response<HttpResponse<Any>>

    // 邀请好友加入房间
    @POST("/x/lg_play/member/invite")
    suspend fun loungeMemberInvite(
        @Body body: RequestBody
    ): Response<HttpResponse<Any>>

    // 申请加入歌房
    @POST("/x/lg_play/member/apply")
    suspend fun loungeMemberApply(
        @Body body: RequestBody
    ): Response<HttpResponse<LoungeMemberApplyResponse>>

    // 审核加入歌房的申请
    @POST("/x/lg_play/member/apply/audit")
    suspend fun loungeMemberApplyAudit(
        @Body body: RequestBody
    ): Response<HttpResponse<Any>>

    /**
     * The caller assembles the RequestBody, and the payload is typed as Any, so only the status
     * and envelope fields are meaningful to callers.
     */
    @POST("/x/lg_play/member/reply")
    suspend fun loungeMemberReply(
        @Body body: RequestBody
    ): Response<HttpResponse<Any>>
}
