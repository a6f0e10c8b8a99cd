/*
 * Shows a rule title and HTML-formatted rule text in a dialog. onCreate sets the content view
 * before initView fills it and wires the close button. show() then clears the window background
 * and dims what lies behind it by half.
 */
package com.telmezo.android.renvolix.section.ktv.rank

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogWishWallInstructBinding
import com.telmezo.android.renvolix.utils.setHtmlText

class BaseRuleInstructDialog(
    val ctx: Activity,
    private val ruleTitle: String,
    private val ruleText: String
) : Dialog(ctx, R.style.IlavaShareDialog) {
    /**
     * Inflated at construction, so the binding already exists when onCreate attaches its root.
     */
    private val mViewBinding = DialogWishWallInstructBinding.inflate(layoutInflater)

    private fun initView() {
        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.instructTitle.text = ruleTitle
        setHtmlText(mViewBinding.rankInstruct1, ruleText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initView()
    }

    override fun show() {
        super.show()
        val dialogWindow = this.window
        // Runs after super.show() so the window's decor view exists when the transparent
        // background is applied.
        dialogWindow?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
        dialogWindow?.setDimAmount(0.5f)
    }
}
