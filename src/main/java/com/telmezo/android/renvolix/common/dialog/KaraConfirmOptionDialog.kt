package com.telmezo.android.renvolix.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.databinding.DialogConfirmOptionBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * A confirm dialog (dialog_confirm_option) with an option the user can tick under the message:
 * the left button cancels, the right one confirms; each callback gets whether the option is
 * ticked, then the dialog closes. A blank optionText hides the option.
 */
class KaraConfirmOptionDialog(
    context: Context,
    val msgText: String,
    val confirmText: String,
    val cancelText: String,
    val optionText: String,
    optionChecked: Boolean,
    val confirmOpt: (optionChecked: Boolean) -> Unit,
    val cancelOpt: (optionChecked: Boolean) -> Unit
) : Dialog(context) {

    private val mViewBinding = DialogConfirmOptionBinding.inflate(layoutInflater)

    /** Whether the option is ticked now; it starts as the caller asks. */
    var isOptionChecked: Boolean = optionChecked
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)

        mViewBinding.tvMessage.text = msgText
        mViewBinding.tvMessage.setVisibleOrGone(msgText.isNotBlank())

        val hasOption = optionText.isNotBlank()
        mViewBinding.checkboxOptionalText.text = optionText
        mViewBinding.checkboxOptionalText.setVisibleOrGone(hasOption)
        mViewBinding.checkboxOptionalImg.setVisibleOrGone(hasOption)
        mViewBinding.checkboxOptionalImg.isSelected = isOptionChecked
        // Both the box and its label toggle the option.
        val toggle = View.OnClickListener {
            isOptionChecked = !isOptionChecked
            mViewBinding.checkboxOptionalImg.isSelected = isOptionChecked
        }
        mViewBinding.checkboxOptionalImg.setOnClickListener(toggle)
        mViewBinding.checkboxOptionalText.setOnClickListener(toggle)

        mViewBinding.btnLeft.text = cancelText
        mViewBinding.btnRight.text = confirmText
        mViewBinding.btnLeft.setOnClickListener {
            cancelOpt(isOptionChecked)
            dismiss()
        }
        mViewBinding.btnRight.setOnClickListener {
            confirmOpt(isOptionChecked)
            dismiss()
        }
    }
}
