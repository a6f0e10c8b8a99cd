/*
 * Presents an age confirmation dialog from a fixed layout and reports the choice through
 * AgeCertifyListener. Confirm and decline each call their callback and then dismiss, while the
 * back key calls onBack after the default back handling.
 */
package com.telmezo.android.renvolix.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.telmezo.android.renvolix.R

class LiveAgeCertifyDialog(context: Context, var onClickListener: AgeCertifyListener) :
    Dialog(context, R.style.Theme_dialog) {

    private fun initView(): LiveAgeCertifyDialog {
        findViewById<TextView>(R.id.certify_btn).setOnClickListener {
            onClickListener.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.decline_btn).setOnClickListener {
            onClickListener.onDecline()
            dismiss()
        }
        return this
    }

    override fun onBackPressed() {
        super.onBackPressed()
            onClickListener.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window spans the full width with content height and a 50% dim, and tapping outside
        // does not close it.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setDimAmount(0.5f)
        setCanceledOnTouchOutside(false)
        // Content must be set before initView, because findViewById looks up the buttons inside
        // it.
        setContentView(R.layout.dialog_live_age_certify)
        initView()
    }

    interface AgeCertifyListener {
        fun onConfirm()
        fun onDecline()
        fun onBack()
    }
}
