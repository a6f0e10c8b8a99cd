/*
 * Hint dialog with two buttons: close only dismisses it, while the confirm button runs the
 * optional callback and then dismisses.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telmezo.android.renvolix.databinding.ZhanguoDialogChargeHintBinding
import ui.ClickUtils

class SengokuChargeHintDialog(
    context: Context,
    val confirm: (() -> Unit)? = null
) : Dialog(context) {
    /**
     * Inflated at construction, so the binding already exists when onCreate sets its root as
     * content.
     */
    private val mViewBinding = ZhanguoDialogChargeHintBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        ClickUtils.applyClickFeedback(mViewBinding.sengokuChargeHintDialogClose)
        mViewBinding.sengokuChargeHintDialogClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.sengokuChargeHintDialogBt.setOnClickListener {
            // The callback runs before dismissal; with a null confirm the button just dismisses.
            confirm?.invoke()
            dismiss()
        }
    }
}
