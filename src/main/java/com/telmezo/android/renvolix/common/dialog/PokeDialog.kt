/*
 * Builds a general-purpose modal dialog on top of KaraDialogFragment, with an optional title,
 * description, close icon and up to two buttons. Callers chain initTitle, initDesc, initButton and
 * initUI to store settings in private fields, then call a showDialog overload. Nothing is drawn
 * when the init methods run; onViewCreated later reads every stored field once and applies it to
 * the inflated binding. Because of that, the init calls must come before the dialog is shown for
 * their values to take effect.
 */
package com.telmezo.android.renvolix.common.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.PokeCommonDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * 通用弹框
 */
class PokeDialog : KaraDialogFragment<PokeCommonDialogBinding>() {
    /**
     * These values apply only when initButton is never called. initButton has its own defaults,
     * which differ: with no arguments it makes cancel non-bold and swaps both background
     * drawables.
     */
    private var cancelDrawableRes: Int = R.drawable.bg_3e_2a_ffffff
    private var confirmDrawableRes: Int = R.drawable.bg_ef_44_3e_2a_ffeb3b_corner_45
    /**
     * A null listener means different things for each button. A null cancel listener makes the
     * cancel button dismiss the dialog. A null confirm listener makes the confirm button do
     * nothing.
     */
    private var confirmClickListener: ((PokeDialog) -> Unit)? = null
    private var cancelClickListener: ((PokeDialog) -> Unit)? = null
    private var confirmIsBold: Boolean = true
    private var confirmTextColor: Int =
        App.context.getContextColor(com.telmezo.basic.R.color.color_13)
    private var cancelIsBold: Boolean = true
    private var cancelTextColor: Int =
        App.context.getContextColor(com.telmezo.basic.R.color.color_40)
    private var cancelTextSize: Float = 17f
    private var confirmTextSize: Float = 17f
    private var cancelText: String = App.context.resources.getString(R.string.Common_Cancel)
    private var confirmText: String = App.context.resources.getString(R.string.Common_Ok)
    private var isVerticalButton: Boolean = true
    private var showCancel: Boolean = true
    private var showConfirm: Boolean = true
    private var descTextColor: Int =
        App.context.getContextColor(com.telmezo.basic.R.color.color_1)
    private var descTextSize: Float = 16f
    private var descIsBold: Boolean = false
    /**
     * Stays null unless initDesc supplies text. With no description, onViewCreated hides tvDesc
     * even though showDesc keeps its default of true.
     */
    private var descText: String? = null
    private var showDesc: Boolean = true
    private var titleColor: Int =
        App.context.getContextColor(com.telmezo.basic.R.color.color_1)
    private var titleIsBold: Boolean = true
    private var titleTextSize: Float = 17f
    private var titleText: String? = null
    private var showTitle: Boolean = true
    private var bgResource: Int = R.drawable.dialog_bg2
    private var showCloseIcon: Boolean = true
    /**
     * When set, this replaces the close icon's default dismiss. The dialog then stays open unless
     * the listener closes it itself.
     */
    private var closeListener: (() -> Unit)? = null

    companion object {
        /**
         * Passed as the fragment tag by both showDialog overloads.
         */
        const val TAG = "PokeDialog"
    }


    /**
     * 初始化按钮
     */
    fun initButton(
        showConfirm: Boolean = true,
        showCancel: Boolean = true,
        isVertical: Boolean = true,
        confirmText: String = App.context.resources.getString(R.string.Common_Ok),
        cancelText: String = App.context.resources.getString(R.string.Common_Cancel),
        confirmTextSize: Float = 17f,
        cancelTextSize: Float = 17f,
        confirmTextColor: Int =
            App.context.getContextColor(com.telmezo.basic.R.color.color_13),
        cancelTextColor: Int =
            App.context.getContextColor(com.telmezo.basic.R.color.color_40),
        confirmIsBold: Boolean = true,
        cancelIsBold: Boolean = false,
        confirmDrawableRes: Int = R.drawable.bg_ef_44_3e_41_efefef_corner_45,
        cancelDrawableRes: Int = R.drawable.bg_3e_41_ffffff_corner_45,
        confirmClickListener: ((PokeDialog) -> Unit)? = null,
        cancelClickListener: ((PokeDialog) -> Unit)? = null,
    ): PokeDialog {
        // Only copies arguments into fields and returns this so the calls can be chained. The
        // views are updated later, in onViewCreated.
        this.showConfirm = showConfirm
        this.showCancel = showCancel
        this.isVerticalButton = isVertical
        this.confirmText = confirmText
        this.cancelText = cancelText
        this.confirmTextSize = confirmTextSize
        this.cancelTextSize = cancelTextSize
        this.confirmTextColor = confirmTextColor
        this.cancelTextColor = cancelTextColor
        this.confirmIsBold = confirmIsBold
        this.cancelIsBold = cancelIsBold
        this.confirmDrawableRes = confirmDrawableRes
        this.cancelDrawableRes = cancelDrawableRes
        this.confirmClickListener = confirmClickListener
        this.cancelClickListener = cancelClickListener
        return this
    }

    /**
     * 初始化描述
     */
    fun initDesc(
        showDesc: Boolean = true,
        textSize: Float = 17f,
        isBold: Boolean = true,
        text: String? = null,
        descColor: Int
            =
            App.context.getContextColor(com.telmezo.basic.R.color.color_1),
    ): PokeDialog {
        // descColor goes into descTextColor without this., because no parameter shares that
        // field's name.
        this.descTextSize = textSize
        this.descIsBold = isBold
        this.descText = text
        descTextColor = descColor
        // Empty or null text turns the description off whatever showDesc asks for. For example,
        // initDesc(showDesc = true, text = "") stores showDesc = false, and onViewCreated then
        // adds the extra title spacing.
        this.showDesc = if (text.isNullOrEmpty()) false else showDesc
        return this
    }

    /**
     * 初始化title
     */
    fun initTitle(
        showTitle: Boolean = true,
        textSize: Float = 17f,
        isBold: Boolean = true,
        text: String? = null,
        titleColor: Int =
            App.context.getContextColor(com.telmezo.basic.R.color.color_1),
    ): PokeDialog {
        this.titleTextSize = textSize
        this.titleIsBold = isBold
        this.titleText = text
        this.titleColor = titleColor
        // As with the description, missing text forces showTitle to false. onViewCreated checks
        // the text again as well.
        this.showTitle = if (text.isNullOrEmpty()) false else showTitle
        return this
    }

    /**
     * 初始化UI
     */
    fun initUI(
        showCloseIcon: Boolean = true,
        bgResource: Int = R.drawable.dialog_bg2,
        closeListener: (() -> Unit)? = null
    ): PokeDialog {
        // The flag set here controls the close icon's visibility and the top margin of the content
        // area.
        this.showCloseIcon = showCloseIcon
        this.bgResource = bgResource
        this.closeListener = closeListener
        return this
    }

    /**
     * Inflated from layoutInflater. The result is what the rest of the class reads as
     * mViewBinding.
     */
    override fun bindingView(): PokeCommonDialogBinding {
        return PokeCommonDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background behind the dialog is dimmed at half strength.
        dialog?.window?.setDimAmount(0.5f)
        mViewBinding.ivClose.setVisibleOrGone(showCloseIcon)
        // With the icon shown, the content block is pushed down 55dp. Without it, the margin is
        // reset to 0. The safe cast skips this step if the parent is not a ConstraintLayout.
        if (showCloseIcon) {
            (mViewBinding.clContent.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                55.dpIntToPxInt()
        } else {
            (mViewBinding.clContent.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                0
        }
        mViewBinding.clContent.setBackgroundRes(bgResource)
        // A custom close listener takes over from dismissal instead of running before it.
        mViewBinding.ivClose.setOnClickListener {
            closeListener?.invoke()
            if (closeListener == null) {
                dismissDialog()
            }
        }

        // Both the flag and the text are checked, so a title can still be hidden when the init
        // methods were bypassed.
        if (showTitle && !titleText.isNullOrEmpty()) {
            mViewBinding.tvTitle.setVisible()
            mViewBinding.tvTitle.textSize = titleTextSize
            if (titleIsBold) {
                mViewBinding.tvTitle.setTypeface(null, Typeface.BOLD)
            } else {
                mViewBinding.tvTitle.setTypeface(null, Typeface.NORMAL)
            }
            mViewBinding.tvTitle.text = titleText
            mViewBinding.tvTitle.setTextColor(titleColor)
        } else {
            mViewBinding.tvTitle.setGone()
        }
        // With no description, the title gets a 45dp top margin and 25dp of bottom padding. This
        // spacing is applied even when the title itself is hidden.
        if (!showDesc) {
            // top 距离
            (mViewBinding.tvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                45.dpIntToPxInt()
            // 底部间距
            mViewBinding.tvTitle.setPadding(0, 0, 0, 25.dpIntToPxInt())
        }
        if (showDesc && !descText.isNullOrEmpty()) {
            mViewBinding.tvDesc.setVisible()
            mViewBinding.tvDesc.textSize = descTextSize
            if (descIsBold) {
                mViewBinding.tvDesc.setTypeface(null, Typeface.BOLD)
            } else {
                mViewBinding.tvDesc.setTypeface(null, Typeface.NORMAL)
            }
            mViewBinding.tvDesc.text = descText
            mViewBinding.tvDesc.setTextColor(descTextColor)
        } else {
            mViewBinding.tvDesc.setGone()
        }

        // Both button rows exist in the layout. These references point at whichever row is active,
        // so all the styling below is written once for either orientation.
        var confirmView: TextView = mViewBinding.tvConfirm
        var cancelView: TextView = mViewBinding.tvCancel
        if (!isVerticalButton) {
            mViewBinding.llButtonVertical.setGone()
            mViewBinding.llButtonHorizontal.setVisible()
            confirmView = mViewBinding.tvConfirm2
            cancelView = mViewBinding.tvCancel2
        } else {
            mViewBinding.llButtonVertical.setVisible()
            mViewBinding.llButtonHorizontal.setGone()
        }

        // 取消，确定全不显示 处理
        if (!showConfirm && !showCancel) {
            // With both buttons off, both rows are removed and the content gets 16dp of bottom
            // padding. The text and style steps below still run on the hidden views.
            mViewBinding.llButtonVertical.setGone()
            mViewBinding.llButtonHorizontal.setGone()
            mViewBinding.clContent.setPadding(0, 0, 0, 16.dpIntToPxInt())
        }

        // Each button's visibility is set separately, so one button alone can show in either row.
        confirmView.setVisibleOrGone(showConfirm)
        cancelView.setVisibleOrGone(showCancel)
        confirmView.text = confirmText
        cancelView.text = cancelText
        confirmView.textSize = confirmTextSize
        cancelView.textSize = cancelTextSize
        confirmView.setTextColor(confirmTextColor)
        cancelView.setTextColor(cancelTextColor)
        if (confirmIsBold) {
            confirmView.setTypeface(null, Typeface.BOLD)
        } else {
            confirmView.setTypeface(null, Typeface.NORMAL)
        }
        if (cancelIsBold) {
            cancelView.setTypeface(null, Typeface.BOLD)
        } else {
            cancelView.setTypeface(null, Typeface.NORMAL)
        }
        // The listener receives this dialog so it can dismiss it or read from it. No automatic
        // dismissal follows.
        confirmView.setOnClickListener {
            confirmClickListener?.invoke(this)
        }
        // invoke returns Unit when a listener exists, so the elvis branch runs only when
        // cancelClickListener is null. The result is that dismissDialog is the fallback for a
        // missing listener only.
        cancelView.setOnClickListener {
            cancelClickListener?.invoke(this)?:run {
                dismissDialog()
            }
        }
        // The stored drawable resources are applied to whichever buttons the chosen orientation
        // selected.
        confirmView.setBackgroundResource(confirmDrawableRes)
        cancelView.setBackgroundResource(cancelDrawableRes)
    }

    /**
     * Both overloads delegate to the base showDialog with TAG, from a Fragment host or a
     * FragmentActivity host.
     */
    fun showDialog(fragment: Fragment) {
        super.showDialog(fragment, TAG)
    }

    fun showDialog(baseActivity: FragmentActivity) {
        super.showDialog(baseActivity, TAG)
    }
}
