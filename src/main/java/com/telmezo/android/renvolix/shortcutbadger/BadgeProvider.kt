package com.telmezo.android.renvolix.shortcutbadger

import android.content.ComponentName
import android.content.Context

/**
 * Implementations apply the count for the launchers named in supportedLaunchers, and report
 * failure through ShortcutBadgeException.
 */
interface BadgeProvider {

	/**
	 * @return The launcher class names supported.
	 */
	val supportedLaunchers: List<String>

	/**
	 * Apply the count to Application icon
	 * @param context the context
	 * @param componentName ComponentName of the application receiving the badge
	 * @param badgeCount Integer number unread.
	 * @throws ShortcutBadgeException if the badge cannot be applied
	 */
	@Throws(ShortcutBadgeException::class)
	fun applyBadgeCount(context: Context, componentName: ComponentName?, badgeCount: Int)
}
