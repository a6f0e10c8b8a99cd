/*
 * Error callback for gift sends: in debug builds only, it logs the failure and shows a centered
 * toast from the main dispatcher, and in other builds the error is ignored.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastCenterString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

internal class SendGiftErrorHandler(
    private val fragment: PlaybackFragment,
    private val activity: FragmentActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (App.isDebug()) {
            // This handler uses the same quick_send_gift tag and message as the quick-send
            // handler, so both sources look identical in the logs.
            Logger2.tag("quick_send_gift").error(it, "send gift error")
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                activity.toastCenterString("send gift error")
            }
        }
    }
}
