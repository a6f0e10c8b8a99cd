/*
 * Update action with the same effect as ResetFailedCountOne: sets the failure count to one.
 */
package com.telmezo.android.renvolix.common.conversation

import com.telmezo.android.renvolix.data.bean.ConversationItem

internal object ResetFailedCountOneAlt : (ConversationItem) -> Unit {
    override fun invoke(it: ConversationItem) {
        it.failedCount = 1
    }
}
