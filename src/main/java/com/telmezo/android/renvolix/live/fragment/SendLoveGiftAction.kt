/*
 * A dialog callback that logs a love_gift give click and then asks the view model to send gift
 * 7004 with two callbacks, ignoring isBottom.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendLoveGiftAction(val fragment: VideoFragment) : (DialogInterface, Boolean?) -> Unit {
    override operator fun invoke(dialog: DialogInterface, isBottom: Boolean?) {
        val logMap = fragment.viewModel.roomLogBaseExtra().apply {
            put("activity_name", "love_gift")
            put("activity_sub_name", "love_gift_give")
        }
        AppLog.logUserAction("banner", "click", logMap)
        // Both lambdas dismiss the dialog, and only the first also hides the quick-send button and
        // saves the quick-send state for this room.
        fragment.viewModel.sendGift(7004L, null, {
            // Unlike setValue, postValue may be called off the main thread.
            fragment.viewModel.showQuickSendGiftButton.postValue(false)
            fragment.viewModel.saveHasQuickSendGiftInThisRoom()
            // Launching on Main in lifecycleScope runs the dismiss on the UI thread and skips it
            // once the lifecycle is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                dialog.dismiss()
            }
        }, {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                dialog.dismiss()
            }
        })
    }
}
