package contacts

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.utils.unwrapData

/**
 * The share panel's contacts: recent chat contacts first, the user's followings when there are
 * none. loungeId and role (sent only when non-null) narrow both lists for a lounge invite. Each
 * fetch blocks its (io) coroutine and appends to the given list; a failed request adds nothing.
 */
class ShareContactsRepository {

    suspend fun fetchRecentContacts(loungeId: Long?, role: Int?, data: ArrayList<RecentContactsItem>) {
        try {
            val resp = HttpManager.api.getRecentShareContacts(loungeId, role).unwrapData().blockingFirst()
            resp.recentContacts?.let { data.addAll(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The first page of uid's followings, as contact items. */
    suspend fun fetchContacts(uid: String, loungeId: Long?, role: Int?, data: ArrayList<RecentContactsItem>) {
        try {
            val resp = HttpManager.api.getFollowingUsers(0, uid, null, loungeId, role).unwrapData().blockingFirst()
            resp.users?.mapNotNull { it.user }?.forEach { user ->
                data.add(
                    RecentContactsItem(
                        uid = user.uid,
                        avatarUrl = user.avatarUrl,
                        screenName = user.screenName,
                        status = user.status,
                        official = user.official,
                        kolType = user.kolType,
                        gender = user.gender,
                        membership = user.membership
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
