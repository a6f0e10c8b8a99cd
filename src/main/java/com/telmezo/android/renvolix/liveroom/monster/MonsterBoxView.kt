/*
 * Shows a promotional box inside a live room: showAnimation stores the room context, makes the
 * view visible, plays a bounce-in scale animation and schedules an automatic hide after 20
 * seconds. Tapping the image or the label requests a lottery from the server, hides the box and
 * cancels the pending hide. The close button only hides it and cancels the hide. roomId, ownerId,
 * source and extra are written by showAnimation and read later by the click handler, so
 * showAnimation should run before any tap for the request and logs to carry them.
 */
package com.telmezo.android.renvolix.liveroom.monster

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.LayoutMonsterBoxBinding
import com.telmezo.android.renvolix.liveroom.data.LotteryRequestBody
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import image.loadStaticImageWithDefaults
import kotlin.math.max

class MonsterBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val SOURCE_BOX = 1
        const val SOURCE_IN_ROOM = 2
    }

    private val mViewBinding =
        LayoutMonsterBoxBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

    private var roomId: String? = null
    private var ownerId: String? = null
    /**
     * Stays -1 until showAnimation sets it, so a request made before then sends -1 with null ids.
     */
    private var source = -1
    private var extra: HashMap<String, String>? = null
    /**
     * Posted with a 20 s delay by showAnimation; hides the box only while the host activity is
     * still alive.
     */
    var runnable: Runnable = Runnable {
        if (!context.isActivityDestroyed()) {
            setVisibleOrGone(false)
        }
    }

    private fun initView() {
        // Swallow clicks on the container itself
        setOnClickListener {  }
        // Hiding also removes the posted runnable, so no stale auto-hide fires after a later
        // showAnimation.
        mViewBinding.monsterClose.setOnClickListener {
            setVisibleOrGone(false)
            removeCallbacks(runnable)
        }
        // When the config has no image, the image view keeps whatever it already shows.
        ClientConfigManager.getMonster()?.promotion?.boxAnimationImage?.let {
            mViewBinding.monsterIv.loadStaticImageWithDefaults(it)
        }
        // The 500 ms throttle keeps rapid taps from sending several lottery requests; the request
        // starts before the view is hidden.
        mViewBinding.monsterIv.setThrottledClickListener(500) {
            getMonsterLottery()
            setVisibleOrGone(false)
            removeCallbacks(runnable)
            AppLog.logUserAction("monster", "inner_advertising_box_click", extra)
        }
        // Label taps reuse the image handler, so they also request, hide and log.
        mViewBinding.monsterLabel.setThrottledClickListener(500) {
            mViewBinding.monsterIv.performClick()
        }
        // Blank colours are skipped; Color.parseColor throws IllegalArgumentException for a string
        // it cannot parse.
        ClientConfigManager.getMonster()?.promotion?.bannerTitleBackColor?.let {
            if (it.isNotBlank()) {
                (context.resources.getDrawable(R.drawable.bg_monster_banner) as GradientDrawable?)?.apply {
                    setColor(Color.parseColor(it))
                    mViewBinding.monsterLabel.background = this
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getMonsterLottery() {
        // The request uses the values from the last showAnimation call; on error a toast appears
        // only when the error carries a message.
        HttpManager.api.getMonsterLottery(LotteryRequestBody(roomId, ownerId, source)).unwrapOnMainThread()
            .subscribe({
                it.monsterGiftItems
            }, {
                it.message?.let { msg -> context.toastMessageDefault(msg) }
            })
    }

    fun showAnimation(roomId: String?, ownerId: String?, source: Int, extra: HashMap<String, String>? = null) {
        this.roomId = roomId
        this.ownerId = ownerId
        this.source = source
        this.extra = extra

        setVisibleOrGone(true)
        val duration = 440L
        val a0 = 0f
        val a1 = 0.3f
        val a2 = 0.6f
        val a3 = 0.9f
        val a4 = 1f
        val a5 = 1.2f
        val a6 = 1.1f
        val a7 = 0.9f
        val a8 = 0.7f
        val a9 = 0.85f
        val a10 = 0.9f
        val target = 1f
        // Keyframes are spaced evenly over 440 ms, 40 ms per step across 11 intervals, rising from
        // 0 to a 1.2 overshoot and settling at 1.
        val animator = ValueAnimator.ofFloat(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, target)
        animator.duration = duration
        // Tracks the peak value so far; close and label follow min(peak, 1), so they reach 1 at
        // the first keyframe of 1 and stay there while the image dips to 0.7.
        var max = 0f
        animator.addUpdateListener {
            // Skips updates once the activity is destroyed; the animator itself keeps running.
            if (context.isActivityDestroyed()) return@addUpdateListener
            val value = it.animatedValue as Float
            mViewBinding.monsterIv.scaleX = value
            mViewBinding.monsterIv.scaleY = value
            max = max(value, max)
            val value2 = if(max <= 1F) max else 1F
            mViewBinding.monsterClose.alpha = value2

            mViewBinding.monsterLabel.alpha = value2
            mViewBinding.monsterLabel.scaleX = value2
            mViewBinding.monsterLabel.scaleY = value2
        }
        animator.start()
        // 20秒自动关闭
        removeCallbacks(runnable)
        postDelayed(runnable, 20000L)

        AppLog.logUserAction("monster", "inner_advertising_box_show", extra)
    }

    init {
        initView()
    }
}
