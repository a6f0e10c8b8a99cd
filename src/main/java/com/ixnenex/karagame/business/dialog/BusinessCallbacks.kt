package com.ixnenex.karagame.business.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ixnenex.android.lib_karagame.R

/** Asks whether to leave the game room; OK leaves through the listener. */
class BusinessCallbacks(private val context: Context, private val listener: StatusListener) {
    /** A stage's screen that leaves its room when told to. */
    interface StatusListener {
        fun onLeave()
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.KG_Game_LeaveConfirm)
            .setPositiveButton(R.string.KG_Common_Ok) { dialog, _ ->
                dialog.dismiss()
                listener.onLeave()
            }
            .setNegativeButton(R.string.KG_Common_Cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
