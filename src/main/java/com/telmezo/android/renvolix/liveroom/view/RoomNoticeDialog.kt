/*
 * Renders a RoomNoticeData as a dialog on a transparent window, hiding the title or text view when
 * its field is null. Buttons map by index: entry 0 fills tvNegative, entry 1 fills tvPositive, and
 * any further entries are ignored. A button with a URL opens it through WebViewLauncher and then
 * dismisses the dialog.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.DialogRoomNoticeBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setGone

class RoomNoticeDialog(context: Context, val data: RoomNoticeData) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val binding = DialogRoomNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (data.title != null) {
            binding.tvTitle.text = data.title
        } else {
            binding.tvTitle.setGone()
        }

        if (data.content != null) {
            binding.tvText.text = data.content
        } else {
            binding.tvText.setGone()
        }

        data.buttons?.let { buttons ->
            if (buttons.isNotEmpty()) {
                // A null openUrl on the first entry leaves tvNegative visible with its label, but
                // no click listener is set here.
                binding.tvNegative.text = buttons[0].text ?: ""
                buttons[0].openUrl?.let { url ->
                    binding.tvNegative.setOnClickListener {
                        WebViewLauncher.launch(context, url)
                        dismiss()
                    }
                }
            }

            if (buttons.size > 1) {
                binding.tvPositive.text = buttons[1].text ?: ""
                // Unlike the first button, a second entry without an openUrl hides tvPositive
                // entirely.
                buttons[1].openUrl?.let { url ->
                    binding.tvPositive.setOnClickListener {
                        WebViewLauncher.launch(context, url)
                        dismiss()
                    }
                } ?: binding.tvPositive.setGone()
            }
        }
    }
}
