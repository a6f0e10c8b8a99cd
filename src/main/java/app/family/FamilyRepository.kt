/*
 * Wraps the family endpoints of FamilyApi. Read methods pass their paging and filter arguments
 * straight through and return the raw Retrofit Response. Write methods first build a JSONObject,
 * serialize it and send it as a JSON request body. No method inspects the response or catches
 * network errors, so callers handle the HttpResponse envelope or the thrown exception themselves.
 * The class also relays FamilyAction events through one SharedFlow held in the companion object,
 * so a dispatch on any instance reaches collectors of every instance's actionFlow.
 */
package app.family

import android.text.TextUtils

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResponse
import com.telmezo.android.renvolix.data.bean.FriendFeedResponse
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.OkePanelData
import com.telmezo.android.renvolix.data.bean.RecentContactsResp
import com.telmezo.android.renvolix.data.bean.RecentUserResp
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.SearchUserResponse
import com.telmezo.android.renvolix.data.bean.SendOkeRequest
import com.telmezo.android.renvolix.data.bean.UserScore
import com.telmezo.android.renvolix.family.api.FamilyApi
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

import familyaction.FamilyAction

import kotlinx.coroutines.flow.MutableSharedFlow

import logging.Logger

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

class FamilyRepository {

    /**
     * Content type for every JSON body built below; its charset makes toRequestBody encode the
     * serialized string as UTF-8.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Built from HttpManager.defaultRetrofit when the repository is constructed; every request
     * method below calls through this proxy.
     */
    private var familyApi: FamilyApi = HttpManager.defaultRetrofit.create(FamilyApi::class.java)

    /**
     * Family changes (member added, admin set, member removed, ...) for the screens to reload.
     * One flow for all repositories, as each view model builds its own repository.
     */
    val actionFlow: MutableSharedFlow<FamilyAction>
        get() = sharedActionFlow

    /** Posts action to actionFlow without suspending (dropped when nobody collects). */
    fun dispatch(action: FamilyAction) {
        // The Boolean from tryEmit is ignored. With no replay and 16 extra buffer slots, an action
        // emitted while a collector is already 16 actions behind fails and is lost. One emitted
        // before anyone collects is not kept for later collectors.
        sharedActionFlow.tryEmit(action)
    }

    suspend fun fetchUserFamilies(uid: String, refer: String, cursor: String?): Response<HttpResponse<FamilyUserList>> {
        return familyApi.getUserFamilyList(uid, refer, cursor)
    }

    // The forms the profile screen calls, each one of the requests below.
    suspend fun fetchFamilyUsers(uid: String, refer: String, cursor: String?) = fetchUserFamilies(uid, refer, cursor)

    /**
     * Builds the same family_id and uid body as inviteToFamily and posts it through
     * inviteJoinFamily.
     */
    suspend fun applyToFamily(uid: String, familyId: Long) = inviteToFamily(uid, familyId)

    /**
     * Goes through setFamilyAdmins, so the uids reach the setFamilyAdmin call; the next alias goes
     * through unsetFamilyAdmins instead.
     */
    suspend fun addMembers(uids: List<String>, familyId: Long) = setFamilyAdmins(uids, familyId)

    suspend fun addMembersFromList(uids: List<String>, familyId: Long) = unsetFamilyAdmins(uids, familyId)

    suspend fun removeMember(familyId: String, uid: String) = deleteFamilyMember(familyId, uid)

    suspend fun fetchFriendFamilies(cursor: String?): Response<HttpResponse<FamilyUserList>> {
        return familyApi.getUserFriendFamilyList(cursor)
    }

    suspend fun fetchUserShareList(refer: kotlin.String, familyId: kotlin.String?, loungeId: kotlin.Long?, role: kotlin.Int?): Response<HttpResponse<RecentUserResp>> {
        return familyApi.getUserShareList(refer, familyId, loungeId, role)
    }

    /**
     * The body is {"family_id": familyId, "uid": uid}, and both keys are always present because
     * neither argument is nullable.
     */
    suspend fun inviteToFamily(uid: String, familyId: Long): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("family_id", familyId)
        jsonObject.put("uid", uid)

        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.inviteJoinFamily(requestBody)
    }

    /**
     * A put failure is only logged, and the request is still sent with the keys put so far. For
     * example, familyId "abc" throws at the first put and sends {}. A null familyId or denyUid
     * makes org.json drop that key rather than write null, and msg_id is added only when msgId is
     * given.
     */
    suspend fun rejectFamilyJoin(familyId: String?, denyUid: String?, msgId: Long?): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("family_id", familyId?.toLong())
            jsonObject.put("deny_uid", denyUid)
            if (msgId != null) {
                jsonObject.put("msg_id", msgId)
            }
        } catch (e: Throwable) {
            Logger.d(e)
        }
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.rejectFamilyJoin(requestBody)
    }

    suspend fun searchUserInfo(displayId: Long): Response<HttpResponse<UserScore>> {
        return familyApi.searchUserSimpleInfo(displayId)
    }

    suspend fun sendCapsuleToy(request: SendOkeRequest): Response<HttpResponse<Any>> {
        return familyApi.sendCapsuleToy(request)
    }

    /**
     * The text is sent exactly as passed, with no trimming or empty check before the request.
     */
    suspend fun sendFamilyNotice(familyId: Long, text: String): Response<HttpResponse<FamilySendNoticeResponse>> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("family_id", familyId)
            jsonObject.put("text", text)
        } catch (e: Throwable) {
            Logger.d(e)
        }
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.sendNoticeAll(requestBody)
    }

    suspend fun setFamilyAdmins(uids: List<String>, familyId: Long): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("family_id", familyId)
        // The uids keep list order in the array, and an empty list still sends "uids": [].
        val adminUidJsonArray = JSONArray()
        for (adminUid in uids) {
            adminUidJsonArray.put(adminUid)
        }
        jsonObject.put("uids", adminUidJsonArray)
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.setFamilyAdmin(requestBody)
    }

    /**
     * Builds the same body shape as setFamilyAdmins; only the FamilyApi call differs.
     */
    suspend fun unsetFamilyAdmins(uids: List<String>, familyId: Long): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("family_id", familyId)
        val adminUidJsonArray = JSONArray()
        for (adminUid in uids) {
            adminUidJsonArray.put(adminUid)
        }
        jsonObject.put("uids", adminUidJsonArray)
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.unSetFamilyAdmin(requestBody)
    }

    /**
     * The body carries only family_id.
     */
    suspend fun addFamilyMember(familyId: Long): Response<HttpResponse<FamilyAddResponse>> {
        val jsonObject = JSONObject()
        jsonObject.put("family_id", familyId)
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.addFamilyUser(requestBody)
    }

    /**
     * Follows the same body rules as rejectFamilyJoin, with add_uid in place of deny_uid. A
     * non-numeric familyId leaves the body empty, null fields are left out, and msg_id is
     * optional.
     */
    suspend fun agreeFamilyJoin(familyId: String?, addUid: String?, msgId: Long?): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("family_id", familyId?.toLong())
            jsonObject.put("add_uid", addUid)
            if (msgId != null) {
                jsonObject.put("msg_id", msgId)
            }
        } catch (e: Throwable) {
            Logger.d(e)
        }
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.agreeFamilyJoin(requestBody)
    }

    /**
     * family_id is always set, while msg_id is added only when non-null. For example, (7, null)
     * sends {"family_id":7}.
     */
    suspend fun agreeFamilyInvite(familyId: Long, msgId: Long?): Response<HttpResponse<FamilyAddResponse>> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("family_id", familyId)
            if (msgId != null) {
                jsonObject.put("msg_id", msgId)
            }
        } catch (e: Throwable) {
            Logger.d(e)
        }
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.agreeInvite(requestBody)
    }

    suspend fun applyFamilyJoin(familyId: Long, reason: String?): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("family_id", familyId)
        // A null reason is sent as an empty string, so the reason key is always in the body.
        jsonObject.put("reason", reason ?: "")
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.applyJoinFamily(requestBody)
    }

    /**
     * All four fields are always sent as given, empty strings included, and the response body is
     * typed FamilyInfo.
     */
    suspend fun createFamily(name: String, badgeText: String, description: String, avatarUri: String): Response<HttpResponse<FamilyInfo>> {
        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        jsonObject.put("badge_text", badgeText)
        jsonObject.put("description", description)
        jsonObject.put("avatar_uri", avatarUri)
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.createFamily(requestBody)
    }

    suspend fun deleteFamily(familyId: Long): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("family_id", familyId)
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.deleteFamily(requestBody)
    }

    suspend fun deleteFamilyMember(familyId: String, uid: String): Response<HttpResponse<Any>> {
        val jsonObject = JSONObject()
        // This parse sits outside any try, unlike the join methods. A non-numeric familyId
        // therefore throws NumberFormatException here, and no request is sent.
        jsonObject.put("family_id", familyId.toLong())
        jsonObject.put("uid", uid)
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.deleteFamilyMember(requestBody)
    }

    suspend fun editFamily(familyId: Long, name: String?, description: String?, avatarUrl: String?): Response<HttpResponse<FamilyInfo>> {
        val jsonObject = JSONObject()
        jsonObject.put("family_id", familyId)
        val editDataObj = JSONObject()
        // Only values that are neither null nor empty go into data, so an empty value cannot be
        // sent; avatarUrl goes under the same avatar_uri key as in createFamily. For example, name
        // "A", description "" and avatarUrl null give {"family_id":5,"data":{"name":"A"}}. With
        // all three blank, data is {}.
        if (!TextUtils.isEmpty(name)) {
            editDataObj.put("name", name)
        }
        if (!TextUtils.isEmpty(description)) {
            editDataObj.put("description", description)
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            editDataObj.put("avatar_uri", avatarUrl)
        }
        jsonObject.put("data", editDataObj)
        val requestJsonStr = jsonObject.toString()
        val requestBody = requestJsonStr.toRequestBody(jsonMediaType)
        return familyApi.editFamily(requestBody)
    }

    suspend fun getCapsuleToyInfo(): Response<HttpResponse<OkePanelData>> {
        return familyApi.getCapsuleToyInfo()
    }

    suspend fun getChristmasCarriageTop10(): Response<HttpResponse<FriendFeedResponse>> {
        return familyApi.getChristmasCarriageTop10()
    }

    suspend fun getFamilyAdmins(familyId: Long, cursor: String): Response<HttpResponse<FamilyAdmins>> {
        return familyApi.getFamilyAdminList(familyId, cursor)
    }

    /**
     * Here the cursor is a Long and comes before the family id, unlike the String cursors of the
     * other list calls.
     */
    suspend fun getFamilyFeed(cursor: Long, familyId: Long): Response<HttpResponse<RecommendData>> {
        return familyApi.getFamilyFeed(cursor, familyId)
    }

    suspend fun getFamilyInfo(familyId: Long, refer: String, scene: String): Response<HttpResponse<FamilyInfo>> {
        // The API call takes the id as a String, so the Long is converted here.
        // getFamilyInnerRanks, by contrast, receives a String from its caller.
        return familyApi.getFamilyInfo(familyId.toString(), refer, scene)
    }

    suspend fun getFamilyInnerRanks(familyId: String): Response<HttpResponse<FamilyInnerRanks>> {
        return familyApi.getFamilyInnerRank(familyId)
    }

    suspend fun getFamilyMembers(familyId: Long, refer: String, cursor: String): Response<HttpResponse<FamilyMembers>> {
        return familyApi.getFamilyMemberList(familyId, refer, cursor)
    }

    suspend fun getFamilyMessages(familyId: String?, cursor: String?, refer: String?): Response<HttpResponse<FamilyMessageList>> {
        return familyApi.getFamilyMsg(familyId, cursor, refer)
    }

    /**
     * Paged by page index rather than by cursor, and the query is passed unchanged.
     */
    suspend fun searchFamilies(query: String, pageIndex: Int): Response<HttpResponse<FamilySearchList>> {
        return familyApi.getFamilySearch(query, pageIndex)
    }

    suspend fun getFamilySquare(): Response<HttpResponse<FamilySquareResponse>> {
        return familyApi.getFamilySquare()
    }

    suspend fun getFeedTabContent(path: String): Response<HttpResponse<RecommendData>> {
        return familyApi.getFeedTabContent(path)
    }

    /**
     * A null loungeId or role is passed through as given, as in fetchUserShareList.
     */
    suspend fun getFollowers(page: Int, uid: String, loungeId: kotlin.Long?, role: kotlin.Int?): Response<HttpResponse<FollowResponse>> {
        return familyApi.getFollowers(page, uid, loungeId, role)
    }

    suspend fun getFamilyFollows(refer: String, familyId: String?, cursor: String): Response<HttpResponse<FamilyFollows>> {
        return familyApi.getFollows(refer, familyId, cursor)
    }

    suspend fun getInviteMessages(cursor: String?): Response<HttpResponse<FamilyInviteMsgList>> {
        return familyApi.getInviteMsg(cursor)
    }

    suspend fun getMineFamilyMessages(cursor: String?): Response<HttpResponse<FamilyMsgList>> {
        return familyApi.getMineFamilyMsgList(cursor)
    }

    suspend fun getAllFamilyNotices(familyId: Long, cursor: String): Response<HttpResponse<FamilyNoticeResponse>> {
        return familyApi.getMsgAll(familyId, cursor)
    }

    suspend fun getRecentContacts(refer: String, familyId: String?): Response<HttpResponse<RecentContactsResp>> {
        return familyApi.getRecentContacts(refer, familyId)
    }

    suspend fun searchFriends(pageIndex: Int, value: String, refer: String): Response<HttpResponse<SearchUserResponse>> {
        return familyApi.getSearchFriends(pageIndex, value, refer)
    }

    companion object {
        /**
         * Held in the companion so all FamilyRepository instances share one flow. With replay 0, a
         * collector sees only actions dispatched after it starts collecting.
         */
        private val sharedActionFlow = MutableSharedFlow<FamilyAction>(extraBufferCapacity = 16)
    }
}
