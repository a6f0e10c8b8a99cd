/*
 * Builds a dialog with a title, scrolling body text, an optional hint and up to two buttons, all
 * from constructor arguments that onCreate reads once. Each way the user closes it reports to
 * clickAction along with the dialog itself: true for the positive button, false for the negative
 * one, and null for the close icon or a tap outside the card. onCreate fills the view binding
 * first. Only then does it apply the optional second style, which edits the layout params of that
 * same binding.
 */
package com.telmezo.android.renvolix.common.dialog

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.databinding.DialogCommonWith2ButtonsBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.highlightText
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import kotlinx.coroutines.delay

class CommonDialogWith2Buttons(
    context: Context,
    val title: CharSequence?,
    val text: CharSequence?,
    val negativeButtonText: CharSequence? = null,
    val positiveButtonText: CharSequence? = null,
    val showClose: Boolean = false,
    val autoClose: Boolean = true,
    val delayTime: Int? = null,
    val hintText: String? = null,
    val outSideClose: Boolean = true,
    var style2: Boolean = false,
    val clickAction: (isPos: Boolean?, dialog: Dialog) -> Unit,
) : AppCompatDialog(context) {
    /**
     * Stays null until onCreate inflates the layout, so anything that reads it before the dialog
     * is shown gets null.
     */
    var viewBinding: DialogCommonWith2ButtonsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        viewBinding = DialogCommonWith2ButtonsBinding.inflate(layoutInflater).apply {
            setContentView(root)
            // The empty listener consumes taps on the card so they never reach the root listener
            // below, and only taps on the surrounding area count as an outside touch.
            commonBg.setOnClickListener {}
            root.setOnClickListener {
                if (outSideClose) {
                    clickAction.invoke(null, this@CommonDialogWith2Buttons)
                    dismiss()
                }
            }
            // When outSideClose is true, the Back key still cancels the dialog through the
            // framework, and that path does not call clickAction.
            if (!outSideClose)
                setCancelable(false)

            title?.let { tvTitle.text = it } ?: let { tvTitle.setGone() }

            text?.let {
                tvText.text = highlightText(text, R.color.color_6_dark)
                tvText.movementMethod = ScrollingMovementMethod.getInstance()
            } ?: let { tvText.setGone() }

            hintText?.let {
                tvHintText.text = it
                tvHintText.setVisibleOrGone(true)
            } ?: let {
                tvHintText.setVisibleOrGone(false)
            }
            // A null label hides the button. A non-null label shows only if the layout already
            // makes the button visible, because nothing here sets it visible.
            negativeButtonText?.let {
                tvNegative.text = it
            } ?: let {
                tvNegative.setVisibleOrGone(false)
            }
            positiveButtonText?.let {
                tvPositive.text = it
            } ?: let {
                tvPositive.setVisibleOrGone(false)
            }
            // With autoClose false, the buttons leave the dialog open, and the caller closes it
            // through the dialog passed to clickAction. The close icon dismisses either way.
            this.tvNegative.setOnClickListener {
                clickAction.invoke(false, this@CommonDialogWith2Buttons)
                if (autoClose) this@CommonDialogWith2Buttons.dismiss()
            }

            this.tvPositive.setOnClickListener {
                clickAction.invoke(true, this@CommonDialogWith2Buttons)
                if (autoClose) this@CommonDialogWith2Buttons.dismiss()
            }
            ivClose.setVisibleOrGone(showClose)
            ivClose.setOnClickListener {
                clickAction.invoke(null, this@CommonDialogWith2Buttons)
                this@CommonDialogWith2Buttons.dismiss()
            }
            // Only a positive delay starts the timer, which counts milliseconds from when the
            // dialog is resumed. For example, 3000 dismisses it three seconds later, while 0, a
            // negative value or null leave it open. This dismissal does not call clickAction.
            delayTime?.takeIf { it > 0 }?.let {
                lifecycleScope.launchWhenResumed {
                    delay((delayTime ?: 0).toLong())
                    dismiss()
                }
            }
        }
        // setCustomStyle does nothing while viewBinding is null, so it runs only here, once the
        // block above has been assigned to viewBinding.
        if (style2) setCustomStyle()
    }

    fun setCustomStyle() {
        viewBinding?.apply {
            tvText?.also { textView ->
                (textView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = DisplayUtils.dpIntToPxInt(25)
                    leftMargin = DisplayUtils.dpIntToPxInt(16)
                    // Clearing the end constraint leaves the text held only by its remaining
                    // constraints.
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                }
                // Keeps the current extra spacing and multiplies the line height by 1.5.
                textView.setLineSpacing(textView.lineSpacingExtra, 1.5f)
            }

            tvPositive.also { textView ->
                (textView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = DisplayUtils.dpIntToPxInt(30)
                }
            }
        }
    }
}
