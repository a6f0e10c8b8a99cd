package com.telmezo.android.renvolix.shortcutbadger

/**
 * Kept in memory only; all zero until clearBadge first saves a snapshot.
 */
object BadgeState {
	var badgeCount: Int = 0
	var pendingCount: Int = 0
	var lastUpdateTime: Long = 0
}
