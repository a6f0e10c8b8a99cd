package com.telmezo.android.renvolix.shortcutbadger

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.utils.looprequest.MessageSummaryLoop

/**
 * 管理App簡易通知
 */
object BadgeManager {
	private val state = BadgeState

	private fun saveState() {
		state.apply {
			badgeCount = MessageSummaryLoop.mainUnreadCount + MessageSummaryLoop.secondaryUnreadCount
			pendingCount = ConversationManager.unreadTotal
			lastUpdateTime = System.currentTimeMillis()
		}
	}

	fun clearBadge() {
		BadgeHelper.removeCount(App.context)
		// Snapshot taken after removal becomes the baseline that refreshBadge compares against.
		saveState()
	}

	fun showBadge() {
		BadgeHelper.applyCount(App.context, 1)
	}

	fun refreshBadge() {
		state.apply {
			val latestCount = badgeCount + pendingCount
			// The badge shows only when current unread totals exceed the snapshot from the last
			// clear. For example, saved 3+2 and now 6 shows it.
			if (latestCount < (
							MessageSummaryLoop.mainUnreadCount +
											MessageSummaryLoop.secondaryUnreadCount +
											ConversationManager.unreadTotal)) {
				showBadge()
			} else {
				BadgeHelper.removeCount(App.context)
			}
		}
	}
}
