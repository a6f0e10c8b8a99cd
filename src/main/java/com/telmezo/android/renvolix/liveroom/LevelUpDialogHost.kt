/*
 * Adapts the room level-up dialog to BaseDialog2. Its lifecycle is the fragment's view lifecycle,
 * and the dialog's dismissal is forwarded to the given listener.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Dialog
import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.liveroom.widget.RoomLevelUpDialog
import com.telmezo.android.renvolix.utils.BaseDialog2
import com.telmezo.android.renvolix.utils.DismissListener

class LevelUpDialogHost(
    private val fragment: LiveRoomFragment,
    private val levelUp: Pair<Int, String>
) : BaseDialog2() {

    override val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    override fun addOnDismissListener(dismissListener: DismissListener): Boolean {
        // With no attached activity, nothing is shown and false is returned.
        val activity = fragment.activity ?: return false
        // While the limit special gift dialog is visible, the level-up dialog is not created. True
        // is still returned, but the listener is not attached in that case.
        if (LimitSpecialGiftDialog.dialogRef?.get()?.isVisible != true)
            RoomLevelUpDialog(activity, levelUp.first, levelUp.second).run {
                setOnDismissListener {
                    dismissListener.onDismiss()
                }
                show()
            }
        return true
    }
}
