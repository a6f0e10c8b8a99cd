/*
 * Shows check-in progress: a horizontal list of day items, a "signed/total" day counter, a help
 * link that opens a web page, and an optional close button. The adapter is created on the first
 * setData call and later calls only refresh its data. When the space left is too small for four
 * 84dp items, each item's end padding is cleared. uiType decides whether the close button appears
 * and how the counter is aligned.
 */
package com.telmezo.android.renvolix.gamepanel.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.GameSignInViewLayoutBinding
import com.telmezo.android.renvolix.gamepanel.ui.SignInUiState
import com.telmezo.android.renvolix.gamepanel.ui.adapter.CheckInProgressAdapter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import span.CustomTypefaceSpan

class GameSignInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The adapter is built once, so the uiType passed on the first setData call is the one the
     * adapter keeps for its lifetime.
     */
    private var initRv = false
    /**
     * The two-argument binding inflate attaches the layout's children directly into this
     * ConstraintLayout.
     */
    private val mViewBinding =
        GameSignInViewLayoutBinding.inflate(LayoutInflater.from(context), this)


    @SuppressLint("SetTextI18n")
    fun setData(
        uiState: SignInUiState,
        uiType: Int,
        closeAction: (() -> Unit)? = null,
    ) {
        if (!initRv) {
            initRv = true
            mViewBinding.rv.adapter = CheckInProgressAdapter(uiType = uiType)
        }
        (mViewBinding.rv.adapter as? CheckInProgressAdapter)?.refreshData(uiState.list)
        // 剩余空间不足以放下4个item时，去掉item的右边距
        val mItemPadding =
            AppResourceCache.maxLines - ((context.dpIntToPxWithContext(84).toInt() * 4)) - context.dpIntToPxWithContext(16).toInt()
        // Leftover space is AppResourceCache.maxLines minus four 84dp items minus 16dp. For
        // example, at density 3 with maxLines 1080, 1080 − 1008 − 48 = 24px. That equals 8dp, so
        // padding is kept, while any value below 24 sets paddingEnd to 0 on every item in the
        // list.
        if (mItemPadding < context.dpIntToPxWithContext(8).toInt()) {
            uiState.list.forEach {
                it.paddingEnd = 0
            }
        }
        val ssb = SpannableStringBuilder()
        // The title is drawn at about 0.857x size, followed by the counter, such as "3/7", in the
        // bundled number font from fonts/number_font.ttf.
        ssb.appendWithSpan(
            getAppString(R.string.check_in_title),
            RelativeSizeSpan(0.85714287f)
        )
        ssb.append(" ")
            .appendWithSpan(
                "${uiState.signInDay}/${uiState.daysCount}",
                CustomTypefaceSpan("fonts/number_font.ttf")
            )
        mViewBinding.dayNumber.text = ssb
        mViewBinding.split.setVisibleOrGone(uiState.showSplit)
        // The click listener is replaced on each setData, so it always opens the latest openUrl.
        mViewBinding.question.setOnClickListener {
            WebViewLauncher.launch(context, uiState.openUrl)
        }
        // Type 0 hides close and right-aligns the counter. Other types show close and left-align
        // the counter. A null closeAction makes tapping close do nothing.
        if (uiType == 0) {
            mViewBinding.close.setVisibleOrGone(false)
            mViewBinding.dayNumber.gravity = Gravity.END
        } else {
            mViewBinding.close.setVisibleOrGone(true)
            mViewBinding.dayNumber.gravity = Gravity.START
            mViewBinding.close.setOnClickListener {
                closeAction?.invoke()
            }
        }
    }


}
