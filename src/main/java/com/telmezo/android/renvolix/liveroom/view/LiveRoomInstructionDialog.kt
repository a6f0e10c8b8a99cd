package com.telmezo.android.renvolix.liveroom.view

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogRoomInstructionBinding

/**
 * The room's introduction from the room's more menu, closed by its confirm button.
 */
class LiveRoomInstructionDialog(activity: Activity) : AppCompatDialog(activity, R.style.Theme_dialog) {

    private val binding = DialogRoomInstructionBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        binding.tvConfirm.setOnClickListener { dismiss() }
    }

    companion object {
        /** Shows the dialog over a live activity; onDone runs once it is closed. */
        fun show(activity: Activity, onDone: () -> Unit) {
            if (activity.isFinishing || activity.isDestroyed) return
            LiveRoomInstructionDialog(activity).apply {
                setOnDismissListener { onDone() }
            }.show()
        }
    }
}
