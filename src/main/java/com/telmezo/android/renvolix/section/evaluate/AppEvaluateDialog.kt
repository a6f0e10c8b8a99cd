/*
 * Shows a rating prompt that cannot be cancelled and reports the user's choice to
 * AppEvaluateManager. Going to the store records a positive popup time and opens the market.
 * Closing by button or by back records a negative one. Each button also logs an analytics event.
 */
package com.telmezo.android.renvolix.section.evaluate

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogAppEvaluateBinding

class AppEvaluateDialog(ctx: Context) : Dialog(ctx, R.style.loadingDialog) {

    private val mViewBinding = DialogAppEvaluateBinding.inflate(layoutInflater)

    private fun initView() {
        mViewBinding.btnCancel.setOnClickListener {
            dismiss()
            // The negative record makes checkAndShow wait the configured negative day interval
            // before asking again.
            AppEvaluateManager.setLastPopup(false)
            UmengLogger.logEvent("alert", "score_click_close")
        }
        mViewBinding.btnGotoGoogle.setOnClickListener {
            dismiss()
            AppEvaluateManager.setLastPopup(true)
            AppEvaluateManager.openMarket()
            UmengLogger.logEvent("alert", "score_click_praise")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppEvaluateManager.setLastPopup(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
    }
}
