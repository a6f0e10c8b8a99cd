package com.telmezo.android.renvolix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.telmezo.android.renvolix.databinding.DialogConfirmBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * 提示弹窗: a title, a message and one button that runs its action, then dismisses.
 */
class KaraTipDialog(
    context: Context,
    val title: String,
    val message: String,
    val buttonText: String = context.getString(android.R.string.ok),
    val clickUnitAction: (() -> Unit)? = null
) : Dialog(context) {

    private val mViewBinding = DialogConfirmBinding.inflate(layoutInflater)

    /** A progress (percent) shown after the message, e.g. of a resource still loading. */
    fun setProgress(progress: Int) {
        mViewBinding.tvMessage.text = "$message $progress%"
    }

    constructor(context: Context, titleRes: Int, tipRes: Int)
        : this(context, context.getString(titleRes), context.getString(tipRes))

    /** Title, tip and button texts from resources; cancelable says whether back and outside taps close it. */
    constructor(context: Context, titleRes: Int, tipRes: Int, buttonRes: Int, cancelable: Boolean)
        : this(context, context.getString(titleRes), context.getString(tipRes), context.getString(buttonRes)) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    fun forceLight() {
        mViewBinding.tvTitle.setTextColor(Color.BLACK)
        mViewBinding.tvMessage.setTextColor(Color.BLACK)
        mViewBinding.dialogRoot.setBackgroundColor(Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)

        // A blank title hides the title view.
        mViewBinding.tvTitle.setVisibleOrGone(title.isNotBlank())
        mViewBinding.tvTitle.text = title
        mViewBinding.tvMessage.text = message
        mViewBinding.btnLeft.setVisibleOrGone(false)
        mViewBinding.btnRight.text = buttonText
        mViewBinding.btnRight.setOnClickListener {
            clickUnitAction?.invoke()
            dismiss()
        }
    }
}
