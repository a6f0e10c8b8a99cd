/*
 * Renders a game headline with a rounded icon, colored content, a settings button and a countdown.
 * Two layouts are chosen by uiType: 0 is a boxed style with a description and a two-line
 * countdown, and any other value is a compact style with a single-line countdown. setData and
 * setCountDownTime both toggle the same countDownTv and desc visibility, so whichever runs last
 * decides what is shown. setStyleForActivity restyles the root and the icon size, but setData
 * resets the icon margins.
 */
package com.telmezo.android.renvolix.gamepanel.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.GameHeadlineSetViewLayoutBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameHeadLineSetUiState
import com.telmezo.android.renvolix.utils.coloredText
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setViewHeight
import com.telmezo.android.renvolix.utils.setViewWidth
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import image.loadStaticImageWithDefaults

class GameHeadLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mViewBinding =
        GameHeadlineSetViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is lateinit, so setCallback must run before the settings button is tapped. Otherwise
     * the click throws UninitializedPropertyAccessException.
     */
    private lateinit var clickSetCall: (() -> Unit)
    fun setCallback(click: () -> Unit) {
        clickSetCall = click
    }

    /**
     * A single builder is reused across ticks and cleared at the start of each type-0 update, so
     * text from the previous countdown never accumulates.
     */
    var countDownSsb = SpannableStringBuilder()

    init {
        mViewBinding.setTv.setOnClickListener {
            clickSetCall()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setCountDownTime(countDown: String, uiType: Int) {
        // Type 0 puts the countdown on its own bold line at 1.2x size above the remaining-time
        // label. Other types show both parts as plain text on one line in countDownTv2.
        if (uiType == 0) {
            mViewBinding.desc.setVisibleOrGone(true)
            mViewBinding.countDownTv.setVisibleOrGone(true)
            mViewBinding.countDownTv2.setVisibleOrGone(false)
            countDownSsb.apply {
                this.clear()
                this.appendWithSpans(
                    countDown,
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.2f)
                )
                // For a countdown of "05:00" the text becomes the bold, enlarged "05:00", then a
                // line break, then the Set_Up_Remain string.
                append("\n").append(getAppString(R.string.Set_Up_Remain))
            }
            mViewBinding.countDownTv.text = countDownSsb
        } else {
            mViewBinding.desc.setVisibleOrGone(false)
            mViewBinding.countDownTv.setVisibleOrGone(false)
            mViewBinding.countDownTv2.setVisibleOrGone(true)
            // For example, "05:00" produces "05:00" followed by a space and the Set_Up_Remain
            // string.
            mViewBinding.countDownTv2.text =
                countDown + " " + getAppString(R.string.Set_Up_Remain)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(uiState: GameHeadLineSetUiState, uiType: Int) {
        mViewBinding.gameIcon.loadStaticImageWithDefaults(
            uiState.image,
            transformation = RoundedCorners(AppResourceCache.dimenExtraLarge.toInt())
        )
        mViewBinding.content.text = coloredText(uiState.content, R.color.white)
        // Type 0 uses an 11dp top margin, the error background, no compound drawables, a visible
        // description and a visible split. Other types use a 5dp top margin, no background, a
        // right-arrow drawable, and hide the countdown and description. The split is made
        // invisible there, so it still keeps its space.
        if (uiType == 0) {
            mViewBinding.gameIcon.setConstraintMargins(15.dpIntToPxInt(), 11.dpIntToPxInt(), 0, 0)
            mViewBinding.setTv.setBackgroundRes(R.drawable.rvc_game_ui_error_bg)
            mViewBinding.setTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mViewBinding.desc.setVisibleOrGone(true)
            mViewBinding.countDownTv.setVisibleOrGone(true)
            // String.format uses the default locale and uiState.time as the only argument. The
            // room_mic_switch_on string must therefore expect exactly one value.
            mViewBinding.desc.text = String.format(getAppString(R.string.room_mic_switch_on), uiState.time)
            mViewBinding.split.setVisibleOrInvisible(true)
        } else {
            mViewBinding.gameIcon.setConstraintMargins(15.dpIntToPxInt(), 5.dpIntToPxInt(), 0, 0)
            mViewBinding.setTv.background = null
            mViewBinding.setTv.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.rvc_game_ui_toolbar_right,
                0
            )
            mViewBinding.countDownTv.setVisibleOrGone(false)
            mViewBinding.desc.setVisibleOrGone(false)
            mViewBinding.split.setVisibleOrInvisible(false)
        }
    }

    /**
     * This only changes appearance and leaves data alone. Because setData sets the icon margins
     * again (15dp start, 11dp or 5dp top), this must be called after setData for the 9dp/11dp
     * margins set here to remain.
     */
    fun setStyleForActivity() {
        mViewBinding.clRoot.setBackgroundResource(R.drawable.rvc_activity_continue_bg)
        mViewBinding.clRoot.setPadding(0, 0, 0, 0)
        mViewBinding.gameIcon.setViewWidth(context.dpIntToPxWithContext(38).toInt())
        mViewBinding.gameIcon.setViewHeight(context.dpIntToPxWithContext(38).toInt())
        mViewBinding.gameIcon.setConstraintMargins(context.dpIntToPxWithContext(9).toInt(), context.dpIntToPxWithContext(11).toInt(), 0, 0)
    }
}
