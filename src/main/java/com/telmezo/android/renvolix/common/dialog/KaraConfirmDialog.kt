/*
 * Shows a confirm dialog with a title, a message and two buttons, each of which runs its action
 * and then dismisses the dialog. The binding is inflated when the object is built, so
 * forceCenterHeight and forceLight can be called before show(). Their changes carry into onCreate,
 * which attaches those same views and fills in the texts and listeners.
 */
package com.telmezo.android.renvolix.common.dialog

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.databinding.DialogConfirmBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.R

/**
 * 确认弹窗
 */
class KaraConfirmDialog(
    context: Context,
    title: String,
    content: String,
    cancelText: String,
    confirmText: String,
    cancelAction: () -> Unit,
    confirmAction: () -> Unit,
    /** 点击其他位置是否取消弹窗 */
    val cancelOutside: Boolean = true,
) : Dialog(context) {

    // The constructor takes the names most callers use: the left button cancels, the right one
    // confirms.
    val titleText: String = title
    val msgText: String = content
    val leftText: String = cancelText
    val rightText: String = confirmText
    val leftOpt: () -> Unit = cancelAction
    val rightOpt: () -> Unit = confirmAction

    private val mViewBinding = DialogConfirmBinding.inflate(layoutInflater)

    /**
     * This form passes an empty content, so the message line is hidden. desText becomes the left
     * button's label and buttonText the right button's label.
     */
    constructor(context: Context, title: String, desText: String, buttonText: String, cancelUnitAction: () -> Unit, onConfirmAction: () -> Unit)
        : this(context, title, "", desText, buttonText, cancelUnitAction, onConfirmAction)

    /**
     * Both values are in dp: h1 sets the title's top margin and h2 sets the left button's top
     * margin. A view whose params are not ConstraintLayout params is left unchanged.
     */
    fun forceCenterHeight(h1: Int, h2: Int) {
        (mViewBinding.btnLeft.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = DisplayUtils.dpIntToPxInt(h2)
        }
        (mViewBinding.tvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = DisplayUtils.dpIntToPxInt(h1)
        }
    }

    /**
     * Replaces the text colours and backgrounds of the title, message, card and both buttons with
     * the light set by editing the already inflated views.
     */
    fun forceLight() {
        mViewBinding.tvTitle.setTextColorRes(R.color.black)
        mViewBinding.tvMessage.setTextColorRes(R.color.black)
        mViewBinding.dialogRoot.setBackgroundRes(R.drawable.shape_corner8_white)
        mViewBinding.btnLeft.setTextColorRes(R.color.gray_renvolix)
        mViewBinding.btnLeft.setBackgroundRes(R.drawable.shape_corner8_light)
        mViewBinding.btnRight.setTextColorRes(R.color.white)
        mViewBinding.btnRight.setBackgroundRes(R.drawable.up_ic)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)

        // Blank counts as empty here, so a title made only of spaces is hidden too.
        mViewBinding.tvTitle.setVisibleOrGone(titleText.isNotBlank())
        mViewBinding.tvTitle.text = titleText

        mViewBinding.tvMessage.text = msgText
        mViewBinding.tvMessage.setVisibleOrGone(msgText.isNotBlank())

        mViewBinding.btnLeft.text = leftText
        mViewBinding.btnRight.text = rightText
        mViewBinding.btnLeft.setOnClickListener {
            leftOpt.invoke()
            dismiss()
        }
        mViewBinding.btnRight.setOnClickListener {
            rightOpt.invoke()
            dismiss()
        }
        setCanceledOnTouchOutside(cancelOutside)
        // With this flag off, the Back key does not cancel the dialog.
        setCancelable(false)
    }
}
