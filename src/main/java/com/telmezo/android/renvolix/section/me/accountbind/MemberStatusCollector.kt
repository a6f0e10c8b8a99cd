package com.telmezo.android.renvolix.section.me.accountbind

import com.telmezo.android.renvolix.section.search.adapter.SearchUserAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the user list when the member status changes.
 */
class MemberStatusCollector(private val activity: AccountBindActivity) : FlowCollector<Int> {
    /**
     * The emitted value is ignored; every emission triggers the same refresh.
     */
    override suspend fun emit(value: Int) {
        // userAdapter is lateinit; nothing to refresh until it has been set up
        val adapter: SearchUserAdapter? = try {
            activity.userAdapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Emissions that arrive before setup are dropped, not replayed later.
        adapter?.memberStatusChange()
    }
}
