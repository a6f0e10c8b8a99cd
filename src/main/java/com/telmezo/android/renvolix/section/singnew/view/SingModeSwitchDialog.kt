/*
 * Shows a full-width confirmation dialog for switching the sing mode that does not dim the screen
 * behind it, and calls the registered listener only when the switch button is pressed. onCreate
 * picks the body text and the button label from SingRecordConfig.isRecordEnabled(). It colours the
 * text in two parts, split at its first full-width period. Cancel, back and an outside tap only
 * dismiss the dialog.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutSwitchSingModeBinding
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig

class SingModeSwitchDialog(context: Context) :
    Dialog(context, R.style.custom_dialog),
    View.OnClickListener {

    private val mViewBinding: LayoutSwitchSingModeBinding = LayoutSwitchSingModeBinding.inflate(layoutInflater)

    /**
     * Null until setListener is called; until then the switch button only dismisses the dialog.
     */
    private var listener: ConfirmListener? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btModeCancle -> dismiss()
            R.id.btModeSwitch -> {
                // The dialog is dismissed first, so the listener runs while the dialog is already
                // closing.
                dismiss()
                listener?.onConfirm()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        setCancelable(true)
        window?.let {
            // A transparent background and zero dimAmount let the inflated layout draw its own
            // frame over an undimmed screen.
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.attributes = it.attributes.apply {
                alpha = 1f
                dimAmount = 0f
            }
        }

        if (SingRecordConfig.isRecordEnabled()) {
            val content = context.getString(R.string.sing_mode_switch_dialog_content2)
            // The last character is left out of the search, so a trailing period never becomes the
            // split point; e.g. "AB。CD。" (length 6) searches "AB。CD" and gets end = 2.
            val end = content.substring(0, content.length - 1).indexOf("。", 0)
            // A period at index 0, or no period at all (-1), leaves the text without colour spans.
            if (end > 0) {
                val builder = SpannableStringBuilder(content).apply {
                    // White covers [0, end) and the accent colour covers end + 1 to the end, so
                    // the period itself gets no span; e.g. with end = 2 in "AB。CD。", "AB" is white
                    // and "CD。" is accented.
                    setSpan(ForegroundColorSpan(Color.WHITE), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#DA4FC3")), end + 1, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                mViewBinding.tvModeContent.text = builder
            } else {
                mViewBinding.tvModeContent.text = content
            }
            mViewBinding.btModeSwitch.setText(R.string.sing_mode_btn_switch)
        } else {
            // Same split as above, but with the other body string and button label.
            val content = context.getString(R.string.sing_mode_switch_dialog_content)
            val end = content.substring(0, content.length - 1).indexOf("。", 0)
            if (end > 0) {
                val builder = SpannableStringBuilder(content).apply {
                    setSpan(ForegroundColorSpan(Color.WHITE), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#DA4FC3")), end + 1, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                mViewBinding.tvModeContent.text = builder
            } else {
                mViewBinding.tvModeContent.text = content
            }
            mViewBinding.btModeSwitch.setText(R.string.record_mode_btn_switch)
        }
        mViewBinding.btModeSwitch.setOnClickListener(this)
        mViewBinding.btModeCancle.setOnClickListener(this)
    }

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
