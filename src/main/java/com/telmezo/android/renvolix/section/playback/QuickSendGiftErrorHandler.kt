/*
 * Error callback for quick gift sends: in debug builds only, it logs the failure under the
 * quick_send_gift tag and shows a centered toast, and in other builds the error is ignored.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastCenterString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

internal class QuickSendGiftErrorHandler(
    private val fragment: PlaybackFragment,
    private val activity: FragmentActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (App.isDebug()) {
            Logger2.tag("quick_send_gift").error(it, "send gift error")
            // The toast is posted to the main dispatcher through the lifecycle scope, so this
            // callback may be invoked from any thread.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                activity.toastCenterString("send gift error")
            }
        }
    }
}
