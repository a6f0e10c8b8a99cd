/*
 * Dialog where a user writes a reason when applying to become a lounge member. Confirm dismisses
 * the dialog and hands the typed text to the callback. A live counter under the field tracks how
 * many characters have been entered.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import tech.renlefen.mgp.wrapper.R

class LoungeMemberApplyDialog(context: Context, private val confirm: ((reason: String) -> Unit)? = null) : AppCompatDialog(context,R.style.Theme_dialog) {

    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvLength: TextView? = null
    private var etReason: EditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_apply_to_member)
        this.window?.setDimAmount(0.5F)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvLength = findViewById(R.id.tv_length)
        etReason = findViewById(R.id.et_reason)

        // Cancel only dismisses; no callback is offered for it.
        tvCancel?.setOnClickListener {
            this.dismiss()
        }
        tvConfirm?.setOnClickListener {
            this.dismiss()
            // If et_reason is absent, the nullable text turns into the string "null" and the
            // callback receives that.
            confirm?.invoke(etReason?.text.toString())
        }
        etReason?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Only this hook is used; the counter changes after the first edit and keeps the
            // layout's text until then.
            override fun afterTextChanged(s: Editable?) {
                // Shows the length against 50, for example 12 characters gives "12/50"; the code
                // itself does not limit input.
                tvLength?.text = "${s.toString().length}/50"
            }

        })
    }
}
