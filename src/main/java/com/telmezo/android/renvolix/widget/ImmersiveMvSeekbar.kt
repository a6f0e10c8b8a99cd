/*
 * Switches a SeekBar between three thumb sizes, big, middle and small, each in a normal look and a
 * highlight look. Each pair shares its thumb drawable and dp offset and differs only in the
 * progress drawable: common for normal, realtime for highlight. Every call replaces both the thumb
 * and the progress drawable, so the last call wins.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.DisplayUtils

/**
 * Resources.getDrawable is used without a theme throughout, which the suppressed lint check would
 * otherwise flag.
 */
@SuppressLint("AppCompatCustomView", "UseCompatLoadingForDrawables")
class ImmersiveMvSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs) {

    fun setNormalBigDrawable() {
        // The dp value becomes whole pixels through toInt, which truncates; for example, 7dp at
        // density 2.75 gives 19.25, which becomes 19.
        thumbOffset = DisplayUtils.dpToPxWithContext(context, 7f).toInt()
        thumb = resources.getDrawable(R.drawable.common_big_pic_thumb)
        progressDrawable = resources.getDrawable(R.drawable.common_big_seekbar_progress_drawable)
    }

    fun setNormalMiddleDrawable() {
        thumbOffset = DisplayUtils.dpToPxWithContext(context, 4f).toInt()
        thumb = resources.getDrawable(R.drawable.common_middle_pic_thumb)
        progressDrawable =
            resources.getDrawable(R.drawable.common_middle_seekbar_progress_drawable)
    }

    fun setNormalSmallDrawable() {
        // The small variants convert an Int dp value instead of a Float, but the result is still
        // truncated to whole pixels.
        thumbOffset = DisplayUtils.dpIntToPxWithContext(context, 3).toInt()
        thumb = resources.getDrawable(R.drawable.common_small_pic_thumb)
        progressDrawable = resources.getDrawable(R.drawable.common_small_seekbar_progress_drawable)
    }

    fun setHighlightBigDrawable() {
        thumbOffset = DisplayUtils.dpToPxWithContext(context, 7f).toInt()
        thumb = resources.getDrawable(R.drawable.common_big_pic_thumb)
        progressDrawable =
            resources.getDrawable(R.drawable.realtime_big_seekbar_progress_drawable)
    }

    fun setHighlightMiddleDrawable() {
        thumbOffset = DisplayUtils.dpToPxWithContext(context, 4f).toInt()
        thumb = resources.getDrawable(R.drawable.common_middle_pic_thumb)
        progressDrawable =
            resources.getDrawable(R.drawable.realtime_middle_seekbar_progress_drawable)
    }

    fun setHighlightSmallDrawable() {
        thumbOffset = DisplayUtils.dpIntToPxWithContext(context, 3).toInt()
        thumb = resources.getDrawable(R.drawable.common_small_pic_thumb)
        progressDrawable =
            resources.getDrawable(R.drawable.realtime_small_seekbar_progress_drawable)
    }
}
