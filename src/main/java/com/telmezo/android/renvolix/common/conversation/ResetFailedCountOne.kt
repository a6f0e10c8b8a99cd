/*
 * Update action that sets a conversation's failure count to one, whatever its prior value.
 */
package com.telmezo.android.renvolix.common.conversation

import com.telmezo.android.renvolix.data.bean.ConversationItem

internal object ResetFailedCountOne : (ConversationItem) -> Unit {
    override fun invoke(it: ConversationItem) {
        it.failedCount = 1
    }
}
