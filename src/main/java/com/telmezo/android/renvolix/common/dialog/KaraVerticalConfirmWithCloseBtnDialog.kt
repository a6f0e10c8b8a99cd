/*
 * Shows a modal dialog with a title, an optional message, confirm and cancel buttons and a close
 * icon. Each control runs its callback, if any, and then dismisses the dialog. A blank title or
 * message hides that view, and the dialog cannot be cancelled by back press or outside touch.
 */
package com.telmezo.android.renvolix.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telmezo.android.renvolix.databinding.DialogVerticalConfirmWithCloseBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class KaraVerticalConfirmWithCloseBtnDialog(
    context: Context,
    val titleText: String,
    val msgText: String,
    val confirmText: String,
    val cancelText: String,
    val confirmOpt: () -> Unit,
    val cancelOpt: () -> Unit,
    val closeOpt: (() -> Unit)? = null
) : Dialog(context) {

    /**
     * Passes an empty message, so the message view is hidden, and no close callback, so the close
     * icon only dismisses.
     */
    constructor(
        context: Context,
        titleText: String,
        confirmText: String,
        cancelText: String,
        confirmOpt: () -> Unit,
        cancelOpt: () -> Unit
    ) : this(context, titleText, "", confirmText, cancelText, confirmOpt, cancelOpt, null)

    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate fills them in.
     */
    private val mViewBinding = DialogVerticalConfirmWithCloseBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background means the layout's own background is drawn instead of
        // the default window background.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)

        mViewBinding.tvTitle.setVisibleOrGone(titleText.isNotBlank())
        mViewBinding.tvTitle.text = titleText
        mViewBinding.tvMessage.text = msgText
        mViewBinding.tvMessage.setVisibleOrGone(msgText.isNotBlank())
        mViewBinding.btnConfirm.text = confirmText
        mViewBinding.btnCancel.text = cancelText
        mViewBinding.btnConfirm.setOnClickListener {
            // The callback runs before dismiss, so it runs while the dialog is still showing.
            confirmOpt.invoke()
            dismiss()
        }
        mViewBinding.btnCancel.setOnClickListener {
            cancelOpt.invoke()
            dismiss()
        }
        mViewBinding.ivClose.setOnClickListener {
            closeOpt?.invoke()
            dismiss()
        }
        setCancelable(false)
    }
}
