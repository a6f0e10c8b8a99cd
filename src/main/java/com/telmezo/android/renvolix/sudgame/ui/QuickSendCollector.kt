/*
 * A flow collector that passes each emitted User straight to the fragment's handleQuickSendView,
 * so emissions are handled one at a time in order.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.data.bean.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * 快速送礼收集器
 */
internal class QuickSendCollector(private val fragment: SudGameFragment) : FlowCollector<User> {
    override suspend fun emit(user: User) {
        onQuickSendUser(user)
    }

    private suspend fun onQuickSendUser(user: User) = fragment.handleQuickSendView(user)
}
