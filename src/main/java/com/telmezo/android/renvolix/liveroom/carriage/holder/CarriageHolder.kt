/*
 * Renders a timed carriage banner inside christmasBinding by comparing the carriage's start and
 * end times with server time in seconds. showChristmasCarriage picks one of three views:
 * coming-soon from 60 to 1 seconds before start, shown from start until end, and hidden otherwise.
 * It skips the redraw when the carriage's showState and showLevel already match, unless refresh is
 * set. Coming-soon starts a Choreographer callback that calls updateCarriageTime about every 600
 * ms until the start time passes, then switches to the shown view. frameCallback and the passed
 * CarriageInfoData's showState, showLevel and countDoneTime are the state these methods share, and
 * christmasBinding must be assigned before any update method runs.
 */
package com.telmezo.android.renvolix.liveroom.carriage.holder

import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Choreographer

import androidx.viewbinding.ViewBinding

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.data.bean.CarriageInfoData
import com.telmezo.android.renvolix.databinding.IncludeKtvChristmasCarriageLayoutBinding
import com.telmezo.android.renvolix.liveroom.carriage.CarriageColors
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

import logging.Logger2

import java.util.concurrent.TimeUnit

open class CarriageHolder<V : ViewBinding>(itemView: V) :
    KaraViewHolder<V>(itemView) {

    /**
     * Lateinit: reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var christmasBinding: IncludeKtvChristmasCarriageLayoutBinding

    /**
     * At most one countdown callback per holder; startCountDownJob reuses it and stopCountDownJob
     * clears it.
     */
    var frameCallback: CountDownJobCallback? = null


    /**
     * Pads to two digits, so 5 gives "05" and 42 gives "42".
     */
    private fun format(time: Long): String =
        if (time < 10) "0$time" else time.toString()

    /**
     * Tints stroke_bg with the GRADE color for the level, using 0 for null; the `!!` throws if the
     * drawable cannot be loaded.
     */
    private fun getBigCarriageGradeBg(level: Int?): Drawable {
        val color = CarriageResourceManager.getInstanceLazy().getColor(CarriageColors.GRADE, level ?: 0)
        val bg = App.getContext().getDrawable(R.drawable.stroke_bg)
        bg?.setColorFilter(color, PorterDuff.Mode.SRC_OVER)
        return bg!!
    }

    /**
     * Same pattern as the grade backgrounds, but uses the BACKGROUND color on bg_carriage.
     */
    private fun getCarriageBg(level: Int?): Drawable {
        val color = CarriageResourceManager.getInstanceLazy().getColor(CarriageColors.BACKGROUND, level ?: 0)
        val bg = App.getContext().getDrawable(R.drawable.bg_carriage)
        bg?.setColorFilter(color, PorterDuff.Mode.SRC_OVER)
        return bg!!
    }

    /**
     * Differs from getBigCarriageGradeBg only in the base drawable, stroke_color_bg2.
     */
    private fun getCarriageGradeBg(level: Int?): Drawable {
        val color = CarriageResourceManager.getInstanceLazy().getColor(CarriageColors.GRADE, level ?: 0)
        val bg = App.getContext().getDrawable(R.drawable.stroke_color_bg2)
        bg?.setColorFilter(color, PorterDuff.Mode.SRC_OVER)
        return bg!!
    }

    private fun getCarriageIcon(level: Int?) =
        when {
            level in 1..4 -> "file://" + CarriageResourceManager.getInstanceLazy()
                .getResourcePath("lounge_feed_carriage_1")
            level in 5..8 -> "file://" + CarriageResourceManager.getInstanceLazy()
                .getResourcePath("lounge_feed_carriage_2")
            else -> "file://" + CarriageResourceManager.getInstanceLazy()
                .getResourcePath("lounge_feed_carriage_3")
        }


    /**
     * Both gradient stops use the same GRADE color, so the fill is uniform; the gradient ends at
     * getMaxLines()/2 minus 16dp.
     */
    fun getCarriageKtvBg(level: Int?): Drawable {
        val color = CarriageResourceManager.getInstanceLazy().getColor(CarriageColors.GRADE, level ?: 0)
        val gradient =
            LinearGradient(
                0f, 0f, 0f, AppResourceCache.getMaxLines() / 2f - DisplayUtils.dpToPxWithContext(App.getContext(), 16f),
                color, color, Shader.TileMode.CLAMP
            )

        // Because an inset rect is given, the shape draws a rounded ring rather than a filled box,
        // with the ring's width set by insetRect.
        val shape = RoundRectShape(outerRadii, insetRect, outerRadii)
        return ShapeDrawable(shape).apply {
            paint.apply {
                shader = gradient
            }
        }
    }

    // showState: 2 = coming soon, 3 = showing, 4 = hidden
    fun showChristmasCarriage(
        christmasCarriage: CarriageInfoData?,
        refresh: Boolean = false,
        position: Int
    ) {
        // timeShow is the number of seconds until start and timeHide the number until end; a
        // missing start or end becomes -1 minus stamp, which is negative.
        val stamp = ServerConfig.instance.currentTime(TimeUnit.SECONDS)
        christmasCarriage?.timeShow = (christmasCarriage?.startTime ?: -1) - stamp
        christmasCarriage?.timeHide = (christmasCarriage?.endTime ?: -1) - stamp
        // Example with stamp 1000: start 1030 gives timeShow 30, so coming-soon; start 1100 gives
        // 100, so hidden; start 990 and end 2000 give -10 and 1000, so shown; end 995 gives
        // timeHide -5, so the else branch. A null carriage gives timeShow 0 and lands in else.
        when {
            (christmasCarriage?.timeShow ?: 0) in 1..60 -> {
                // Already showing coming-soon at the same level, so rebinding does not reload
                // images or restart the countdown.
                if (!refresh &&
                    christmasCarriage?.showState == 2 &&
                    christmasCarriage.showLevel == christmasCarriage.level
                ) {
                    return
                }
                Logger2.tag("jank_1").log(" | CarriageComingShow $position")
                updateCarriageComingShow(christmasCarriage)
            }
            (christmasCarriage?.timeShow ?: 0) > 60 -> {
                // The hidden case checks only showState, not level.
                if (!refresh &&
                    christmasCarriage?.showState == 4
                ) {
                    return
                }
                Logger2.tag("jank_1").log(" | CarriageHide $position")
                updateCarriageHide(christmasCarriage)
            }
            // Started (timeShow ≤ 0) but not yet ended (timeHide > 0).
            christmasCarriage?.timeShow != null &&
                    christmasCarriage.timeShow!! <= 0 && (christmasCarriage.timeHide
                ?: 0) > 0
            -> {
                if (!refresh &&
                    christmasCarriage?.showState == 3 &&
                    christmasCarriage.showLevel == christmasCarriage.level
                ) {
                    return
                }
                Logger2.tag("jank_1").log(" | CarriageShow $position")
                updateCarriageShow(christmasCarriage)
            }
            else -> {
                if (!refresh &&
                    (christmasCarriage?.showState ?: 4) == 4
                ) {
                    return
                }
                Logger2.tag("jank_1").log(" | CarriageHide $position")
                // Passing null leaves the carriage's showState unchanged, so this early return
                // fires only for a null carriage or one already marked 4.
                updateCarriageHide(null)
            }
        }
    }


    /**
     * An existing callback is only paused, not stopped, so its isRunning stays true and it can be
     * reposted with the new carriage.
     */
    fun startCountDownJob(
        christmasCarriage: CarriageInfoData
    ) {
        Logger2.tag("jank_1").log("  postFrameCallback")
        if (frameCallback != null) {
            frameCallback?.removeFrameCallback(false)
            frameCallback?.christmasCarriage = christmasCarriage
        } else {
            frameCallback = CountDownJobCallback(christmasCarriage)
        }
        frameCallback?.postFrameCallback()
    }

    /**
     * Stopping sets isRunning to false, so any later post on that instance does nothing; the next
     * start builds a fresh callback.
     */
    fun stopCountDownJob() {
        if (frameCallback != null) {
            Logger2.tag("jank_1").log(" removeFrameCallback")
            frameCallback!!.removeFrameCallback(true)
            frameCallback = null
        }
    }

    /**
     * An inner class, so each tick can call this holder's updateCarriageTime and
     * updateCarriageShow.
     */
    inner class CountDownJobCallback(var christmasCarriage: CarriageInfoData) :
        Choreographer.FrameCallback {
        var isRunning = true
        /**
         * Keeps reposting while timeShow > 0; on the first tick where it reaches 0 or less, it
         * switches to the shown view and stops rescheduling.
         */
        override fun doFrame(frameTimeNanos: Long) {
            Logger2.tag("jank_1").log(" | doFrame")
            val needChange = updateCarriageTime(christmasCarriage)
            if (needChange) {
                postFrameCallback()
            } else {
                updateCarriageShow(christmasCarriage)
            }
        }

        /**
         * Removing first keeps this callback from being queued twice. Choreographer.getInstance()
         * is per thread, so post and remove must run on the same looper thread.
         */
        fun postFrameCallback() {
            if (isRunning) {
                removeFrameCallback(false)
                Choreographer
                    .getInstance()
                    .postFrameCallbackDelayed(this, 600)
            }
        }

        /**
         * With isStop false this only cancels a pending tick; with true it also blocks all future
         * posts from this instance.
         */
        fun removeFrameCallback(isStop: Boolean) {
            Choreographer.getInstance().removeFrameCallback(this)
            if (isStop) {
                isRunning = false
            }
        }

    }

    /**
     * The time text shows the last stored countDoneTime, which may be stale or empty until the
     * first countdown tick updates it.
     */
    open fun updateCarriageComingShow(christmasCarriage: CarriageInfoData?) {
        if (null == christmasCarriage) return
        christmasBinding.recommendCarriageComingSoon?.setVisibleOrGone(true)
        christmasBinding.recommendCarriageArrive?.setVisibleOrGone(false)
        christmasBinding.recommendCarriageTime?.text = christmasCarriage.countDoneTime ?: ""
        christmasBinding.recommendCarriageIcon.loadStaticImageWithDefaults(getCarriageIcon(christmasCarriage.level))
        christmasBinding.recommendCarriageGrade?.text = christmasCarriage.level.toString()
        christmasBinding.recommendCarriageBg?.background = getCarriageBg(christmasCarriage.level)
        christmasBinding.recommendCarriageGradeBg?.background =
            getCarriageGradeBg(christmasCarriage.level)
        christmasCarriage.showState = 2
        christmasCarriage.showLevel = christmasCarriage.level
        startCountDownJob(christmasCarriage)
    }

    /**
     * The countdown is stopped first so a pending tick cannot switch the view back to shown after
     * hiding.
     */
    open fun updateCarriageHide(christmasCarriage: CarriageInfoData?) {
        stopCountDownJob()
        christmasBinding.recommendCarriageComingSoon?.setVisibleOrGone(false)
        christmasBinding.recommendCarriageArrive?.setVisibleOrGone(false)
        christmasCarriage?.showState = 4
    }

    /**
     * Uses the separate "1" views and the big grade background for the arrived banner; it does not
     * cancel a running countdown itself.
     */
    open fun updateCarriageShow(christmasCarriage: CarriageInfoData?) {
        Logger2.tag("jank_1").log("updateCarriageShow...")
        if (null == christmasCarriage) return
        christmasBinding.recommendCarriageComingSoon?.setVisibleOrGone(false)
        christmasBinding.recommendCarriageArrive?.setVisibleOrGone(true)
        christmasBinding.recommendCarriageIcon1?.loadStaticImageWithDefaults(
            getCarriageIcon(
                christmasCarriage.level
            )
        )
        christmasBinding.recommendCarriageGrade1?.text = christmasCarriage.level.toString()
        christmasBinding.recommendCarriageBg1?.background =
            getBigCarriageGradeBg(christmasCarriage.level)
        christmasCarriage.showState = 3
        christmasCarriage.showLevel = christmasCarriage.level
    }

    /**
     * Refreshes the countdown text; returns true while the carriage has not appeared yet.
     */
    fun updateCarriageTime(christmasCarriage: CarriageInfoData?): Boolean {
        Logger2.tag("jank_1").log("updateCarriageTime ${hashCode()}")
        // Times are recomputed only while the end is still in the future; otherwise the previous
        // timeShow and countDoneTime stay as they were.
        val stamp = ServerConfig.instance.currentTime(TimeUnit.SECONDS)
        if ((christmasCarriage?.endTime ?: -1) > stamp) {
            christmasCarriage?.timeShow = (christmasCarriage?.startTime ?: -1) - stamp
            christmasCarriage?.timeHide = (christmasCarriage?.endTime ?: -1) - stamp
            val tL = christmasCarriage?.timeShow ?: 0
            // Inside 1..60 the minutes are 0 or 1, so 60 gives "01:00" and 45 gives "00:45";
            // outside this range the text is not rewritten.
            if (tL in 1..60) {
                val min = tL / 60
                val sec = tL % 60
                christmasCarriage?.countDoneTime = format(min) + ":" + format(sec)
            }
        }
        christmasBinding.recommendCarriageTime?.text = christmasCarriage?.countDoneTime ?: ""
        // A null carriage gives 0 here and returns false.
        val showCarriageTime = (christmasCarriage?.timeShow ?: 0) > 0
        return showCarriageTime
    }
    companion object {
        /**
         * Eight values, an x and y radius for each of the four corners, all set to getDimenColumn.
         * Lazy means they are computed once on first use and shared by every holder.
         */
        val outerRadii by lazy { FloatArray(8) { AppResourceCache.getDimenColumn() } }
        /**
         * Equal insets on all four sides give the ring in getCarriageKtvBg the same width,
         * getDimenBig, on every edge.
         */
        val insetRect by lazy {
            RectF(
                AppResourceCache.getDimenBig(),
                AppResourceCache.getDimenBig(),
                AppResourceCache.getDimenBig(),
                AppResourceCache.getDimenBig()
            )
        }
    }
}
