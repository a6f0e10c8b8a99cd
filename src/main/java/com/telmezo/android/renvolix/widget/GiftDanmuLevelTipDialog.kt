/*
 * Tip dialog with a single confirm button that spans the screen width, dims what is behind it and
 * ignores outside touches. Subclasses get onClickButton as a hook before it dismisses itself.
 */
package com.telmezo.android.renvolix.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.telmezo.android.renvolix.databinding.DialogGiftDanmuLevelTipBinding
import com.telmezo.basic.utils.UIUtils

open class GiftDanmuLevelTipDialog(ctx: Activity) : Dialog(ctx) {

    /**
     * Inflated once at construction and set as the content in onCreate.
     */
    private val mViewBinding = DialogGiftDanmuLevelTipBinding.inflate(layoutInflater)

    private fun initView() {
        mViewBinding.btnConfirm.setOnClickListener {
            // The hook runs before dismiss, so a subclass acts while the dialog is still showing.
            onClickButton()
            dismiss()
        }
    }

    open fun onClickButton() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.width = UIUtils.getScreenWidth(context)
        setCanceledOnTouchOutside(false)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        initView()
    }

    override fun show() {
        super.show()
        // This runs after super.show(), so the decor view exists when its background is replaced
        // with a transparent one.
        window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
    }

}
