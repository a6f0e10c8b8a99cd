/*
 * Shows a full-width tip dialog over a half-dimmed background, with one confirm button that runs
 * an overridable hook and then closes the dialog.
 */
package com.telmezo.android.renvolix.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.telmezo.android.renvolix.databinding.DialogSingLotteryTipBinding
import com.telmezo.basic.utils.UIUtils

open class SingLotteryTipDialog(ctx: Activity) : Dialog(ctx) {
    private val mViewBinding =
        com.telmezo.android.renvolix.databinding.DialogSingLotteryTipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val attributes = window.attributes
            // The width is set to the screen width so the dialog spans the display from edge to
            // edge.
            attributes?.width = UIUtils.getScreenWidth(context)
        }
        window?.setDimAmount(0.5f)
        setContentView(mViewBinding.root)
        initView()
    }

    private fun initView() {
        mViewBinding.btnConfirm.setOnClickListener {
            onClickButton()
            dismiss()
        }
    }

    /**
     * Subclasses override this to act on confirm; it runs before dismiss.
     */
    open fun onClickButton() {}

    override fun show() {
        super.show()
        val window = window
        // This is done after super.show so that the window's default background is replaced by a
        // fully transparent one, leaving only the layout's own background visible.
        window?.decorView?.background = ColorDrawable(0x00000000)
    }
}
