/*
 * Shows a game headline as a rounded game icon plus white content text. The text is made to scroll
 * sideways when setData runs. setCallback only stores a lambda in clickSetCall.
 */
package com.telmezo.android.renvolix.gamepanel.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.GameHeadlineH5ViewLayoutBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameHeadLineSetUiState
import com.telmezo.android.renvolix.utils.coloredText
import image.loadStaticImageWithDefaults

/***
 * h5游戏头条View，内容文字左右滚动 (Marquee)
 */
class GameHeadLineH5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mViewBinding =
        GameHeadlineH5ViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickSetCall: (() -> Unit)? = null
    fun setCallback(click: () -> Unit) {
        clickSetCall = click
    }
    @SuppressLint("SetTextI18n")
    fun setData(uiState: GameHeadLineSetUiState) {
        mViewBinding.gameIcon.loadStaticImageWithDefaults(
            uiState.image,
            transformation = RoundedCorners(AppResourceCache.dimenExtraLarge.toInt())
        )
        mViewBinding.content.text = coloredText(uiState.content, R.color.white)
        // A TextView marquee only animates while the view is selected or focused. The text is
        // therefore made focusable, given focus and selected after it is set, so scrolling starts
        // whenever the layout enables marquee ellipsizing.
        mViewBinding.content.isFocusable = true
        mViewBinding.content.requestFocus()
        mViewBinding.content.isSelected = true
    }
}
