/*
 * A dialog that shows a gift-upgrade layout and hands each dismissal to the caller's listener. The
 * layout is inflated when the dialog is built, attached and wired in onCreate, and then sized and
 * given a transparent window background in show. Both buttons and a touch outside the dialog end
 * in the same dismissal.
 */
package com.telmezo.android.renvolix.section.main

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogGiftUpgradeBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.utils.UIUtils

class GiftUpgradeDialog(
    val ctx: Activity,
    val listener: DialogInterface.OnDismissListener
) : Dialog(ctx, R.style.BaseDialogTheme) {

    /**
     * Inflated at construction, so show can reach rootContinuous once the dialog is created.
     */
    private val mViewBinding: DialogGiftUpgradeBinding = DialogGiftUpgradeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        setCanceledOnTouchOutside(true)
        initView()
        initData()
    }

    private fun initData() {}

    private fun initView() {
        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.btnConfirm.setOnClickListener {
            dismiss()
        }
        // Touching outside cancels the dialog, and a cancel leads to a dismiss, so this listener
        // also runs then.
        setOnDismissListener(listener)
    }

    override fun show() {
        super.show()
        // Set after super.show() so the view exists; for example, a 1080px-wide screen at density
        // 3 gives 1080 - 198 = 882px.
        mViewBinding.rootContinuous.layoutParams.width =
            UIUtils.getScreenWidth(context) - DisplayUtils.dpIntToPxWithContext(context, 66).toInt()
        window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
    }
}
