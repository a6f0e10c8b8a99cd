/*
 * Shows a translucent dialog with an optional title, an HTML body and a close button. The binding
 * is inflated at construction, set as content in onCreate, then filled by initView. show() clears
 * the window background so only the layout's own background is drawn. isForceDark swaps in dark
 * background and text colors.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.databinding.DialogWebviewInfoBinding
import com.telmezo.android.renvolix.utils.setColoredHtml
import com.telmezo.basic.R

class WebViewInfoDialog(val ctx: Activity, val title: String?, val content: String?, val isForceDark: Boolean = false) : Dialog(ctx, R.style.Translucent_Dialog) {
    private val mViewBinding = DialogWebviewInfoBinding.inflate(layoutInflater)

    private fun initView() {
        mViewBinding.btnClose.setOnClickListener { dismiss() }
        // A null or empty title hides the title view instead of leaving blank space.
        if(title.isNullOrEmpty()) {
            mViewBinding.infoTitle.visibility = View.GONE
        } else {
            mViewBinding.infoTitle.visibility = View.VISIBLE
            mViewBinding.infoTitle.text = title
        }
        if (isForceDark) {
            // Null content leaves the body unset; the color resolved here is handed to
            // setColoredHtml along with the HTML.
            content?.let {
                mViewBinding.infoInstruct.setColoredHtml(it, mViewBinding.infoTitle.context.resources.getColor(
                    R.color.color_6_dark)
                )
            }
            mViewBinding.llCenterContainer.setBackgroundRes(R.drawable.translucent_loading_bg_dark)
            mViewBinding.infoTitle.setTextColorRes(R.color.color_1_dark)
            mViewBinding.infoInstruct.setTextColorRes(R.color.color_1_dark)
        } else
            content?.let {
                mViewBinding.infoInstruct.setColoredHtml(it, mViewBinding.infoTitle.context.resources.getColor(R.color.color_6)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initView()
    }

    override fun show() {
        super.show()
        window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
    }
}
