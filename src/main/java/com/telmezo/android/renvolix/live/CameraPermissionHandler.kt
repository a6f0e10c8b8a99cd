/*
 * Handles the result of a camera permission request. A grant opens the live room through
 * LiveActivity.startLiveActivity with every captured constructor value.
 */
package com.telmezo.android.renvolix.live

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra
import com.telmezo.android.renvolix.utils.toastResourceDefault

class CameraPermissionHandler(
    private val activity: FragmentActivity,
    private val roomId: String,
    private val role: Int,
    private val liveType: Int,
    private val liveInfo: LiveInfo,
    private val showPrepare: Boolean,
    private val extra: HashMap<String, String>,
    private val liveInfoExtra: LiveInfoExtra,
    private val isFromAvatarLiveEntrance: Boolean
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            LiveActivity.startLiveActivity(
                activity,
                roomId,
                role,
                liveType,
                liveInfo,
                showPrepare,
                extra,
                liveInfoExtra,
                isFromAvatarLiveEntrance
            )
        } else {
            // A denial shows a toast from a fixed string resource id and leaves the caller on its
            // current screen.
            toastResourceDefault(activity, 2131893881)
        }
    }
}
