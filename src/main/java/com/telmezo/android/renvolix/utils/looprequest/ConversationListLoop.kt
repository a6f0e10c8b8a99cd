package com.telmezo.android.renvolix.utils.looprequest

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationManager

/**
 * The conversation list's polling while signed in (started by conversationPollLoop after the configured delay).
 * ConversationManager keeps the timer itself (restartLoop: fetch the list and the new friends now, then every
 * conversation-list interval while signed in), so the first due run starts it and later runs leave it going.
 */
class ConversationListLoop : LoopRequestTask() {

    private var started = false

    override fun init() {
        setIntervalMillis(ConfigManager.xConfig.conversationListRequestLoopInterval * 1000L)
    }

    override fun tick() {
        super.tick()
        if (started || !AccountManager.isLoggedIn()) return
        started = true
        ConversationManager.restartLoop()
    }
}
