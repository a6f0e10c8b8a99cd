/*
 * Declares the Retrofit endpoints for family features: square, messages and invitations, search,
 * create, edit and delete, join applications, members and admins, ranks, share and follow lists,
 * feeds, and capsule-toy wallet calls. Every method is a suspend function returning a retrofit2
 * Response that wraps an HttpResponse, so callers check the HTTP status before unwrapping the
 * payload envelope. The POST endpoints take a caller-built okhttp3 RequestBody, except the
 * capsule-toy calls, which pass request objects for the configured converter to serialize. Most
 * lists page by cursor, while search pages by index.
 */
package com.telmezo.android.renvolix.family.api

import com.telmezo.android.renvolix.data.bean.CommonGiftItemForOke
import com.telmezo.android.renvolix.data.bean.FollowResponse
import com.telmezo.android.renvolix.data.bean.FriendFeedResponse
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.OkePanelData
import com.telmezo.android.renvolix.data.bean.RecentContactsResp
import com.telmezo.android.renvolix.data.bean.RecentUserResp
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.SearchUserResponse
import com.telmezo.android.renvolix.data.bean.SendOkeRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.UserScore
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.data.bean.FamilyAdmins
import com.telmezo.android.renvolix.family.data.bean.FamilyFollows
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.family.data.bean.FamilyInnerRanks
import com.telmezo.android.renvolix.family.data.bean.FamilyInviteMsgList
import com.telmezo.android.renvolix.family.data.bean.FamilyMembers
import com.telmezo.android.renvolix.family.data.bean.FamilyMessageList
import com.telmezo.android.renvolix.family.data.bean.FamilyMsgList
import com.telmezo.android.renvolix.family.data.bean.FamilyNoticeResponse
import com.telmezo.android.renvolix.family.data.bean.FamilySearchList
import com.telmezo.android.renvolix.family.data.bean.FamilySendNoticeResponse
import com.telmezo.android.renvolix.family.data.bean.FamilySquareResponse
import com.telmezo.android.renvolix.family.data.bean.FamilyUserList
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface FamilyApi {
    @GET("/x/family/square")
    suspend fun getFamilySquare(): Response<HttpResponse<FamilySquareResponse>>
    /**
     * familyId, cursor and refer are all nullable, so any of them can be omitted from the request.
     */
    @GET("/x/family/message/notification")
    suspend fun getFamilyMsg(@Query("family_id") familyId: String?, @Query("cursor") cursor: String?, @Query("refer") refer: String?): Response<HttpResponse<FamilyMessageList>>
    @GET("/x/family/message/entries")
    suspend fun getMineFamilyMsgList(@Query("cursor") cursor: String?): Response<HttpResponse<FamilyMsgList>>
    @GET(" /x/family/message/invitation")
    suspend fun getInviteMsg(@Query("cursor") cursor: String?): Response<HttpResponse<FamilyInviteMsgList>>
    /**
     * The search endpoints page with an integer page_index rather than a cursor string.
     */
    @GET("/x/search/user/following")
    suspend fun getSearchFriends(@Query("page_index") pageIndex: Int, @Query("query") value: String, @Query("refer") refer: String): Response<HttpResponse<SearchUserResponse>>
    @GET("/x/search/users")
    suspend fun getSearchedUsers(@Query("query") query: String, @Query("page_index") index: Int): Response<HttpResponse<SearchUserResponse>>
    @GET("/x/search/families")
    suspend fun getFamilySearch(@Query("query") query: String, @Query("page_index") page_index: Int): Response<HttpResponse<FamilySearchList>>
    /**
     * Create and edit both send a prebuilt body and get back the resulting FamilyInfo.
     */
    @POST("/x/family/create")
    suspend fun createFamily(@Body body: RequestBody): Response<HttpResponse<FamilyInfo>>
    @POST("/x/family/edit")
    suspend fun editFamily(@Body body: RequestBody): Response<HttpResponse<FamilyInfo>>
    /**
     * Applying, agreeing, denying and inviting all post a caller-built body and discard the
     * payload as Any. Only agreeInvite returns a FamilyAddResponse.
     */
    @POST("/x/family/application")
    suspend fun applyJoinFamily(@Body body: RequestBody): Response<HttpResponse<Any>>
    @POST("/x/family/application/agree")
    suspend fun agreeFamilyJoin(@Body body: RequestBody): Response<HttpResponse<Any>>
    @POST("/x/family/application/deny")
    suspend fun rejectFamilyJoin(@Body body: RequestBody): Response<HttpResponse<Any>>
    @POST("/x/family/invite")
    suspend fun inviteJoinFamily(@Body body: RequestBody): Response<HttpResponse<Any>>
    @POST("/x/family/invite/agree")
    suspend fun agreeInvite(@Body body: RequestBody): Response<HttpResponse<FamilyAddResponse>>
    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path instead of
     * the host root.
     */
    @GET("x/chat/recent_contacts")
    suspend fun getRecentContacts(@Query("refer") refer: String, @Query("family_id") familyId: String?): Response<HttpResponse<RecentContactsResp>>
    /**
     * The refer query takes its value from the parameter named uid. cursor is non-null, so a value
     * must be passed even for the first page.
     */
    @GET("/x/family/user/list")
    suspend fun getFamilyMemberList(@Query("family_id") familyId: Long, @Query("refer") uid: String, @Query("cursor") cursor: String): Response<HttpResponse<FamilyMembers>>
    /**
     * familyId is sent as a String here, while the member and admin lists take a Long; Retrofit
     * sends either as text.
     */
    @GET("/x/family/info")
    suspend fun getFamilyInfo(@Query("family_id") familyId: String, @Query("refer") uid: String, @Query("scene") scene: String): Response<HttpResponse<FamilyInfo>>
    @POST("/x/family/delete")
    suspend fun deleteFamily(@Body body: RequestBody): Response<HttpResponse<Any>>
    /**
     * Adding a member returns a FamilyAddResponse, while deleting a family or a member returns an
     * untyped payload.
     */
    @POST("/x/family/user/add")
    suspend fun addFamilyUser(@Body body: RequestBody): Response<HttpResponse<FamilyAddResponse>>
    @POST("/x/family/user/delete")
    suspend fun deleteFamilyMember(@Body body: RequestBody): Response<HttpResponse<Any>>
    @GET("/x/family/inner/rank")
    suspend fun getFamilyInnerRank(@Query("family_id") familyId: String): Response<HttpResponse<FamilyInnerRanks>>
    /**
     * lid and role are nullable, so they are sent only when the caller has a value.
     */
    @GET("/x/share/user/list ")
    suspend fun getUserShareList(@Query("refer") refer: String, @Query("family_id") familyId: String?, @Query("lid") loungeId: Long?, @Query("role") role: Int?): Response<HttpResponse<RecentUserResp>>

    //follow
    @GET("/api/user/relationship/followers")
    suspend fun getFollowers(@Query("page_index") page: Int, @Query("t_uid") uid: String, @Query("lid") loungeId: Long?, @Query("role") role: Int?): Response<HttpResponse<FollowResponse>>
    /**
     * familyId is optional here, but cursor must be given.
     */
    @GET("/x/relationship/followings")
    suspend fun getFollows(@Query("refer") refer: String, @Query("family_id") familyId: String?, @Query("cursor") cursor: String): Response<HttpResponse<FamilyFollows>>
    @GET("/x/family/admin/list")
    suspend fun getFamilyAdminList(@Query("family_id") familyId: Long, @Query("cursor") cursor: String): Response<HttpResponse<FamilyAdmins>>
    @GET("x/lounge/christmas_carriage_rooms")
    suspend fun getChristmasCarriageTop10(): Response<HttpResponse<FriendFeedResponse>>
    /**
     * Reads the sent notices page by page with a required cursor.
     */
    @GET("/x/family/message/notice_all")
    suspend fun getMsgAll(@Query("family_id") familyId: Long, @Query("cursor") cursor: String): Response<HttpResponse<FamilyNoticeResponse>>
    /**
     * Returns the same FamilySendNoticeResponse type whose canSendNoticeAll and noticeAllCount the
     * view model copies onto the cached family.
     */
    @POST("/x/family/message/send_notice_all")
    suspend fun sendNoticeAll(@Body body: RequestBody): Response<HttpResponse<FamilySendNoticeResponse>>
    /**
     * The static headers declare JSON for both the request body and the expected response, and the
     * converter serializes SendOkeRequest.
     */
    @POST("x/wallet/capsule_toy/send")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun sendCapsuleToy(@Body request: SendOkeRequest): Response<HttpResponse<Any>>
    /**
     * Looks up a user by the numeric display_id rather than by uid.
     */
    @GET("x/user/simple_info")
    suspend fun searchUserSimpleInfo(@Query("display_id") displayId: Long): Response<HttpResponse<UserScore>>
    @GET("x/wallet/capsule_toy/info")
    suspend fun getCapsuleToyInfo(): Response<HttpResponse<OkePanelData>>

    @GET("x/wallet/capsule_toy/preview")
    suspend fun getCapsuleToyPreview(): Response<HttpResponse<CommonGiftItemForOke>>

    /**
     * Despite the preview in its name, this posts to the buy path and returns the paid-gift
     * response.
     */
    @POST("x/wallet/capsule_toy/buy")
    suspend fun buyCapsuleToyPreview(@Body request: SendPaidGiftRequest): Response<HttpResponse<SendPaidGiftsResponse>>

    /**
     * Posts to the open path with the same request and response types as the buy call.
     */
    @POST("x/wallet/capsule_toy/open")
    suspend fun buyCapsuleToy(@Body request: SendPaidGiftRequest): Response<HttpResponse<SendPaidGiftsResponse>>

    /**
     * cursor is a non-null Long. family_id is dropped from the query when null.
     */
    @GET("/x/family/moment")
    suspend fun getFamilyFeed(@Query("cursor") cursor: Long, @Query("family_id") familyId: Long?): Response<HttpResponse<RecommendData>>

    @GET
    suspend fun getFeedTabContent(@Url path: String): Response<HttpResponse<RecommendData>>

    /**
     * tuid and refer are required. A null cursor leaves the cursor query out.
     */
    @GET("/x/user/family/list")
    suspend fun getUserFamilyList(@Query("tuid") uid: String, @Query("refer") refer: String, @Query("cursor") cursor: String?): Response<HttpResponse<FamilyUserList>>

    /**
     * Pages only by an optional cursor and sends no user or family id.
     */
    @GET("/x/family/friend_list")
    suspend fun getUserFriendFamilyList(@Query("cursor") cursor: String?): Response<HttpResponse<FamilyUserList>>

    @POST(" /x/family/admin/unset")
    suspend fun unSetFamilyAdmin(@Body body: RequestBody): Response<HttpResponse<Any>>

    /**
     * Granting admin, like revoking it, posts a caller-built body and ignores the payload.
     */
    @POST("/x/family/admin/set")
    suspend fun setFamilyAdmin(@Body body: RequestBody): Response<HttpResponse<Any>>
}
