/*
 * Displays a series gift as an icon and hint text with a countdown progress indicator. updateView
 * fills in these views or hides the whole layout when data is null. updateProgress can be called
 * on its own to move the countdown. The background and right padding are set once at construction.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.databinding.SocialSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class SocialSeriesGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = SocialSeriesGiftLayoutBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        setBackgroundResource(R.drawable.bg_series_gift_social)
        // The 2.5dp right padding is converted to pixels and truncated toward zero.
        setPadding(0, 0, context.dpToPxWithContext(2.5f).toInt(), 0)
    }

    fun updateProgress(progress: Int) {
        // The binding field is nullable, so the progress update is skipped when the countdown view
        // is missing.
        mViewBinding.seriesCountDown?.setProgress(progress)
    }

    fun updateView(data: SeriesGiftData?) {
        if (data == null) {
            setVisibleOrGone(false)
            return
        }
        // GiftManager resolves the icon from the gift id. A null desc leaves the hint empty, and
        // the view is made visible only after its content is set.
        GiftManager.loadGiftIcon(mViewBinding.seriesIcon, data.giftId)
        mViewBinding.seriesHint.text = data.desc
        setVisibleOrGone(true)
    }
}
