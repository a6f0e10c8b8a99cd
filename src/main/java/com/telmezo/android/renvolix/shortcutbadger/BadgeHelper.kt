package com.telmezo.android.renvolix.shortcutbadger

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import timber.log.Timber

/**
 * Puts an unread count on the app's launcher icon. The count goes to the launcher through the
 * badge broadcast that launchers with badge support listen for; 0 removes the badge.
 */
object BadgeHelper {

	private const val ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE"

	/** The badge broadcast, for any launcher. */
	private val defaultProvider = object : BadgeProvider {
		override val supportedLaunchers: List<String> = emptyList()

		override fun applyBadgeCount(context: Context, componentName: ComponentName?, badgeCount: Int) {
			val component = componentName
				?: throw ShortcutBadgeException("No launcher activity for ${context.packageName}")
			val intent = Intent(ACTION_BADGE_COUNT_UPDATE).apply {
				putExtra("badge_count", badgeCount)
				putExtra("badge_count_package_name", component.packageName)
				putExtra("badge_count_class_name", component.className)
			}
			try {
				context.sendBroadcast(intent)
			} catch (e: Exception) {
				throw ShortcutBadgeException("Badge broadcast failed", e)
			}
		}
	}

	/** @return whether the count was handed to the launcher. */
	fun applyCount(context: Context, badgeCount: Int): Boolean {
		return try {
			val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
			providerFor(context).applyBadgeCount(context, launcher, badgeCount)
			true
		} catch (e: ShortcutBadgeException) {
			Timber.w(e, "badge count $badgeCount not applied")
			false
		}
	}

	fun removeCount(context: Context): Boolean = applyCount(context, 0)

	/** The provider of the current home launcher, when one names it; else the broadcast. */
	private fun providerFor(context: Context): BadgeProvider {
		val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
		val launcherPackage = context.packageManager
			.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
		return providers.firstOrNull { launcherPackage != null && launcherPackage in it.supportedLaunchers }
			?: defaultProvider
	}

	/** Launcher-specific providers; none besides the broadcast are kept in the app. */
	private val providers: List<BadgeProvider> = emptyList()
}
