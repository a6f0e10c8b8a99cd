/*
 * Renders a KTV box level card from a KtvLevelViewBean, with level label, tag, protection state,
 * progress bar, point text and a countdown. setData fills every field, then sizes the progress
 * fill and the protection marker in a posted block, once the track view has a measured width. The
 * single CountDownTimer field is cancelled before it is replaced and when the view detaches. When
 * the timer finishes it runs whatever callback setFinishCallback stored last. setBgForDialog and
 * setViewForDialog only restyle the card for dialog use and do not depend on setData.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.KtvLevelViewBean
import com.telmezo.android.renvolix.databinding.KtvBoxLevelNewLayoutBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toColoredHtmlText
import image.loadStaticImageWithDefaults

class KtvBoxLevelNewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = KtvBoxLevelNewLayoutBinding.inflate(LayoutInflater.from(context), this)



    /**
     * Stops the running timer so it cannot keep updating a detached view; it is not restarted on
     * reattach, so setData must run again to resume the countdown.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Read only when the timer finishes, so it may be set before or after setData as long as that
     * happens before the countdown ends.
     */
    private var countdownFinishCallback: (() -> Unit)? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Takes the remaining time in seconds; a null countdown leaves any earlier timer running
     * untouched.
     */
    private fun startCountDown(countdown: Long?) {
        val countDown = countdown ?: return

        val inFuture: Long = countDown * 1000
        countDownTimer?.cancel()
        // Ticks once per minute, so seconds are never shown and the label can lag the real
        // remaining time by up to a minute.
        countDownTimer = object : CountDownTimer(inFuture, 60000L) {
            override fun onTick(millisUntilFinished: Long) {
                val allSeconds = millisUntilFinished / 1000
                val allMinutes = allSeconds / 60
                val allHours = allMinutes / 60
                val allDays = allHours / 24

                // Despite its name this value is in milliseconds: the remainder after whole days.
                // For 90,061,000 ms, allDays is 1, this is 3,661,000, hours becomes 1, pastMinutes
                // 61,000 and minutes 1, giving "1日01:01".
                val pastSeconds = millisUntilFinished - allDays * 24 * 60 * 60 * 1000

                val hours = pastSeconds / 60 / 60 / 1000

                val pastMinutes = pastSeconds - hours * 60 * 60 * 1000
                val minutes = pastMinutes / 1000 / 60

                // Zero-pads to two digits, so 5 becomes "05" and 12 stays "12".
                fun fixCount(time: Long): String {
                    return if (time < 10) {
                        "0$time"
                    } else {
                        time.toString()
                    }
                }

                // The day prefix appears only when at least one whole day remains; otherwise the
                // label is just hours and minutes.
                val timeString = if (allDays > 0) {
                    "${allDays}日${fixCount(hours)}:${fixCount(minutes)}"
                } else {
                    "${fixCount(hours)}:${fixCount(minutes)}"
                }
                mViewBinding.boxTvFractionCountDown.text = timeString
            }

            override fun onFinish() {
                countdownFinishCallback?.invoke()
            }
        }.apply { start() }
    }

    fun setFinishCallback(callback: () -> Unit) {
        countdownFinishCallback = callback
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: KtvLevelViewBean) {
        mViewBinding.apply {
            this.boxLevelCurrent.loadStaticImageWithDefaults(data.curPic)
            // The -1 defaults make a missing level compare as equal, which sends the layout down
            // the branch for no higher level.
            val curLevel = data.curLevel ?: -1
            val nextLevel = data.nextLevel ?: -1
            this.boxTvLevelCurrent.text = "Lv.$curLevel"


            // The defaults keep the later divisions by upperLimit away from zero when the bean
            // omits it; gradingPoint falls back to 1, not 0.
            val exp = data.exp ?: 0
            val upperLimit = data.upperLimit ?: 1
            val gradingPoint = data.gradingPoint ?: 1

            val tag = data.lgTag
            if (!tag.isNullOrEmpty() && tag.isNotEmpty()) {
                this.boxTvTest.setVisibleOrGone(true)
                this.boxTvTest.text = tag
            } else {
                this.boxTvTest.setVisibleOrGone(false)
            }

            this.boxTvProgressDesc.text = String.format(context.getString(R.string.KTV_RoomLevel_KeepLevelPoint), data.gradingPoint).toColoredHtmlText(R.color.color_F44352)

            when (data.isLevelProtect) {
                true -> {
                    boxTvProtectState.text = context.getString(R.string.box_protect)
                    boxTvProtectState.setTextColorRes(R.color.color_F44352)
                    boxLevelProtectIv.imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_FFFFFF))
                    boxLevelProtectIv.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.color_F44352))
                }
                else -> {
                    boxTvProtectState.text = context.getString(R.string.box_no_protect)
                    boxTvProtectState.setTextColorRes(R.color.color_FEF187)
                    boxLevelProtectIv.imageTintList = null
                    boxLevelProtectIv.backgroundTintList = null
                }
            }
            boxLevelProtectIv.setVisibleOrGone(data.showGradingPoint == true)
            // 布局完成后按比例设置进度条宽度和保级标记位置
            boxTvProgress1?.post {
                val param = boxTvProgress2?.layoutParams
                if (param != null) {
                    // While a higher level exists, the fill is exp / upperLimit of the track,
                    // capped at full; at the top level it is full when gradingPoint is 0 or exp
                    // has reached upperLimit. For example, exp 30, upperLimit 100 and a 300 px
                    // track give a 90 px fill.
                    if (curLevel < nextLevel) {
                        if (exp < upperLimit) {
                            param.width = (exp.toFloat() * boxTvProgress1.width / upperLimit).toInt()
                        } else {
                            param.width = boxTvProgress1.width
                        }
                    } else {
                        // 检查有无升段点
                        param.width = if (gradingPoint == 0 || exp >= upperLimit) {
                            boxTvProgress1.width
                        } else {
                            (exp.toFloat() * boxTvProgress1.width / upperLimit).toInt()
                        }
                    }
                    boxTvProgress2.layoutParams = param
                }

                // Places the protection marker at the grading point's share of the track, shifted
                // left by the frame dimen. For example, gradingPoint 50, upperLimit 100 and a 300
                // px track give 150 px minus that dimen.
                val pt = gradingPoint.toFloat() * boxTvProgress1.width / upperLimit - AppResourceCache.getDimenFrame().toInt()
                boxLevelProtectIv.setConstraintMargins(pt.toInt(), 0, 0, 0)
            }

            boxTvMore.setOnClickListener {
                WebViewLauncher.launch(context, data.detailUrl)
            }

            // In effect this chooses levels_apply only when there is no higher level and
            // protection is on; every other case shows the exp / upperLimit points text.
            if (curLevel >= nextLevel && (curLevel < nextLevel || data.isLevelProtect == true)) {
                this.boxTvFractionDesc.text = context.getString(R.string.levels_apply)
            } else {
                this.boxTvFractionDesc.text = String.format(context.getString(R.string.KTV_NewRoomLevel_PointsDetails), exp, upperLimit)
            }
            // Called on every setData, and startCountDown cancels the previous timer, so rebinding
            // never leaves two timers running.
            startCountDown(data.countdown)

        }
    }

    fun setBgForDialog() {
        mViewBinding.boxLevelView.setBackgroundRes(R.drawable.bg_box_level)
    }

    /**
     * Shrinks the level icon to a square of the min dimen and sets the label to 12 sp; the layout
     * params are reassigned so the new size is applied.
     */
    fun setViewForDialog() {
        mViewBinding.apply {
            this.boxLevelCurrent.layoutParams.apply {
                width = AppResourceCache.getDimenMin().toInt()
                height = AppResourceCache.getDimenMin().toInt()
            }.also {
                this.boxLevelCurrent.layoutParams = it
            }
            this.boxTvLevelCurrent.textSize = 12f
        }
    }
}
