/*
 * Shows a countdown banner for a series gift. updateInfo decides from a SeriesGiftInfo whether to
 * show it, loads the gift icon, builds a styled hint on a background dispatcher, and starts a
 * once-per-second runnable on a main-looper handler that lowers the progress bar until the
 * remaining seconds run out. hide and finishProgress share the isHiding and isFinished flags with
 * that runnable, so a hidden banner stays gone while it ticks. The binding is set in
 * onFinishInflate, so updateInfo must come after inflation, and onDetachedFromWindow drops the
 * runnable so the next update builds a fresh one.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import span.CustomTypefaceSpan

class SeriesGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to the main looper, so every tick of progressRunnable runs on the UI thread even
     * though updateProgress is called from a background coroutine.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null
    /**
     * Seconds still to count down; progressRunnable reads and decrements it, and each
     * updateProgress call resets it.
     */
    private var seriesLeftTime = -1L

    /**
     * isHiding records the caller's hide request and isFinished means no countdown is running;
     * hide(false) shows the view only when neither blocks it.
     */
    private var isHiding = false
    private var isFinished = true

    private lateinit var mViewBinding: IncludeSeriesGiftLayoutBinding

    /**
     * Builds two lines: the guide text, then the remaining-count text with the count digits
     * enlarged, recoloured and set in the number font.
     */
    private fun getCountDownTips(count: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.appendWithSpans(App.context.getString(R.string.gift_panel_series_guide),
                RelativeSizeSpan(1.1f), ForegroundColorSpan(Color.parseColor("#FFFFFF")))
        builder.append("\n")
        val countString = count.toString()
        val countBuilder = SpannableStringBuilder(
                String.format(App.context.getString(R.string.gift_panel_series_left), countString))
        builder.append(countBuilder)
        // Locates the count digits in the combined text so the three spans below cover exactly
        // countString.length characters; for a count of 12 that is a two-character range.
        val indexOf = builder.indexOf(countString)
        builder.setSpan(RelativeSizeSpan(1.4f), indexOf, indexOf + countString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#54e1ff")), indexOf, indexOf + countString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(CustomTypefaceSpan("fonts/number_font.ttf"), indexOf, indexOf + countString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Restarts the countdown from leftTime: it cancels any pending tick, creates the runnable only
     * once and reuses it afterwards, then posts it at once.
     */
    private fun updateProgress(leftTime: Long, totalSeconds: Long) {
        progressRunnable?.let { mHandler.removeCallbacks(it) }
        seriesLeftTime = leftTime
        // The runnable captures totalSeconds from the call that created it, so later calls change
        // only seriesLeftTime until onDetachedFromWindow clears it.
        if (progressRunnable == null) {
            progressRunnable = object : Runnable {
                override fun run() {
                    // Once the hosting activity is destroyed, the tick does nothing and is not
                    // reposted, so the countdown stops.
                    if (!context.findActivity().isActivityDestroyed()) {
                        if (seriesLeftTime > 0) {
                            // Re-applies visibility on every tick, so a hide request made during
                            // the countdown keeps the view gone.
                            setVisibleOrGone(!isHiding)
                            // the progress is measured against at least 60 seconds
                            mViewBinding.seriesCountDown?.setProgress((seriesLeftTime / max(60f, totalSeconds.toFloat()) * 100).toInt())
                            // Progress above is seriesLeftTime over max(60, totalSeconds), times
                            // 100: with totalSeconds 30 and 45 seconds left it shows 75; with
                            // totalSeconds 120 it shows 37 after toInt truncates 37.5.
                            seriesLeftTime--
                            mHandler.postDelayed(this, 1_000L)
                        } else {
                            // At zero seconds, clears the pending tick and hides the view.
                            finishProgress()
                        }
                    }
                }
            }
        }
        // Removing before posting keeps a single tick queued, so repeated updates never run
        // parallel countdowns.
        progressRunnable?.let {
            mHandler.removeCallbacks(it)
            mHandler.post(it)
        }
    }

    fun updateInfo(lifecycleScope: LifecycleCoroutineScope, seriesGiftInfo: SeriesGiftInfo, listener: OnClickListener? = null) {
        updateInfo(lifecycleScope, seriesGiftInfo, null, listener)
    }

    /**
     * Starts the countdown when needCountDown() is true and tears it down otherwise. A given
     * showCallback replaces making the view visible, and the click listener is set in both
     * branches.
     */
    fun updateInfo(lifecycleScope: LifecycleCoroutineScope, seriesGiftInfo: SeriesGiftInfo,
                   showCallback: (() -> Unit)? = null,
                   listener: OnClickListener? = null) {
        Logger2.tag("gift_series").debugLog("handle info:$seriesGiftInfo")
        if (seriesGiftInfo.needCountDown()) {
            isFinished = false
            if (!isHiding) {
                showCallback?.invoke() ?: run {
                    setVisibleOrGone(true)
                }
                mViewBinding.seriesIcon.let {
                    GiftManager.loadIcon(it, seriesGiftInfo.parentGiftId)
                }
                // If the view is not visible when this coroutine runs, neither the hint nor the
                // countdown is started.
                lifecycleScope.launch(Dispatchers.Default) {
                    if (!isVisible) return@launch
                    val hint = getCountDownTips(seriesGiftInfo.unSentCount)
                    launch(Dispatchers.Main) {
                        if (!getContext().findActivity().isActivityDestroyed()) {
                            mViewBinding.seriesHint?.setText(hint)
                        }
                    }
                    // Called from the Default dispatcher; the handler still runs the ticks on the
                    // main looper.
                    updateProgress(seriesGiftInfo.leftSeconds, seriesGiftInfo.totalSeconds)
                }
            } else {
                setVisibleOrGone(false)
            }
        } else {
            finishProgress()
        }
        listener?.let {
            setOnClickListener(it)
        }

    }

    /**
     * Marks the countdown finished, so hide(false) will not bring the view back until updateInfo
     * starts a new one.
     */
    fun finishProgress() {
        isFinished = true
        setVisibleOrGone(false)
        progressRunnable?.let {
            mHandler.removeCallbacks(it)
        }
    }

    fun hide(hide: Boolean) {
        isHiding = hide
        if (hide) {
            setVisibleOrGone(false)
        } else {
            if (!isFinished) {
                setVisibleOrGone(true)
            }
        }
    }

    /**
     * Clearing the runnable makes the next updateProgress build a new one that captures the new
     * totalSeconds.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressRunnable?.let {
            mHandler.removeCallbacks(it)
        }
        progressRunnable = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children already inflated into this layout; mViewBinding cannot be used
        // before this.
        mViewBinding = IncludeSeriesGiftLayoutBinding.bind(this)
    }
}
