/*
 * Dialog that asks for confirmation before a quick gift send, with an optional gift image, text,
 * button label and "don't confirm again" checkbox. Everything is configured in onCreate from the
 * constructor values.
 */
package com.telmezo.android.renvolix.common.gift

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.DialogQuickSendGiftBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults

/**
 *
 * 快速赠送礼物的弹窗
 */
class QuickSendGiftDialog(
    context: Context,
    val giftId: Long = -1,
    val text: String? = null,
    val buttonText: String? = null,
    val autoDismiss: Boolean = false,
    val showCheckBox: Boolean = false,
    val defaultChecked: Boolean = false,
    val confirm: ((dialog: DialogInterface, isChecked: Boolean?) -> Unit)? = null,
    val close: ((isChecked: Boolean?) -> Unit)? = null,
    val checkAction: ((check: Boolean) -> Unit)? = null,
) : AppCompatDialog(context) {

    private val mViewBinding = DialogQuickSendGiftBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background means only the layout's own content is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)
        // 不可点外部消失
        setCanceledOnTouchOutside(false)
        // -1 is the default meaning no gift, so the layout's own image stays.
        if (giftId != -1L) {
            mViewBinding.ivQuickSendGiftDialogGift.loadStaticImageWithDefaults(GiftManager.getGiftImageUrl(giftId, "panel"))
        }
        // Null or blank text keeps the text defined in the layout.
        if (!text.isNullOrBlank()) {
            mViewBinding.tvQuickSendGiftDialogText.text = text
        }
        if (!buttonText.isNullOrBlank()) {
            mViewBinding.tvQuickSendGiftDialogButton.text = buttonText
        }
        if (showCheckBox) {
            mViewBinding.cbQuickSendGiftNoConfirm.setVisible()
            // The checked state is set before the listener is attached, so defaultChecked does not
            // trigger checkAction.
            mViewBinding.cbQuickSendGiftNoConfirm.isChecked = defaultChecked
            mViewBinding.cbQuickSendGiftNoConfirm.setOnCheckedChangeListener { _, isChecked ->
                checkAction?.invoke(isChecked)
            }
        } else {
            mViewBinding.cbQuickSendGiftNoConfirm.setGone()
        }
        mViewBinding.tvQuickSendGiftDialogButton.setOnClickListener {
            // Receives null rather than false when the checkbox is hidden.
            confirm?.invoke(
                this@QuickSendGiftDialog,
                if (showCheckBox) mViewBinding.cbQuickSendGiftNoConfirm.isChecked else null
            )
            // Without autoDismiss, the caller must dismiss through the DialogInterface it is
            // given.
            if (autoDismiss) dismiss()
        }
        mViewBinding.ivQuickSendGiftDialogClose.setOnClickListener {
            close?.invoke(if (showCheckBox) mViewBinding.cbQuickSendGiftNoConfirm.isChecked else null)
            // Close dismisses whatever autoDismiss is set to.
            dismiss()
        }
    }

}
