/*
 * Shows the wish wall instructions in a dialog with the DialogTheme style and a close button that
 * dismisses it. The binding is inflated when the dialog is constructed and attached in onCreate,
 * and the text is a string resource passed through setHtmlText. Each call to show then gives the
 * window a transparent background and a half-strength dim.
 */
package com.telmezo.android.renvolix.section.desirewall

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogWishWallInstructBinding
import com.telmezo.android.renvolix.utils.setHtmlText

class WishWallInstructDialog(val ctx: Activity) : Dialog(ctx, R.style.DialogTheme) {
    private val mViewBinding: DialogWishWallInstructBinding = DialogWishWallInstructBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initView()
    }

    private fun initView() {
        mViewBinding.btnClose.setOnClickListener { dismiss() }
        mViewBinding.rankInstruct1.setHtmlText(ctx.resources.getString(R.string.WishWall_Introduce))
    }

    override fun show() {
        super.show()
        // This runs after super.show(), which has already called onCreate and set the content
        // view, so the decor view exists by now.
        window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
        window?.setDimAmount(0.5f)
    }
}
