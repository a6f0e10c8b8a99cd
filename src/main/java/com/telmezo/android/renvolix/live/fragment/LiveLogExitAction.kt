/*
 * Dialog action that marks the guide as shown now, logs an item click on the live log, and then
 * dismisses the dialog on the main thread.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.utils.GuideShowTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLogExitAction(
    private val fragment: BaseAvFragment<*>,
    private val dialog: android.content.DialogInterface
) : () -> Unit {
    override fun invoke() {
        // Marking and logging run at once on the calling thread, before the dismiss is launched.
        GuideShowTimer.markNowShown()
        fragment.viewModel.liveLog.logItemClick()
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            dialog.dismiss()
        }
    }
}
