/*
 * Binds fixed texts and two callbacks into a dialog with stacked buttons. The constructor inflates
 * the binding. onCreate shows it, hides the title and message views when they are blank, and wires
 * each button to run its callback and then dismiss.
 */
package com.telmezo.android.renvolix.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telmezo.android.renvolix.databinding.DialogVerticalConfirmBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * A confirm dialog with its two buttons stacked (dialog_vertical_confirm): title, an optional
 * message (blank hides it), and the confirm and cancel actions; either button closes it.
 */
class KaraVerticalConfirmDialog(
    context: Context,
    val titleText: String,
    val msgText: String,
    val confirmText: String,
    val cancelText: String,
    val confirmOpt: () -> Unit,
    val cancelOpt: () -> Unit
) : Dialog(context) {

    private val mViewBinding = DialogVerticalConfirmBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent window background lets only the inflated layout's own background show.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)

        mViewBinding.tvTitle.setVisibleOrGone(titleText.isNotBlank())
        mViewBinding.tvTitle.text = titleText
        mViewBinding.tvMessage.text = msgText
        mViewBinding.tvMessage.setVisibleOrGone(msgText.isNotBlank())
        mViewBinding.btnConfirm.text = confirmText
        mViewBinding.btnCancel.text = cancelText
        // The callback is invoked before dismiss(), so it runs while the dialog is still showing.
        mViewBinding.btnConfirm.setOnClickListener {
            confirmOpt.invoke()
            dismiss()
        }
        mViewBinding.btnCancel.setOnClickListener {
            cancelOpt.invoke()
            dismiss()
        }
    }
}
