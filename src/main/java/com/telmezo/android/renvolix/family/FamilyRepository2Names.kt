package com.telmezo.android.renvolix.family

import app.family.FamilyRepository2
import familyaction.FamilyAction
import kotlinx.coroutines.flow.StateFlow

/*
 * The names the family view models (and pages) call FamilyRepository2 by. Each forwards to the
 * member that does that job, with every argument passed on; FamilyRepository2 (part 8) declares
 * them under other names (request 7 -> 8 in requests.txt). Should FamilyRepository2 gain members
 * with these names, the members take precedence and this file can go.
 */

suspend fun FamilyRepository2.sendNotice(familyId: Long, text: String) = fetchSendNotice(familyId, text)

/** Applies to join familyId with an optional reason (fetchReport sends applyFamilyJoin). */
suspend fun FamilyRepository2.reportFamily(familyId: Long, reason: String?) = fetchReport(familyId, reason)

/** Joins familyId directly (addFamilyMember). */
suspend fun FamilyRepository2.fetchFamilyAddInfo(familyId: Long) = joinFamily(familyId)

suspend fun FamilyRepository2.updateFamily(familyId: Long, name: String, description: String, avatarUri: String) =
    editFamily(familyId, name, description, avatarUri)

suspend fun FamilyRepository2.fetchNotices(familyId: Long, cursor: String) = fetchNoticeAll(familyId, cursor)

suspend fun FamilyRepository2.fetchFamilyUsers(uid: String, refer: String, cursor: String?) = fetchUserList(uid, refer, cursor)

/** The families of the user's friends, paged by cursor alone. */
suspend fun FamilyRepository2.fetchUsers(cursor: String?) = fetchFam(cursor)

suspend fun FamilyRepository2.dissolveFamily(familyId: Long) = deleteFamily(familyId)

suspend fun FamilyRepository2.fetchAdmins(familyId: Long, cursor: String) = fetchAdminsData(familyId, cursor)

suspend fun FamilyRepository2.fetchMembers(familyId: Long, refer: String, cursor: String) = fetchAddFams(familyId, refer, cursor)

suspend fun FamilyRepository2.removeMember(familyId: String, uid: String) = deleteFamilyMember(familyId, uid)

/** Makes the given members admins (setFamilyAdmins). */
suspend fun FamilyRepository2.addMembers(uids: List<String>, familyId: Long) = setAdmin(ArrayList(uids), familyId)

/** Takes admin rights from the given members (unsetFamilyAdmins). */
suspend fun FamilyRepository2.addMembersFromList(uids: List<String>, familyId: Long) = delAdmin(uids, familyId)

/** Accepts a family invitation (agreeFamilyInvite). */
suspend fun FamilyRepository2.fetchAddResult(familyId: Long, msgId: Long? = null) = acceptFamilyInvite(familyId, msgId)

suspend fun FamilyRepository2.fetchInviteMessages(cursor: String?) = fetchMsgInvite(cursor)

suspend fun FamilyRepository2.fetchMessages(cursor: String?) = fetchMsg(cursor)

suspend fun FamilyRepository2.fetchMineFamilyMsgList(familyId: String?, cursor: String?, refer: String? = null) =
    fetchMsgList(familyId, cursor, refer)

/** Agrees to a join request (agreeFamilyJoin); handleAddRequest rejects it. */
suspend fun FamilyRepository2.approveAddRequest(familyId: String?, addUid: String?, msgId: Long?) =
    handleMsg(familyId, addUid, msgId)

/** The server's family info (the one-argument fetchFamilyInfo only reads the cache). */
suspend fun FamilyRepository2.fetchFamilyInfo(familyId: Long, refer: String, scene: String) =
    fetchFollowInfo(familyId, refer, scene)

fun FamilyRepository2.getFamily(familyId: Long?) = getCachedFamily(familyId)

fun FamilyRepository2.getCachedFamilyInfo(familyId: Long?) = getCachedFamily(familyId)

fun FamilyRepository2.actionFlow(): StateFlow<FamilyAction> = getActions()

fun FamilyRepository2.familyActionFlow(): StateFlow<FamilyAction> = getActions()

/** The family square (fetchFams), KtvHomeViewModel's name. */
suspend fun FamilyRepository2.fetchSquare() = fetchFams()
