/*
 * Registers four launcher shortcuts, for clear memory, friend feed, profile tab and song search,
 * as the app's dynamic shortcuts. Each shortcut opens SplashActivity with ACTION_VIEW and a
 * target_activity extra, and that extra is the only thing that differs between the four intents.
 * The shortcuts are built in a fixed order into one list and published in a single assignment,
 * which replaces whatever dynamic set was registered before. Nothing is published below API 25.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.splash.SplashActivity

object ShortcutPublisher {
    fun publishShortcuts(context: Context) {
        // ShortcutManager exists only from API 25 (N_MR1), so on older devices the method returns
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // getSystemService can return null, which is why the publish below uses a safe call and
        // then skips without error.
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val shortcuts = mutableListOf<ShortcutInfo>()
        // with returns this, so the block yields the configured Intent; the three later blocks
        // repeat this pattern and change only the extra value.
        val clearMemoryIntent = with(Intent(context, SplashActivity::class.java)) {
            action = Intent.ACTION_VIEW
            putExtra("target_activity", "target_activity_clear_memory")
            this
        }
        // Short and long labels come from the same string resource, so the launcher shows
        // identical text in both places.
        val clearMemoryShortcutInfo =
            ShortcutInfo.Builder(context, "struct_clear_memory")
                .setShortLabel(context.resources.getString(R.string.struct_clear_memory))
                .setLongLabel(context.resources.getString(R.string.struct_clear_memory))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_clear_memory))
                .setIntent(clearMemoryIntent)
                .build()
        shortcuts += clearMemoryShortcutInfo

        val friendIntent = with(Intent(context, SplashActivity::class.java)) {
            action = Intent.ACTION_VIEW
            putExtra("target_activity", "target_activity_focus_feed")
            this
        }
        val friendShortcutInfo =
            ShortcutInfo.Builder(context, "struct_friend")
                .setShortLabel(context.resources.getString(R.string.struct_friend))
                .setLongLabel(context.resources.getString(R.string.struct_friend))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_friend))
                .setIntent(friendIntent)
                .build()
        shortcuts += friendShortcutInfo

        val meIntent = with(Intent(context, SplashActivity::class.java)) {
            action = Intent.ACTION_VIEW
            putExtra("target_activity", "target_activity_profile_tab")
            this
        }
        val meShortcutInfo =
            ShortcutInfo.Builder(context, "struct_me")
                .setShortLabel(context.resources.getString(R.string.struct_me))
                .setLongLabel(context.resources.getString(R.string.struct_me))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_me))
                .setIntent(meIntent)
                .build()
        shortcuts += meShortcutInfo

        val searchIntent = with(Intent(context, SplashActivity::class.java)) {
            action = Intent.ACTION_VIEW
            putExtra("target_activity", "target_activity_search_song_tab")
            this
        }
        val searchShortcutInfo = ShortcutInfo.Builder(context, "struct_search")
            .setShortLabel(context.resources.getString(R.string.struct_search))
            .setLongLabel(context.resources.getString(R.string.struct_search))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_search))
            .setIntent(searchIntent)
            .build()
        shortcuts += searchShortcutInfo

        // Assigning dynamicShortcuts replaces the whole dynamic set at once. IllegalStateException
        // and IllegalArgumentException from the platform are swallowed, so the caller gets no sign
        // that publishing failed.
        try {
            shortcutManager?.dynamicShortcuts = shortcuts
        } catch (ise: IllegalStateException) {
            // ignore
        } catch (iae: IllegalArgumentException) {
            // ignore
        }
    }
}
