/*
 * Error callback that ignores the throwable and dismisses the given dialog on the main thread.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DismissDialogOnErrorHandler(
    private val fragment: BaseAvFragment<*>,
    private val dialog: android.content.DialogInterface
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Launching in the fragment's lifecycle scope means the dismiss is skipped once that scope
        // is cancelled.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            dialog.dismiss()
        }
    }
}
