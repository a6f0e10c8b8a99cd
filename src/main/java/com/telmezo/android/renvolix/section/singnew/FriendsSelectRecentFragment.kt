/*
 * Fills the shared user picker with recent share contacts for the view model's lounge and role,
 * tagging clicks as "recent". The whole contact list comes back in one response, so a non-empty
 * reply ends paging, and an empty one shows the empty state and clears the list.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class FriendsSelectRecentFragment : FriendsSelectFragment() {

    override fun fromLabel(): String {
        return "recent"
    }

    @SuppressLint("CheckResult")
    override fun loadUsers(page: Int) {
        loadView.loading()
        // The request does not take the page number.
        HttpManager.getApi().getRecentShareContacts(viewModel.loungeId, viewModel.paramRole)
            .unwrapOnMainThread()
            .subscribe({ data ->
                if (data.recentContacts.isNullOrEmpty()) {
                    loadView.loadEmpty()
                    refresh_layout.finishRefresh()
                    // Passing null with refresh set clears any earlier rows.
                    showUsers(null, true)
                } else {
                    loadView.loadComplete()
                    refresh_layout.finishRefresh()
                    // The response is not paged, so load-more is switched off.
                    refresh_layout.finishLoadMoreWithNoMoreData()
                    val users = data.recentContacts?.map {
                        // A missing uid or screen name becomes an empty string.
                        User(
                            uid = it.uid ?: "",
                            screenName = it.screenName ?: "",
                            avatarUrl = it.avatarUrl,
                            gender = it.gender
                        )
                    }?.toMutableList()
                    // Page 0 replaces the list; any later page is appended.
                    showUsers(users, page == 0)
                }
            }, {
                // On failure the current rows stay as they are.
                loadView.loadFail()
                refresh_layout.finishRefresh()
            })
    }

    companion object {
        fun create() = FriendsSelectRecentFragment()

        fun newInstance() = create()
    }
}
