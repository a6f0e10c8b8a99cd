/*
 * Shows a confirm-or-cancel prompt before an action that costs something, with its text chosen by
 * a type code and an amount. Callers use show(), which stores the type, amount and both callbacks
 * and then opens the dialog. onViewCreated later reads those fields to fill the title and hint and
 * to wire the two buttons. Each button runs its callback, if one was given, and then dismisses the
 * dialog, and onDismiss drops both callbacks.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogSudGameConfirmCostBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class ConfirmCostLightOrCoinDialog : KaraDialogFragment<DialogSudGameConfirmCostBinding>() {
    /**
     * Read only in onViewCreated, so show() has to set it before the view is built; a value other
     * than TYPE_LIGHT or TYPE_COIN leaves the title and hint unset.
     */
    private var type = TYPE_LIGHT
    private var count = 100

    private var cancelCallback: (() -> Unit)? = null
    private var confirmCallback: (() -> Unit)? = null

    override fun bindingView(): DialogSudGameConfirmCostBinding = DialogSudGameConfirmCostBinding.inflate(layoutInflater)

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the callbacks once the dialog is dismissed means it no longer holds the
        // caller's lambdas.
        confirmCallback = null
        cancelCallback = null
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Stretches the window to the full display width while keeping its current height.
        dialog!!.window?.let { win ->
            win.setLayout(dm.widthPixels, win.attributes.height)
        }
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (type) {
            TYPE_LIGHT -> {
                // For TYPE_LIGHT the amount fills the format string's placeholder, so a count of
                // 100 is inserted as the text "100".
                mViewBinding.title.text = String.format(
                    getString(R.string.GameMode_UNOFeeAlert),
                    count.toString()
                )
                mViewBinding.hint.setTextRes(R.string.sud_game_consume_light_hint)
            }
            TYPE_COIN -> {
                mViewBinding.title.text = String.format(
                    "coin"
                )
                mViewBinding.hint.text =
                    String.format(
                        "coin"
                    )
            }
        }

        mViewBinding.cancelBtn.setOnClickListener {
            cancelCallback?.invoke()
            dismissDialog()
        }

        mViewBinding.confirmBtn.setOnClickListener {
            confirmCallback?.invoke()
            dismissDialog()
        }
    }

    fun show(
        baseActivity: FragmentActivity,
        type: Int,
        count: Int,
        cancelCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null
    ) {
        // The fields are assigned before showDialog so that they are already in place when
        // onViewCreated runs.
        this.type = type
        this.cancelCallback = cancelCallback
        this.confirmCallback = confirmCallback
        this.count = count
        showDialog(baseActivity, TAG)
    }

    companion object {
        const val TAG = "ConfirmCostLightOrCoinDialog"
        const val TYPE_LIGHT = 0
        const val TYPE_COIN = 1
    }
}
