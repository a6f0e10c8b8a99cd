package overlay

import android.app.Activity
import android.content.Context
import android.provider.Settings
import org.json.JSONObject

/**
 * The debug performance monitor (frame rate overlay and the APM monitor that reports to
 * [initMatrix]'s callback). The monitor SDK is not part of this build, so it starts nothing and
 * reports nothing; the overlay permission check is the system's.
 */
object OverlayPermissionHelper {

    @JvmStatic
    fun initMatrix(
        context: Context,
        mainActivityName: String,
        packageName: String,
        udid: String?,
        lastUpdateTime: Long?,
        onMonitorData: (JSONObject) -> Unit
    ) {
    }

    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    @JvmStatic
    fun showFps(context: Context, packageName: String, activity: Activity) {
    }

    @JvmStatic
    fun hideFps() {
    }
}
