/*
 * Handles a failed gift send: when the app is ready, it logs the throwable under the
 * quick_send_gift tag and shows a centered toast.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

class SendGiftErrorHandler(
    private val fragment: ImmersiveMvFragment,
    private val activity: FragmentActivity
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // If App.isAppReady is false, the error is dropped with neither a log entry nor a toast.
        if (App.isAppReady) {
            Logger2.tag("quick_send_gift").error(error, "send gift error")
            // The toast is launched on the main dispatcher in the fragment's lifecycle scope, so
            // it does not run once that scope is cancelled.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                ToastUtils.toastCenterString(activity, "send gift error")
            }
        }
    }
}
