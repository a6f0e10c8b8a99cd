package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveroomAddtimeBinding

/**
 * Tells the room leader how sent diamonds add time to the room: the description the diamond panel
 * was opened with, closed by its confirm button. A null description keeps the layout's text.
 */
class LiveRoomAddTimeDialog(context: Context, diamondDesc: String?) :
    AppCompatDialog(context, R.style.Theme_dialog) {

    private val binding = DialogLiveroomAddtimeBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        diamondDesc?.let { binding.roomleaderDesc.text = it }
        binding.buttonConfirm.setOnClickListener { dismiss() }
    }
}
