/*
 * Loads the users the current user follows, page by page, for the friend-selection list. Each
 * response is mapped to users, filtered and passed to showUsers, and the call updates
 * refresh_layout and loadView. A failed request resets the UI state and steps the shared page
 * counter back.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class FriendsSelectFollowingFragment : FriendsSelectFragment() {

  override fun fromLabel(): String {
    return "following"
  }

  @SuppressLint("CheckResult")
  override fun loadUsers(page: Int) {
    loadView.loading()
    // The uid falls back to an empty string when no one is signed in, and the third argument is
    // always an empty string here.
    HttpManager.instance.api.getFollowingUsers(page, AccountManager.currentUser?.uid
        ?: "", "", viewModel.loungeId, viewModel.getParamRole())
        .unwrapOnMainThread()
        .subscribe({ response ->
          val users = response.users?.mapNotNull {
            it.user?.toUser()
          }?.filter {
            // Official accounts and users with kolType 1 are excluded from the selectable list.
            !it.official && it.kolType != 1
          }?.toMutableList()
          // On an empty first page the list is cleared with the replace flag and the empty view is
          // shown, and no paging state is updated.
          if (page == 0 && users.isNullOrEmpty()) {
            loadView.loadEmpty()
            refresh_layout.finishRefresh()
            showUsers(users, true)
            return@subscribe
          } else {
            loadView.loadComplete()
          }

          if (page == 0) {
            refresh_layout.finishRefresh()
          }
          showUsers(users, page == 0)

          refresh_layout.finishLoadMore()
          // hasMore decides whether load-more stays enabled or the footer shows that no more data
          // exists.
          if (response.hasMore) {
            refresh_layout.setNoMoreData(false)
          } else {
            refresh_layout.finishLoadMoreWithNoMoreData()
          }

        }, {
          // The failed view is shown only when the list holds no users, so rows already shown stay
          // after a failed later page.
          if (userList.isNullOrEmpty()) {
            loadView.loadFail()
          }
          // The refresh is only finished for the first page, while load-more is always finished.
          if (page == 0) {
            refresh_layout.finishRefresh()
          }
          refresh_layout.finishLoadMore()
          // Rolling the page back keeps the counter at the last page that loaded.
          if (page > 0) this@FriendsSelectFollowingFragment.page = page - 1
        })

  }

  companion object {

    fun newInstance(): FriendsSelectFollowingFragment = create()

    fun create(): FriendsSelectFollowingFragment {
      return FriendsSelectFollowingFragment()
    }
  }
}
