/*
 * Builds the close-tip layout in code rather than from XML: a vertical column with the message
 * above a right-aligned row of buttons. newInstance stores the force flag in the arguments, and
 * onCreateView reads it back, so the flag survives the fragment being recreated. Each button
 * passes its id to the listener and then closes the dialog.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.utils.DisplayUtils

/**
 * Asks the anchor to confirm ending the live. The listener gets the id of the button pressed
 * (R.id.confirm_btn or R.id.cancel_btn); a forced tip has no cancel button.
 */
class LiveCloseTipDialog : KaraBaseDialogFragment() {

    /**
     * Null until setOnItemClickListener is called; a button click then only closes the dialog. It
     * lives only in this instance and is not kept in the arguments.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = DisplayUtils.dpIntToPxInt(20)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = getString(R.string.live_close_tip_content)
                gravity = Gravity.CENTER
            })
            val buttons = LinearLayout(context).apply { gravity = Gravity.END }
            // The check against true treats missing arguments or a missing key as not forced, so a
            // dialog built without newInstance shows both buttons.
            if (arguments?.getBoolean(KEY_FORCE) != true) {
                // Cancel is added before confirm, so in the horizontal row it sits to the left of
                // confirm.
                buttons.addView(button(context, R.id.cancel_btn, R.string.cancel))
            }
            buttons.addView(button(context, R.id.confirm_btn, R.string.confirm))
            addView(buttons)
        }
    }

    private fun button(context: android.content.Context, id: Int, textRes: Int) = TextView(context).apply {
        this.id = id
        setText(textRes)
        val padding = DisplayUtils.dpIntToPxInt(12)
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            // The listener runs before dismissDialog, while the dialog is still showing.
            itemClickListener?.invoke(id)
            dismissDialog()
        }
    }

    companion object {
        private const val KEY_FORCE = "force"

        fun newInstance(force: Boolean): LiveCloseTipDialog = LiveCloseTipDialog().apply {
            arguments = Bundle().apply { putBoolean(KEY_FORCE, force) }
        }
    }
}
