/*
 * Holds the shared state of the friend selection screens: the selected users keyed by uid in
 * insertion order, the search keyword, and the lounge context. onClickUser toggles a user in the
 * selection map and applies limits that depend on visitSource. It then republishes the same map
 * instance with postValue so that observers see the change. Each successful addition is logged as
 * an event chosen by where the click came from.
 */
package com.telmezo.android.renvolix.section.singnew

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.basic.view.ToastCompat

class FriendsSelectViewModel : ViewModel() {
    /**
     * 0 caps the selection at 10 users and 1 caps it at 200; 2 applies the lounge checks further
     * down.
     */
    var visitSource = 0
    var loungeId: Long? = null
    var paramRole: Int? = null

    /**
     * JvmName gives this function its own JVM name so it does not clash with the getter generated
     * for the property.
     */
    @JvmName("paramRoleOf")
    fun getParamRole(): Int? = paramRole

    /**
     * Keying by uid means a user is held only once, and LinkedHashMap keeps the users in the order
     * they were selected.
     */
    val selectedUsers: MutableLiveData<LinkedHashMap<String, User>> = MutableLiveData(
        linkedMapOf()
    )

    fun onClickUser(user: User?, from: String?) {
        if (user == null) {
            return
        }
        // The map is changed in place and the same instance is posted back.
        val it = selectedUsers.value ?: return
        // Deselecting skips every limit check, so a selected user can be removed even when the
        // selection is full.
        if (it.containsKey(user.uid)) {
            it.remove(user.uid)
        } else {
            // For example, with 10 users already selected and visitSource 0, an 11th user is
            // refused with a toast.
            if (it.count() >= 10 && visitSource == 0) {
                ToastCompat.makeText(
                    App.context2,
                    "\u62db\u5f85\u3067\u304d\u308b\u53cb\u9054\u306f10\u4eba\u307e\u3067\u3067\u3059",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (it.count() >= 200 && visitSource == 1) {
                ToastCompat.makeText(
                    App.context2,
                    "\u62db\u5f85\u3067\u304d\u308b\u53cb\u9054\u306f10\u4eba\u307e\u3067\u3067\u3059",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Only visitSource 2 is blocked here; other sources fall through and add the user, and
            // a null hasReqRole counts as 0.
            if (it.count() >= 10 || (user.hasReqRole ?: 0) > 0) {
                if (visitSource == 2) {
                    // A full selection takes precedence over a role message, even when the user
                    // also has a positive hasReqRole.
                    val s: String? = if (it.count() >= 10) {
                        App.context2.getString(R.string.lounge_invite_over_ten)
                    } else when (user.hasReqRole) {
                        // For hasReqRole 1, the message depends on whether paramRole is 4.
                        1 -> if (paramRole == 4) {
                            App.context2.getString(R.string.lounge_no_share_permission)
                        } else {
                            App.context2.getString(R.string.lounge_no_singing_permission)
                        }
                        2 -> App.context2.getString(R.string.lounge_no_public_permission)
                        3 -> App.context2.getString(R.string.lounge_no_chatting_permission)
                        else -> null
                    }
                    if (s != null) {
                        ToastCompat.makeText(App.context2, s, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // No message to show: the user is not added, but the selection is still published
                    selectedUsers.postValue(it)
                    return
                }
            }
            // A user is added only after passing every check; a from value that is not listed maps
            // to null, and no event is logged.
            it[user.uid] = user
            val obj = when (from) {
                "recent" -> "invite_click_recently"
                "search" -> "invite_click_search"
                "follower" -> "invite_click_follower"
                "following" -> "invite_click_follow"
                else -> null
            }
            obj?.let {
                UmengLogger.logEvent("sing", it)
            }
        }
        selectedUsers.postValue(it)
    }

    // 房间成员
    val loungeMemberListResp: MutableLiveData<List<User>> by lazy { MutableLiveData<List<User>>() }

    val searchKeyWord = MutableLiveData<String>()
}
