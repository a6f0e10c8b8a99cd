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
}
