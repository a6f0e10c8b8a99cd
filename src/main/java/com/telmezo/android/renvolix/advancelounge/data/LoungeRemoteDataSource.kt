/*
 * Wraps the lounge HTTP endpoints for the data layer. Each suspend method either passes its
 * arguments straight to a Retrofit-built LoungeApi, or first builds a JSONObject, serializes it to
 * text and sends it as a request body typed with the shared JSON media type. Results come back as
 * raw Retrofit Response objects wrapping HttpResponse, so checking the HTTP status and body is
 * left to the caller. The class holds only the API proxy and the media type, so its methods need
 * no particular call order.
 */
package com.telmezo.android.renvolix.advancelounge.data

import com.telmezo.android.renvolix.advancelounge.api.LoungeApi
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
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body

/**
 * Each instance calls create on the shared defaultRetrofit, so every data source gets its own
 * LoungeApi proxy but uses the same client configuration.
 */
class LoungeRemoteDataSource {
    private val api: LoungeApi = HttpManager.defaultRetrofit.create(LoungeApi::class.java)
    /**
     * Every JSON body below is tagged with this content type, so the server reads it as UTF-8
     * JSON.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * 查询该唱聊是否是唱聊白名单房间
     */
    suspend fun fetchLoungeIsWhite(): Response<HttpResponse<LoungeIsWhite>> = api.getLoungeIsWhite()

    /**
     * 获取我的开通群聊列表
     */
    suspend fun fetchMineLoungeList(uid: String, cursor: Long, ver: Int?): Response<HttpResponse<LoungeMineListBean>> {
        // A null ver is sent as -1, so the version parameter is always present; for example, ver =
        // null gives ver = -1, while ver = 3 is sent unchanged.
        return api.getLoungePlayRoomMine(uid = uid, cursor = cursor, ver = ver ?: -1)
    }

    /**
     * 获取官方推荐的群聊列表
     */
    suspend fun fetchRecommendedLounges(cursor: Long): Response<HttpResponse<SimpleRecommendBean>> =
        api.getLoungeRecFeed(cursor = cursor, uid = AccountManager.getCurrentUidOrFallback())

    /**
     * 获取邀请列表
     */
    suspend fun fetchMineLoungeMsgList(cursor: String?): Response<HttpResponse<LoungeMsgList>> =
        api.getMineLoungeMsgList(cursor)

    /**
     * 群聊详情
     */
    suspend fun fetchLoungeDetail(loungeId: Long): Response<HttpResponse<LoungeDetailResponse>> =
        api.getLoungeDetail(loungeId.toString())

    /**
     * 群聊成员列表
     * #Param
     * cond 1通用列表2按唱唱等级聚合 默认为1
     * filter 1时最新为唱唱等级2时等级为：主播，管理，候补，10-20，30-40 ，50-80，90-100
     */
    suspend fun fetchLoungeMemberList(
        loungeId: Long,
        cond: Int,
        filter: Int,
        cursor: Long,
        pageSize: Int
    ): Response<HttpResponse<LoungeMemberResponse>> {
        // The lounge id is sent as text, as in fetchLoungeDetail and fetchLoungeGiftRank; cond,
        // filter, cursor and pageSize pass through without checks.
        return api.getLoungeMemberList(loungeId.toString(), cond, filter, cursor, pageSize)
    }

    /**
     * 群聊滚屏流
     */
    suspend fun fetchLoungeFeedRoomInfo(roomId: String): Response<HttpResponse<LoungeFeedDetailsData>> =
        api.getLoungeFeedRoomInfo(roomId)

    /**
     * 用户首页群聊打招呼接口
     */
    suspend fun fetchUserLoungeList(lid: Long, type: Int, refer: String?, cursor: String?): Response<HttpResponse<LoungeMessageList>> =
        api.getUserLoungeList(lid, type, refer, cursor)

    /**
     * 用户滚屏版本查询
     */
    suspend fun checkUserFeedVersion(): Response<HttpResponse<LoungeFeedVersionData>> =
        api.checkUserFeedVersion()

    /**
     * 用户滚屏版本修改
     */
    suspend fun updateUserFeedVersion(@Body param: LoungeFeedVersionData): Response<HttpResponse<Any>> =
        api.updateUserFeedVersion(param)

    /**
     * 申请加入群聊
     */
    suspend fun applyLoungeMember(loungeId: Long, reason: String?, source: String?, sourceId: Int?): Response<HttpResponse<LoungeMemberApplyResponse>> {
        // With Android's JSONObject, putting a null value removes the key, so a null reason,
        // source or sourceId is left out of the body rather than sent as JSON null.
        val data = JSONObject()
        data.put("lid", loungeId)// 申请入群的认证lid
        data.put("reason", reason)// 求邀请语
        data.put("source", source) // 邀请来源：user 用户主页 ，room 房间内
        data.put("source_id", sourceId) //in_public_users必传	入口 1ws主播，2ws用户，3ws广场 4房间内入口
        // The body is built only after every field is set, so it captures the finished object.
        val body = data.toString().toRequestBody(jsonMediaType)
        return api.loungeMemberApply(body)
    }

    /**
     * 申请加入群聊·审核(群主)
     */
    suspend fun auditLoungeMemberApply(lid: Long, audit: Int): Response<HttpResponse<Any>> {
        // Unlike the apply request, both fields here are non-null primitives, so the body always
        // holds exactly lid and audit.
        val data = JSONObject()
        data.put("lid", lid)// 申请入群的认证lid
        data.put("audit", audit)// 1通过2驳回
        val body = data.toString().toRequestBody(jsonMediaType)
        return api.loungeMemberApplyAudit(body)
    }

    /**
     * Sends the room, lounge, optional reason, invitee list and role in a single request, so one
     * call invites every uid in the list with the same role.
     */
    suspend fun inviteLoungeMembers(
        roomId: String,
        loungeId: Long,
        reason: String?,
        uids: List<String>,
        role: Int
    ): Response<HttpResponse<Any>> {
        // The uids are copied in list order, and duplicates are kept; an empty list still sends
        // invite_uids as an empty array.
        val array = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)// 房间id
        jsonObject.put("lid", loungeId) // 邀请入群的认证lid
        // A null reason drops this key, so the body then holds only room_id, lid, invite_uids and
        // role.
        jsonObject.put("reason", reason)
        for (uid in uids) {
            array.put(uid)
        }
        jsonObject.put("invite_uids", array) // 被邀请人的id
        jsonObject.put("role", role) // 被邀请人的身份，0成员，1候补，3管理，
        val body = jsonObject.toString().toRequestBody(jsonMediaType)
        return api.loungeMemberInvite(body)
    }

    /**
     * 加入群聊·处理邀请
     */
    suspend fun replyLoungeMemberInvite(loungeId: Long, inviteId: Int, operate: Int): Response<HttpResponse<Any>> {
        // All three fields are non-null, so the body always carries lid, invite_id and operate.
        val data = JSONObject()
        data.put("lid", loungeId) // 邀请入群的认证lid
        data.put("invite_id", inviteId) //  邀请信息的id
        data.put("operate", operate) // 1同意2拒绝
        val body = data.toString().toRequestBody(jsonMediaType)
        return api.loungeMemberReply(body)
    }

    /**
     * 成员管理·权限操作
     */
    suspend fun operateLoungeManagers(loungeId: Long, uids: List<String>, role: Int, operate: Int): Response<HttpResponse<Any>> {
        // One request applies the same role and operate value to every uid in to_uids, for example
        // two uids with operate 1 are both handled in one call.
        val data = JSONObject()
        val array = JSONArray()
        data.put("lid", loungeId)
        for (uid in uids) {
            array.put(uid)
        }
        data.put("to_uids", array)
        data.put("operate", operate) // 1任命管理2撤销管理3任命候补
        data.put("role", role)
        val body = data.toString().toRequestBody(jsonMediaType)
        return api.operateLoungeManager(body)
    }

    /**
     * 成员管理·解散唱聊
     */
    suspend fun dismissLounge(): Response<HttpResponse<Any>> = api.loungeDismiss()

    /**
     * 成员管理·处理申请
     */
    suspend fun handleLoungeApplyJoin(lid: Long, to_uid: String, operate: Int): Response<HttpResponse<Any>> {
        // Handles a single applicant per call; to_uid is a plain string, not an array as in
        // operateLoungeManagers.
        val data = JSONObject()
        data.put("lid", lid)
        data.put("to_uid", to_uid)
        data.put("operate", operate) // 1同意，2拒绝
        val body = data.toString().toRequestBody(jsonMediaType)
        return api.processLoungeApplyJoin(body)
    }

    /**
     * 滚屏·发布群公告（通知所有成员）
     */
    suspend fun sendLoungeNotice(loungeId: Long, text: String): Response<HttpResponse<LoungeSendNoticeResponse>> {
        val data = JSONObject()
        // If a put throws, the failure is only logged and the keys set before it stay in place, so
        // the request can go out with lid but no msg.
        runCatching {
            data.put("lid", loungeId)
            data.put("msg", text) // 消息内容

        }.onFailure {
            Logger2.d(it)
        }
        // The body is built outside runCatching, so sendNoticeAll is always called, even after a
        // logged failure.
        val body = data.toString().toRequestBody(jsonMediaType)
        return api.sendNoticeAll(body)
    }

    /**
     * 群详情·群礼物榜
     */
    suspend fun fetchLoungeGiftRank(
        loungeId: Long,
        rankType: Int,
        cursor: Long,
        pageSize: Int
    ): Response<HttpResponse<LoungeRankResponse>> {
        // The lounge id is stringified like the other query-based calls; rankType, cursor and
        // pageSize are forwarded as given.
        return api.getLoungeGiftRank(loungeId.toString(), rankType, cursor, pageSize)
    }
}
