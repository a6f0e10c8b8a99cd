/*
 * Reusable update action that marks a conversation as talked and clears its failure count by
 * setting it to null.
 */
package com.telmezo.android.renvolix.common.conversation

import com.telmezo.android.renvolix.data.bean.ConversationItem

internal object MarkTalkedAndClearFailures : (ConversationItem) -> Unit {
    override fun invoke(toUpdate: ConversationItem) {
        toUpdate.talked = true
        toUpdate.failedCount = null
    }
}
