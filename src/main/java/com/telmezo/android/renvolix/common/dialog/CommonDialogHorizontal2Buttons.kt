/*
 * Shows a dialog with an optional title, scrolling body text, hint, close icon and two horizontal
 * buttons, all built from constructor arguments when onCreate runs. Each user choice is reported
 * through clickAction together with the dialog itself: true for the positive button, false for the
 * negative, and null for the close icon or a tap outside. The dialog can dismiss itself after a
 * delay. setCustomStyle and updateText act on views only after onCreate has inflated the binding.
 */
package com.telmezo.android.renvolix.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.databinding.DialogCommonHorizontal2ButtonsBinding
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.setColoredText
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import kotlinx.coroutines.delay

class CommonDialogHorizontal2Buttons(
    context: Context,
    val title: CharSequence?,
    var text: CharSequence?,
    val negativeButtonText: CharSequence? = null,
    val positiveButtonText: CharSequence? = null,
    val showClose: Boolean = false,
    val autoClose:Boolean = true,
    val delayTime:Int?=null,
    val hintText:String? = null,
    val outSideClose:Boolean = true,
    var style2:Boolean = false,
    val clickAction: (Boolean?, Dialog) -> Unit,
) : AppCompatDialog(context) {

    /**
     * Stays null until onCreate runs, so calls to setCustomStyle before then change nothing.
     */
    var viewBinding: DialogCommonHorizontal2ButtonsBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the window background transparent so that only the inflated layout is drawn, and
        // its root can act as the outside area.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        viewBinding = DialogCommonHorizontal2ButtonsBinding.inflate(layoutInflater)
        viewBinding?.run {
            setContentView(root);
            // Swallow clicks on the dialog body so they don't reach the outside-click handler
            commonBg.setOnClickListener { }
            // A tap on the root counts as an outside tap. It reports null and dismisses only when
            // outSideClose is true.
            root.setOnClickListener { if(outSideClose){  clickAction.invoke(null, this@CommonDialogHorizontal2Buttons); dismiss() }  }
            // Turning off cancelable also stops the back key from closing the dialog, so it
            // matches the blocked outside tap.
            if(!outSideClose){ setCancelable(false) }

            title?.let {
                tvTitle.text = it
            } ?: tvTitle.setGone()
            text?.let {
                tvText.text = it.setColoredText(R.color.color_6_dark)
                tvText.movementMethod = ScrollingMovementMethod.getInstance()
            } ?: tvText.setGone()
            hintText?.let {
               tvHintText.text = it
               tvHintText.setVisibleOrGone(true)
            } ?: tvHintText.setVisibleOrGone(false)
            negativeButtonText?.let {
                tvNegative.text = it
            } ?: tvNegative.setVisibleOrGone(false)
            positiveButtonText?.let {
                tvPositive.text = it
            } ?: tvPositive.setVisibleOrGone(false)
            tvNegative.setOnClickListener {
                clickAction.invoke(false, this@CommonDialogHorizontal2Buttons)
                // When autoClose is false, the dialog stays open and the caller must dismiss it
                // through the Dialog passed to clickAction.
                if (autoClose)dismiss()
            }
            tvPositive.setOnClickListener {
                clickAction.invoke(true, this@CommonDialogHorizontal2Buttons)
                if (autoClose)dismiss()
            }
            ivClose.setVisibleOrGone(showClose)
            // The close icon always dismisses the dialog, whatever autoClose is set to.
            ivClose.setOnClickListener {
                clickAction.invoke(null, this@CommonDialogHorizontal2Buttons)
                dismiss()
            }
            // Auto-dismiss after the given delay once the dialog is resumed
            if ((delayTime?:0)>0) {
                lifecycleScope.launchWhenResumed {
                    delay(delayTime?.toLong() ?:0)
                    // A timed dismiss does not call clickAction. For example, a delayTime of 3000
                    // closes the dialog about 3 seconds after it resumes.
                    dismiss()
                }
            }
            if (style2){
                setCustomStyle()
            }
        }
    }


    /**
     * Changes the existing layout params in place and does so only when they are ConstraintLayout
     * params. The text gets a 25dp top margin and a 16dp left margin and loses its end constraint,
     * and the positive button gets a 30dp top margin.
     */
    fun setCustomStyle(){
        this.viewBinding?.apply {
            tvText?.apply {
                val layoutParams = this.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let {
                    it.topMargin = 25.dpIntToPxInt()
                    it.leftMargin = 16.dpIntToPxInt()
                    it.endToEnd = ConstraintLayout.LayoutParams.UNSET
                }
                // Keeps the current extra spacing but sets the line-height multiplier to 1.5.
                setLineSpacing(lineSpacingExtra, 1.5f);
            }

        }
        this.viewBinding?.apply {
            tvPositive?.apply {
                val layoutMarginParams = this.layoutParams as? ConstraintLayout.LayoutParams
                layoutMarginParams?.let {
                    it.topMargin = 30.dpIntToPxInt()
                }
            }

        }
    }


    /**
     * Also stores the text in the field, so a call made before the dialog is shown is picked up
     * when onCreate runs.
     */
    fun updateText(newText:String){
        this.text = newText
        if (newText != null){
            this.viewBinding?.tvText?.text = newText.setColoredText(R.color.color_6_dark)
            this.viewBinding?.tvText?.movementMethod = ScrollingMovementMethod.getInstance()
        }else{
            this.viewBinding?.tvText?.setGone()
        }
    }

}
