/*
 * Shows a confirm dialog with a title, a description and one button over a transparent,
 * half-dimmed window. Construction inflates the binding, and onCreate fills the texts, styles the
 * button and wires the clicks. The confirm button runs onConfirm before dismissing, while the
 * close icon only dismisses and never calls it.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.databinding.DialogRoomConfirmBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R

class RoomConfirmDialog(context: Context,
                        val title: String? = null,
                        val content: String? = null,
                        val buttonText: String? = null,
                        val buttonStyle: Int? = null,
                        val showCloseBtn: Boolean = true,
                        val onConfirm: () -> Unit) : AppCompatDialog(context) {

    /**
     * Values accepted by buttonStyle; only BUTTON_STYLE_WHITE_BACKGROUND is checked explicitly.
     */
    companion object {
        const val BUTTON_STYLE_WHITE_BACKGROUND = 0
        const val BUTTON_STYLE_WHITE_BORDER = 1
    }

    /**
     * Inflated at construction from the dialog's layoutInflater; onCreate attaches its root as the
     * content view.
     */
    private val mViewBinding = DialogRoomConfirmBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(0.5f)
        setContentView(mViewBinding.root)
        mViewBinding.tvTitle.text = title
        mViewBinding.tvDesc.text = content
        mViewBinding.tvConfirm.text = buttonText
        // Any style other than 0, including null, falls through to the white-border look, so
        // buttonStyle 1 and 7 render alike.
        if (buttonStyle != null && buttonStyle == BUTTON_STYLE_WHITE_BACKGROUND) {
            mViewBinding.tvConfirm.setBackgroundRes(R.drawable.bg_white_white_5)
            mViewBinding.tvConfirm.setTextColorRes(R.color.color_13)
            mViewBinding.tvConfirm.setTypeface(null, Typeface.BOLD)
        } else { // BUTTON_STYLE_WHITE_BORDER
            mViewBinding.tvConfirm.setBackgroundRes(R.drawable.bg_white_border_4)
            mViewBinding.tvConfirm.setTextColorRes(R.color.color_40)
            mViewBinding.tvConfirm.setTypeface(null, Typeface.NORMAL)
        }
        // onConfirm runs first, so the dialog is still showing while the callback executes.
        mViewBinding.tvConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
        mViewBinding.ivClose.setVisibleOrGone(showCloseBtn)
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
