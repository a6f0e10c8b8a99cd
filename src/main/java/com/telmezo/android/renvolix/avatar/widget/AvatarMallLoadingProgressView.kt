package com.telmezo.android.renvolix.avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * The mall's preview of the item being tried on: the preview picture, a progress bar of the
 * try-on/compose steps (0..100) and the compose tip shown while parts are composed.
 */
class AvatarMallLoadingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
    }
    private val comTip = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    /** The menu position (or AbstractItemAdapter slot) whose progress is shown last. */
    var progressPosition: Int = -1
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(comTip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows the preview picture, or the error picture when there is no url or it fails to load. */
    fun updateImg(url: String?, error: Int) {
        if (url.isNullOrBlank()) {
            Glide.with(this).clear(imageView)
            imageView.setImageResource(error)
            return
        }
        Glide.with(this).load(url).error(error).into(imageView)
    }

    /**
     * Progress of one part's change at a menu position: the bar runs over the range (first is the
     * start, last the value reached); the preview url, when given, replaces the picture.
     */
    fun updateProgress(position: Int, range: IntRange, url: String?) {
        progressPosition = position
        progressBar.max = 100
        progressBar.progress = range.first.coerceIn(0, 100)
        progressBar.secondaryProgress = range.last.coerceIn(0, 100)
        progressBar.visibility = if (range.last >= 100) View.GONE else View.VISIBLE
        if (!url.isNullOrBlank()) {
            Glide.with(this).load(url).into(imageView)
        }
        comTip.visibility = View.VISIBLE
    }

    /**
     * Progress of a team (several parts composed): the parts' progress values (0..100) are
     * averaged; addMax is added to the bar's max for steps still to come.
     */
    fun updateProgress(progress: List<Int>, addMax: Int) {
        progressBar.max = 100 + addMax.coerceAtLeast(0)
        val value = if (progress.isEmpty()) 0 else progress.sum() / progress.size
        progressBar.progress = value
        progressBar.visibility = if (progress.isEmpty() || value >= progressBar.max) View.GONE else View.VISIBLE
        comTip.visibility = if (progressBar.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /** Clears the compose tip (the compose ended or was dropped). */
    fun removeComTip() {
        comTip.visibility = View.GONE
        progressBar.visibility = View.GONE
    }
}
