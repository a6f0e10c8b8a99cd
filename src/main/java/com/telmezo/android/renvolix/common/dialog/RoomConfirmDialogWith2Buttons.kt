/*
 * Shows a modal dialog with an optional title, text, two buttons and a close icon, and reports
 * button clicks to one callback as a confirm flag. Besides the normal dialog life cycle, it keeps
 * its own showing flag and a crowd-out flag for the KaraDialog interface. The showing flag turns
 * true only inside the show listener wrapped by setOnShowListener. Either dismiss turns it false.
 * The crowd-out flag is set by dismiss(Boolean), handed to the dismiss listener wrapped by
 * setOnDismissListener, and then cleared.
 */
package com.telmezo.android.renvolix.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.DialogRoomConfirmWith2ButtonsBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.view.karadialog.KaraDialog
import com.telmezo.basic.view.karadialog.OnDismissListener
import com.telmezo.basic.view.karadialog.OnShowListener

class RoomConfirmDialogWith2Buttons(
    context: Context, val title: CharSequence?, val text: CharSequence?,
    val negativeButtonText: CharSequence? = null, val positiveButtonText: CharSequence? = null,
    /** 是否显示关闭 */
    val showClose: Boolean = false,
    /** 点击按钮后是否自动关闭窗口 */
    val autoClose: Boolean = true, val gravity: Int = Gravity.CENTER_HORIZONTAL,
    /** The left (negative) button is the primary one: clickAction then gets true for it. */
    val isLeftFirst: Boolean = false,
    val closeClick: (() -> Unit)? = null,
    /** confirm为true时为确认，否则为取消 */
    val clickAction: (confirm: Boolean, dialog: Dialog) -> Unit
) : AppCompatDialog(context), KaraDialog {

    /** The dialog with its close and button callbacks under the names the launch alerts use. */
    constructor(
        context: Context, title: CharSequence?, text: CharSequence?,
        negativeButtonText: CharSequence?, positiveButtonText: CharSequence?, showClose: Boolean,
        onCancel: (() -> Unit)?, onClick: (confirm: Boolean, dialog: Dialog) -> Unit
    ) : this(
        context, title, text, negativeButtonText, positiveButtonText, showClose,
        closeClick = onCancel, clickAction = onClick
    )

    /** The dialog under the names the family member panel uses: content is the text, okTxt the positive button. */
    constructor(
        context: Context, title: CharSequence?, content: CharSequence?, okTxt: CharSequence?,
        cancelTxt: CharSequence?, callBack: (confirm: Boolean, dialog: Dialog) -> Unit
    ) : this(context, title, content, cancelTxt, okTxt, clickAction = callBack)

    /**
     * Stores the flag before super.dismiss() so the wrapped dismiss listener, which fires from
     * that call, can pass it on.
     */
    override fun dismiss(isCrowdOut: Boolean) {
        mShowing = false
        crowdOut = isCrowdOut
        super.dismiss()
    }

    override fun dismiss() {
        mShowing = false
        super.dismiss()
    }

    override var isCanShow: Boolean
        get() = mCanShow
        set(value) {
            mCanShow = value
        }

    /**
     * Returns the class's own flag rather than the platform's showing state.
     */
    override fun isShowing(): Boolean {
        return mShowing
    }

    /**
     * Read and reset by the wrapped dismiss listener, so it stays false for every dismissal that
     * does not go through dismiss(Boolean).
     */
    private var crowdOut = false
    private var mShowing = false
    private var mCanShow = true

    /**
     * The layout is inflated here, so the constructor's texts and callbacks are applied once per
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(0.5f)
        val binding = DialogRoomConfirmWith2ButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null title or text removes its view, while an empty string still shows it.
        if (title != null) {
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.setGone()
        }
        if (text != null) {
            binding.tvText.text = text
            binding.tvText.gravity = gravity
        } else {
            binding.tvText.setGone()
        }
        // A null button text keeps whatever text the layout already gives that button.
        if (negativeButtonText != null) {
            binding.tvNegative.text = negativeButtonText
        }

        if (positiveButtonText != null) {
            binding.tvPositive.text = positiveButtonText
        }

        // With isLeftFirst false, this button sends false and the right one sends true. With
        // isLeftFirst true, the two values swap.
        binding.tvNegative.setOnClickListener {
            clickAction(isLeftFirst, this)
            // 是否自动关闭窗口
            if (autoClose) this.dismiss()
        }
        binding.tvPositive.setOnClickListener {
            clickAction(!isLeftFirst, this)
            // 是否自动关闭窗口
            if (autoClose) this.dismiss()
        }
        binding.ivClose.setVisibleOrGone(showClose)
        // The close icon always dismisses, whatever autoClose is set to, and it does so after
        // closeClick runs.
        binding.ivClose.setOnClickListener {
            closeClick?.invoke()
            dismiss()
        }
    }


    override fun setOnDismissListener(onDismissListener: OnDismissListener) {
        super.setOnDismissListener(DialogInterface.OnDismissListener {
            onDismissListener.onDismiss(crowdOut)
            crowdOut = false
        })
    }

    override fun setOnShowListener(onShowListener: OnShowListener) {
        super.setOnShowListener(DialogInterface.OnShowListener {
            mShowing = true
            onShowListener.onShow()
        })
    }

}
