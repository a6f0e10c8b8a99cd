/*
 * Forwards family-related network calls to one FamilyRepository instance and keeps a little shared
 * in-memory state beside them. Most suspend methods are one-line delegations that pass their
 * arguments unchanged and return whatever the matching api call returns. Separately, a StateFlow
 * carries the most recently posted FamilyAction, and a HashMap holds FamilyInfo by family id.
 * Callers fill that map through the live reference from getFamilyCache, and read it back through
 * the cached-family lookups.
 */
package app.family

import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.SendOkeRequest
import com.telmezo.android.renvolix.data.bean.UserScore
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.family.data.bean.FamilySearchList
import familyaction.FamilyAction
import app.result2.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

class FamilyRepository2 {

    /**
     * Every delegating method in this class goes through this single instance, created when the
     * repository is constructed.
     */
    private var api = FamilyRepository()

    /**
     * Starts at FamilyAction.idle, so any collector of getActions receives a value as soon as it
     * subscribes.
     */
    private val actions = MutableStateFlow<FamilyAction>(FamilyAction.idle)

    private val infoState = MutableStateFlow<ApiResult<FamilyInfo>>(ApiResult.initial(null))
    /**
     * Read-only view of infoState, whose first value is ApiResult.initial(null).
     */
    private val info: StateFlow<ApiResult<FamilyInfo>> = infoState

    /**
     * A plain, unsynchronized HashMap keyed by family id. getFamilyCache hands out this same
     * object, so every caller shares it.
     */
    private val familyCache = hashMapOf<Long, FamilyInfo>()

    suspend fun searchFamilies(query: String, pageIndex: Int): Response<HttpResponse<FamilySearchList>> = api.searchFamilies(query, pageIndex)

    suspend fun fetchMsgInvite(cursor: String?) = api.getInviteMessages(cursor)

    /**
     * Unlike the String cursors used by the other paging calls, this feed cursor is a Long.
     */
    suspend fun fetchFeed(cursor: Long, familyId: Long) = api.getFamilyFeed(cursor, familyId)

    suspend fun fetchMsg(cursor: String?) = api.getMineFamilyMessages(cursor)

    suspend fun setAdmin(uids: ArrayList<String>, familyId: Long) = api.setFamilyAdmins(uids, familyId)

    suspend fun delAdmin(uids: List<String>, familyId: Long) = api.unsetFamilyAdmins(uids, familyId)

    suspend fun fetchFollow(page: Int, uid: String, loungeId: Long?, role: Int?) = api.getFollowers(page, uid, loungeId, role)

    suspend fun fetchFollowList(refer: String, familyId: String?, cursor: String) = api.getFamilyFollows(refer, familyId, cursor)

    /**
     * refer defaults to null, so callers can page messages with only a family id and cursor.
     */
    suspend fun fetchMsgList(familyId: String?, cursor: String?, refer: String? = null) = api.getFamilyMessages(familyId, cursor, refer)

    suspend fun fetchFollowInfo(familyId: Long, refer: String, scene: String) = api.getFamilyInfo(familyId, refer, scene)

    suspend fun fetchFams() = api.getFamilySquare()

    suspend fun fetchAdmin(uid: String, familyId: Long) = api.inviteToFamily(uid, familyId)

    suspend fun searchUserInfo(displayId: Long): Response<HttpResponse<UserScore>> = api.searchUserInfo(displayId)

    suspend fun sendOke(request: SendOkeRequest) = api.sendCapsuleToy(request)


    suspend fun fetchAddFams(familyId: Long, refer: String, cursor: String) = api.getFamilyMembers(familyId, refer, cursor)

    suspend fun searchFria(refer: String, familyId: String?, loungeId: Long?, role: Int?) = api.fetchUserShareList(refer, familyId, loungeId, role)

    suspend fun fetchFamilyInnerRanks(familyId: String) = api.getFamilyInnerRanks(familyId)

    /**
     * familyId defaults to null, so it can be omitted when no family is involved.
     */
    suspend fun fetchFriCon(refer: String, familyId: String? = null) = api.getRecentContacts(refer, familyId)

    suspend fun fetchAdminsData(familyId: Long, cursor: String) = api.getFamilyAdmins(familyId, cursor)

    suspend fun handleAddRequest(familyId: String?, addUid: String?, msgId: Long?) = api.rejectFamilyJoin(familyId, addUid, msgId)

    suspend fun searchFriends(pageIndex: Int, value: String, refer: String) = api.searchFriends(pageIndex, value, refer)

    suspend fun fetchUserList(uid: String, refer: String, cursor: String?) = api.fetchUserFamilies(uid, refer, cursor)

    suspend fun handleMsg(familyId: String?, addUid: String?, msgId: Long?) = api.agreeFamilyJoin(familyId, addUid, msgId)

    suspend fun fetchSendNotice(familyId: Long, text: String) = api.sendFamilyNotice(familyId, text)

    /**
     * Delegates to api.applyFamilyJoin with an optional reason.
     */
    suspend fun fetchReport(familyId: Long, reason: String?) = api.applyFamilyJoin(familyId, reason)

    suspend fun createFamily(name: String, badgeText: String, description: String, avatarUri: String) = api.createFamily(name, badgeText, description, avatarUri)

    suspend fun deleteFamily(familyId: Long) = api.deleteFamily(familyId)

    suspend fun fetchNoticeAll(familyId: Long, cursor: String) = api.getAllFamilyNotices(familyId, cursor)

    suspend fun deleteFamilyMember(familyId: String, uid: String) = api.deleteFamilyMember(familyId, uid)

    suspend fun editFamily(familyId: Long, name: String, description: String, avatarUri: String) = api.editFamily(familyId, name, description, avatarUri)

    suspend fun joinFamily(familyId: Long) = api.addFamilyMember(familyId)

    /**
     * msgId defaults to null for invites accepted without a message reference.
     */
    suspend fun acceptFamilyInvite(familyId: Long, msgId: Long? = null) = api.agreeFamilyInvite(familyId, msgId)

    suspend fun fetchRecommendPath(path: String) = api.getFeedTabContent(path)

    suspend fun fetchFam(cursor : String?) = api.fetchFriendFamilies(cursor)

    /**
     * Exposes actions upcast to StateFlow, so callers can observe it but can only change it
     * through postAction.
     */
    fun getActions(): StateFlow<FamilyAction> = actions

    // Null actions are ignored so the last posted action stays current.
    fun postAction(action: FamilyAction?) {
        action?.let {
            // StateFlow drops a value equal to the current one, so posting the same action twice
            // in a row notifies collectors only once.
            actions.value = it
        }
    }

    suspend fun fetchOkePannelData() = api.getCapsuleToyInfo()

    suspend fun fetchChristmasData() = api.getChristmasCarriageTop10()

    /**
     * A null id returns null without touching the map. An id with no entry also returns null, and
     * no network call is made.
     */
    fun getCachedFamily(familyId: Long?) = if (familyId != null) familyCache[familyId] else null

    /** The cached family, under the names some callers use. */
    fun getFamilyInfo(familyId: Long?): FamilyInfo? = getCachedFamily(familyId)

    /**
     * Despite the name, this does the same cache lookup as getFamilyInfo and never fetches.
     */
    fun fetchFamilyInfo(familyId: Long?): FamilyInfo? = getCachedFamily(familyId)

    /**
     * Returns the live map rather than a copy, so entries a caller puts here are what
     * getCachedFamily later returns.
     */
    fun getFamilyCache(): HashMap<Long, FamilyInfo> = familyCache

    companion object

}
