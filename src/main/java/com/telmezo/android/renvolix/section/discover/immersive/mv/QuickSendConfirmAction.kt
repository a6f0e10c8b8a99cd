/*
 * Handles confirmation of the quick-send heart gift. It may save the no-confirm preference, stops
 * the pending hide job, then dismisses the dialog and collapses the expanded button on the main
 * thread.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class QuickSendConfirmAction(private val  checked: Boolean?,
                                     private val  fragment: ImmersiveMvFragment,
                                     private val  dialog: DialogInterface):
    () -> Unit {
    override fun invoke() {
        // A null checked value leaves the stored preference unchanged.
        checked?.let {
            StoragePrefs.getDefaultPrefs().edit()
                .putBoolean("no_confirm_for_heart_gift_in_playback", it)
                .apply()
        }
        // Only an active job is cancelled; a missing or finished job is left alone.
        fragment.hideQuickSendGiftButtonJob?.takeIf{ it.isActive }?.cancel()
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            dialog.dismiss()
            if (fragment.quickSendGiftButtonExpanded) {
                fragment.collapseQuickSendGiftButtonAnim()
            }
        }
    }
}
