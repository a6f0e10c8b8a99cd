/*
 * Confirms a quick heart-gift send from a dialog: it stores the no-confirm choice if one was
 * given, cancels any active job that would hide the quick-send button, then dismisses the dialog
 * and hides the button on the main thread.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.setGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class QuickSendGiftConfirmAction(
    private val checked: Boolean?,
    private val fragment: PlaybackFragment,
    private val dialog: DialogInterface
) : () -> Unit {
    override fun invoke() {
        // A null checked leaves the stored preference unchanged.
        checked?.let { value ->
            StoragePrefs.getDefaultPrefs().edit()
                .putBoolean("no_confirm_for_heart_gift_in_playback", value)
                .apply()
        }

        // Only an active job is cancelled; a null or finished job is left alone.
        if (fragment.hideQuickSendGiftButtonJob?.isActive == true) {
            fragment.hideQuickSendGiftButtonJob!!.cancel()
        }
        // Launched in the fragment's lifecycle scope, so this UI work runs on the main thread and
        // is dropped if that lifecycle is destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            dialog.dismiss()
            fragment.mViewStubQuickSendGiftBinding?.quickSendGiftButton?.setGone()
        }
    }
}
