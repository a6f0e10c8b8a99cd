package familyaction

import com.telmezo.android.renvolix.family.data.bean.Family

/**
 * A change to a family or its members, posted to the family repository's action flow so that the
 * family screens reload. uid and familyId name the member and family it touched, where it has them;
 * type is one of the FAMILY_ACTION_* kinds for actions built directly.
 */
open class FamilyAction(val uid: String? = null, val familyId: Long? = null, val type: Int = 0) {
    class Add(familyId: Long?, uid: String?) : FamilyAction(uid, familyId, FAMILY_ACTION_ADD_MEMBER)

    class AddMembers(familyId: Long?, val userIds: List<String>) : FamilyAction(null, familyId, FAMILY_ACTION_SET_ADMIN)

    class SetAdmin(familyId: Long?, uid: String?) : FamilyAction(uid, familyId, FAMILY_ACTION_SET_ADMIN)

    class UnsetAdmin(familyId: Long?, uid: String?) : FamilyAction(uid, familyId, FAMILY_ACTION_UNSET_ADMIN)

    class Remove(familyId: Long?, uid: String?) : FamilyAction(uid, familyId, FAMILY_ACTION_REMOVE_MEMBER)

    class MemberRemoved(familyId: Long?, uid: String?) : FamilyAction(uid, familyId, FAMILY_ACTION_REMOVE_MEMBER)

    class Apply(familyId: Long?, uid: String?) : FamilyAction(uid, familyId)

    class Approve(familyId: Long?, uid: String?) : FamilyAction(uid, familyId)

    class Reject(familyId: Long?, uid: String?) : FamilyAction(uid, familyId)

    class ApproveJoin(familyId: Long?, uid: String?) : FamilyAction(uid, familyId)

    class RejectJoin(familyId: Long?, uid: String?) : FamilyAction(uid, familyId)

    class ExitFamilyAction(familyId: Long?, uid: String?) : FamilyAction(uid, familyId)

    class Delete2(familyId: Long?) : FamilyAction(null, familyId)

    class FamilyApplyRequest(familyId: Long?) : FamilyAction(null, familyId)

    class FamilyCreated(val family: Family?) : FamilyAction(null, family?.familyId)

    class FamilyUpdated(val family: Family?) : FamilyAction(null, family?.familyId)

    class AgreeInviteRequest(val family: Family?) : FamilyAction(null, family?.familyId)

    class JoinFamily : FamilyAction()

    class InfoUpdate : FamilyAction()

    class ApplyResult : FamilyAction()

    class InviteResult : FamilyAction()

    class JoinApplyResult : FamilyAction()

    class ApplyHandled : FamilyAction()

    companion object {
        const val FAMILY_ACTION_ADD_MEMBER = 1
        const val FAMILY_ACTION_SET_ADMIN = 2
        const val FAMILY_ACTION_UNSET_ADMIN = 3
        const val FAMILY_ACTION_REMOVE_MEMBER = 4

        /** The state before anything happened; FamilyRepository2's flow starts with it. */
        @JvmField
        val idle = FamilyAction()
    }
}
