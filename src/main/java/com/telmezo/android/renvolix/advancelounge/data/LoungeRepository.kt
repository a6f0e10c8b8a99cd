/*
 * Gathers the lounge feature's network calls behind one class that view models can hold. Most
 * methods forward their arguments unchanged to a LoungeRemoteDataSource and return the raw
 * Retrofit Response, so each caller checks the HTTP status and unwraps the HttpResponse body
 * itself. remindMeOpenLive, bookLive and updateMemberTag instead call HttpManager.api directly and
 * report the outcome through a callback. The class also keeps three mutable fields for callers,
 * and an ApplyJoinAction StateFlow that updateAction writes and other code collects.
 */
package com.telmezo.android.renvolix.advancelounge.data

import app.join.model.ApplyJoinAction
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
import com.telmezo.android.renvolix.advancelounge.data.bean.UpdateMemberTagRequestBody
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteLookRequestBean
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response
import retrofit2.http.Body

class LoungeRepository {

    companion object

    /**
     * These three fields are only stored here: nothing in this class reads or sets them, so their
     * values are whatever callers last assigned.
     */
    var imageInfo: ImageInfo? = null
    var extraText: String? = null
    var roomLevel: RoomLevel? = null

    /**
     * Each repository instance creates and keeps its own data source, which serves all the
     * forwarding methods below.
     */
    private var remoteDataSource: LoungeRemoteDataSource = LoungeRemoteDataSource()


    /**
     * Collectors get Ignore at once when they subscribe, before any action arrives.
     */
    private val _action: MutableStateFlow<ApplyJoinAction> = MutableStateFlow(ApplyJoinAction.Ignore)

    /**
     * This is exposed read-only, so updateAction is the only writer. StateFlow keeps just the
     * latest value and skips an assignment equal to the current one, so collectors never see the
     * same action twice in a row.
     */
    val action: StateFlow<ApplyJoinAction> get() = _action

    /**
     * A null argument is dropped, which leaves the current action in place rather than resetting
     * it.
     */
    fun updateAction(action: ApplyJoinAction?) {
        action?.let {
            _action.value = it
        }
    }

    /**
     * ResponseUnwrapper decides success or failure. The callback gets null on success or the
     * throwable on error. An exception thrown by the api call itself propagates to the caller
     * before any callback runs.
     */
    suspend fun remindMeOpenLive(requestBean: QiHuaInviteLookRequestBean,  callback: (Throwable?) -> Unit) {
        val response = HttpManager.api.qiHuaInviteLook(requestBean)
        ResponseUnwrapper.unwrapWithCallbacks(
            response = response,
            onSuccess = { callback(null) },
            onError = { throwable -> callback(throwable) }
        )
    }

    /**
     * This follows the same pattern as remindMeOpenLive, with the same request type but the
     * booking endpoint.
     */
    suspend fun bookLive(requestBean: QiHuaInviteLookRequestBean, callback: (Throwable?) -> Unit) {
        val response = HttpManager.api.qiHuaInviteBook(requestBean)
        ResponseUnwrapper.unwrapWithCallbacks(
            response = response,
            onSuccess = { callback(null) },
            onError = { throwable -> callback(throwable) }
        )
    }

    /**
     * This returns the unprocessed response. The caller must check isSuccessful and the wrapped
     * body before using the notice result.
     */
    suspend fun sendLoungeNotice(loungeId: Long, text: String): Response<HttpResponse<LoungeSendNoticeResponse>> {
        return remoteDataSource.sendLoungeNotice(loungeId, text)
    }

    /**
     * The bare tag string is wrapped in UpdateMemberTagRequestBody, because the endpoint takes a
     * request body. Results reach the callback as in remindMeOpenLive.
     */
    suspend fun updateMemberTag(tag: String, callback: (Throwable?) -> Unit) {
        val response =
            HttpManager.api.updateMemberTag(
                body = UpdateMemberTagRequestBody(
                    tag = tag
                )
            )
        ResponseUnwrapper.unwrapWithCallbacks(
            response = response,
            onSuccess = { callback(null) },
            onError = { throwable -> callback(throwable) }
        )
    }

    suspend fun checkUserFeedVersion(): Response<HttpResponse<LoungeFeedVersionData>> {
        return remoteDataSource.checkUserFeedVersion()
    }


    suspend fun fetchLoungeDetail(loungeId: Long): Response<HttpResponse<LoungeDetailResponse>> {
        return remoteDataSource.fetchLoungeDetail(loungeId)
    }

    suspend fun fetchLoungeFeedRoomInfo(roomId: String): Response<HttpResponse<LoungeFeedDetailsData>> {
        return remoteDataSource.fetchLoungeFeedRoomInfo(roomId)
    }

    /**
     * cursor and pageSize drive paging: the caller passes the cursor from the previous page to
     * fetch the next one.
     */
    suspend fun fetchLoungeGiftRank(
        loungeId: Long,
        rankType: Int,
        cursor: Long,
        pageSize: Int
    ): Response<HttpResponse<LoungeRankResponse>> {
        return remoteDataSource.fetchLoungeGiftRank(loungeId, rankType, cursor, pageSize)
    }

    suspend fun fetchLoungeIsWhite(): Response<HttpResponse<LoungeIsWhite>> {
        return remoteDataSource.fetchLoungeIsWhite()
    }

    /**
     * The defaults request the first page (cursor 0) of 20 entries with filter 0. For example,
     * getMemberList(lid, 5) becomes cond 5, filter 0, cursor 0, pageSize 20.
     */
    suspend fun fetchLoungeMemberList(
        loungeId: Long,
        cond: Int,
        filter: Int = 0,
        cursor: Long = 0L,
        pageSize: Int = 20
    ): Response<HttpResponse<LoungeMemberResponse>> {
        return remoteDataSource.fetchLoungeMemberList(loungeId, cond, filter, cursor, pageSize)
    }

    /**
     * ver may be null and is passed through as-is.
     */
    suspend fun fetchMineLoungeList(
        uid: String,
        cursor: Long,
        ver: Int?
    ): Response<HttpResponse<LoungeMineListBean>> {
        return remoteDataSource.fetchMineLoungeList(uid, cursor, ver)
    }

    suspend fun fetchRecommendedLounges(cursor: Long): Response<HttpResponse<SimpleRecommendBean>> {
        return remoteDataSource.fetchRecommendedLounges(cursor)
    }

    /**
     * A null cursor is passed through unchanged to the data source.
     */
    suspend fun fetchMineLoungeMsgList(cursor: String?): Response<HttpResponse<LoungeMsgList>> {
        return remoteDataSource.fetchMineLoungeMsgList(cursor)
    }

    /**
     * refer has a default but comes before the required cursor. Callers that leave out refer must
     * therefore pass cursor by name.
     */
    suspend fun fetchUserLoungeList(
        lid: Long,
        type: Int,
        refer: String? = null,
        cursor: String
    ): Response<HttpResponse<LoungeMessageList>> {
        return remoteDataSource.fetchUserLoungeList(lid, type, refer, cursor)

    }

    /**
     * No lounge id is sent, so which lounge is dismissed depends on the data source call alone.
     */
    suspend fun dismissLounge(): Response<HttpResponse<Any>> {
        return remoteDataSource.dismissLounge()
    }

    /**
     * reason, source and sourceId default to null, so a plain application needs only loungeId.
     */
    suspend fun applyLoungeMember(
        loungeId: Long,
        reason: String? = null,
        source: String? = null,
        sourceId: Int? = null
    ): Response<HttpResponse<LoungeMemberApplyResponse>> {
        return remoteDataSource.applyLoungeMember(loungeId, reason, source, sourceId)
    }

    /**
     * audit is forwarded unchanged as the decision on the application.
     */
    suspend fun auditLoungeMemberApply(lid: Long, audit: Int): Response<HttpResponse<Any>> {
        return remoteDataSource.auditLoungeMemberApply(lid, audit)
    }

    suspend fun updateUserFeedVersion(@Body param: LoungeFeedVersionData): Response<HttpResponse<Any>> {
        return remoteDataSource.updateUserFeedVersion(param)
    }

    /**
     * roomId and reason have defaults ahead of required parameters. Callers that omit them must
     * name loungeId, uids and role.
     */
    suspend fun inviteLoungeMembers(
        roomId: String = "",
        loungeId: Long,
        reason: String = "",
        uids: List<String>,
        role: Int
    ): Response<HttpResponse<Any>> {
        return remoteDataSource.inviteLoungeMembers(roomId, loungeId, reason, uids, role)
    }

    /** One page of the members a role can be given to: opType is the list's cond (1 admin candidates, 5 singer candidates). */
    suspend fun getMemberList(lid: Long, opType: Int, currPage: Long = 0L): Response<HttpResponse<LoungeMemberResponse>> =
        fetchLoungeMemberList(lid, opType, cursor = currPage)

    /** Gives or takes the members' role (operate 1 appoint, 2 revoke, 3 appoint as substitute). */
    suspend fun updateMemberRole(loungeId: Long, uids: List<String>, role: Int, operate: Int): Response<HttpResponse<Any>> =
        remoteDataSource.operateLoungeManagers(loungeId, uids, role, operate)

    /**
     * operate carries the reply to the invite identified by inviteId and is forwarded without
     * checks.
     */
    suspend fun replyLoungeMemberInvite(
        loungeId: Long,
        inviteId: Int,
        operate: Int
    ): Response<HttpResponse<Any>> {
        return remoteDataSource.replyLoungeMemberInvite(loungeId, inviteId, operate)
    }

    /**
     * This makes the same data source call as updateMemberRole, so the two behave identically for
     * the same arguments.
     */
    suspend fun operateLoungeManagers(
        loungeId: Long,
        uids: List<String>,
        role: Int,
        operate: Int
    ): Response<HttpResponse<Any>> {
        return remoteDataSource.operateLoungeManagers(loungeId, uids, role, operate)
    }

    /**
     * to_uid names the applicant whose join request operate answers in lounge lid.
     */
    suspend fun handleLoungeApplyJoin(
        lid: Long,
        to_uid: String,
        operate: Int
    ): Response<HttpResponse<Any>> {
        return remoteDataSource.handleLoungeApplyJoin(lid, to_uid, operate)
    }
}
