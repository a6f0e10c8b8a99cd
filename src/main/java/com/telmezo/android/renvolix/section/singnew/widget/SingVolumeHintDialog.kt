/*
 * Shows a one-button tip dialog from a DialogTipBinding, with a message, a button label and an
 * optional title, given either as strings or as string resource ids. onCreate first strips the
 * decor padding and sets the window width, then sets the content view and fills the views from the
 * fields. show then makes the decor background transparent. The button runs the overridable
 * onClickButton hook and then dismisses the dialog.
 */
package com.telmezo.android.renvolix.section.singnew.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.DialogTipBinding
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

/**
 * 用于提示
 */
open class SingVolumeHintDialog(ctx: Activity,
                            var msgStr: String,
                            var btnStr: String,
                            var titleStr: String? = null,
                            var needHtml: Boolean = false) : Dialog(ctx) {

    /**
     * Inflated at construction from the dialog's own layoutInflater, so the views already exist
     * when onCreate attaches them as content.
     */
    private val mViewBinding: DialogTipBinding = DialogTipBinding.inflate(layoutInflater)

    /**
     * 去掉 decorView 的内边距并设置 dialog 的宽度
     */
    private fun fixSize() {
        // Without a window there is no decor view or attributes to adjust, so sizing is skipped.
        if (window == null) {
            return
        }
        window?.decorView?.setPadding(0, 0, 0, 0);
        val params = window?.attributes
        params?.width = AppResourceCache.getMaxLines()
        window?.attributes = params
    }

    private fun initView() {
        mViewBinding.btnConfirm.text = btnStr
        mViewBinding.btnConfirm.setOnClickListener {
            onClickButton()
            dismiss()
        }
        mViewBinding.tvMessage?.apply {
            // With needHtml set, the message is parsed as HTML markup; otherwise it is shown as
            // plain text.
            text = if(needHtml) {
                Html.fromHtml(msgStr)
            }else {
                msgStr
            }
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            // Lets a message longer than the view scroll inside it instead of being cut off.
            movementMethod = ScrollingMovementMethod.getInstance()
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = 27.dpIntToPx().toInt()
            params.marginEnd = 27.dpIntToPx().toInt()
        }

        val title = titleStr
        val tvTitle = mViewBinding.tvTitle
        // A null, empty or whitespace-only title hides the title view entirely.
        if(title.isNullOrBlank()) {
            tvTitle.setGone()
        }else {
            tvTitle.setVisible()
            tvTitle.text = titleStr
        }
    }

    /**
     * 点击按钮的回调, 默认空实现, 不用关闭 dialog（因为外边已经处理了）
     */
    open fun onClickButton() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs on the first show, so changes to the var fields made after construction
        // but before showing still reach initView.
        fixSize()
        setContentView(mViewBinding.root)
        initView()
    }

    override fun show() {
        super.show()
        // 背景颜色透明处理
        window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * Delegates with empty values and then fills the fields from resources. An exception from any
     * lookup is caught, so fields not yet assigned keep their empty or default values.
     */
    constructor(ctx: Activity,
                msgResId: Int,
                btnResId: Int,
                titleResId: Int? = null,
                needHtml: Boolean = false) : this(ctx, "", "", null, false) {
        try {
            this.msgStr = ctx.resources.getString(msgResId)
            this.btnStr = ctx.resources.getString(btnResId)
            titleResId?.let {
                this.titleStr = ctx.resources.getString(it)
            }
            this.needHtml = needHtml
        } catch (e: Exception) {

        }
    }
}
