package com.telmezo.android.renvolix.utils.looprequest

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import timber.log.Timber

/**
 * Polls the message summary (/x/message/summary) for the unread totals the app icon's badge
 * compares: the messages' total unread (main) and the home tabs' lounge unread (secondary,
 * from UnreadStatusPoller).
 */
class MessageSummaryLoop : LoopRequestTask() {

    companion object {
        private const val INTERVAL_MILLIS = 30_000L

        /** The message summary's total_unread of the last successful poll; 0 before the first. */
        @Volatile
        var mainUnreadCount: Int = 0
            private set

        /** The lounge tab's unread count from the last home-tab poll. */
        val secondaryUnreadCount: Int
            get() = UnreadStatusPoller.unreadLiveData.value?.lounge?.count ?: 0

        /** Signed out: the count goes back to 0 until the next poll. */
        fun clearCache() {
            mainUnreadCount = 0
        }
    }

    override fun init() {
        setIntervalMillis(INTERVAL_MILLIS)
    }

    override fun tick() {
        super.tick()
        HttpManager.api.getMessageTypeV3().unwrapOnMainThread()
            .subscribe({ mainUnreadCount = it.totalUnread }, { Timber.e(it) })
    }
}
