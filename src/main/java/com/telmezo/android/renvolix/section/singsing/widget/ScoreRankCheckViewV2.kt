/*
 * Shows a server-reported rank tip for the current song as a text badge that drops in from above
 * and slides back out. start() schedules run() on the main looper after 15 s. run() posts songId,
 * score and the first-sing flag, and its doFinally reposts it every 15 s while running stays true,
 * so polling goes on until stop() or detachment. Each reply that is shown sets the text and calls
 * startAnimation(), which bounces the view down with a spring. When the spring ends, a delayed
 * slide-up hides the view and reports to the listener, and onDraw overlays three decoration
 * bitmaps on the corners.
 */
package com.telmezo.android.renvolix.section.singsing.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SongStateRequestBody
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import kotlin.random.Random

class ScoreRankCheckViewV2 : AppCompatTextView, Runnable {

    var songId: Long = 0

    var score: Double = 0.0

    var isFirstSing: Boolean = false

    /**
     * Guards start() and stop() against repeat calls, and doFinally checks it to decide whether
     * another poll is scheduled.
     */
    private var running = false

    private val disposables = CompositeDisposable()

    /**
     * Read once in initView. It stays -1 when the pref is missing, which fails the newUserTime > 0
     * check in run().
     */
    private var newUserTime = -1L

    private var listener: AnimationControl? = null

    /**
     * Only this constructor sets listener. Views built through the other constructor keep it null,
     * so startAnimation() returns at its first check.
     */
    constructor(context: Context, listener: AnimationControl) : this(context, null) {
        this.listener = listener
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        setBackground(ContextCompat.getDrawable(context.applicationContext, R.drawable.rectangle_3f6ab2_white))
        textColor = ContextCompat.getColor(context.applicationContext, R.color.white)
        setTextSize(16F)
        setTypeface(Typeface.DEFAULT_BOLD)
        setGravity(Gravity.CENTER)
        setPadding(
                DisplayUtils.dpIntToPx(52).toInt(),
                DisplayUtils.dpIntToPx(10).toInt(),
                DisplayUtils.dpIntToPx(17).toInt(),
                DisplayUtils.dpIntToPx(10).toInt()
        )

        newUserTime = StoragePrefs.getDefaultPrefs().getLong("new_user_time", -1)
        bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_conver_yellow)

        rankBitmap0 = BitmapFactory.decodeResource(resources, R.drawable.icon_cornerposition_blue)
        rankBitmap1 = BitmapFactory.decodeResource(resources, R.drawable.icon_cornerposition_left_yellow)
    }

    private fun startAnimation() {
        // A null listener gives null here, which is not true, so nothing animates unless
        // validAnimation() returns true.
        if (listener?.validAnimation() != true) return
        if (outerAnimation == null) {
            // Built once, so the target offset is fixed by the layout seen on the first call; for
            // example, top 40 and height 60 give -100, which puts the view fully above its
            // parent's top.
            outerAnimation = ObjectAnimator.ofFloat(this, "translationY", *floatArrayOf(0F, -top.toFloat() - measuredHeight))
            outerAnimation?.startDelay = 2000L
            outerAnimation?.duration = 300L
        }
        // Clears the previous run and its listener so repeated rank replies do not stack end
        // callbacks on the shared set.
        animationSet.cancel()
        animationSet.removeAllListeners()
        animationSet.play(outerAnimation)
        animationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Fires after the 2000 ms delay plus the 300 ms slide-up, which leaves the view
            // off-screen above its place.
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                listener?.endAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        // A new spring is built on each call. It starts at the same off-screen offset and settles
        // at 0, and its end listener starts animationSet, so the hold-and-exit only follows a
        // finished drop.
        springAnimator = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y)
                .setSpring(springForce)
        springAnimator?.cancel()
        springAnimator?.setStartValue(-top.toFloat() - measuredHeight)
        springAnimator?.start()
        springAnimator?.addEndListener { _, _, _, _ -> animationSet.start() }
        visibility = View.VISIBLE
        listener?.startAnimation(1)
    }

    private val animationSet = AnimatorSet()
    private var outerAnimation: Animator? = null

    private var springAnimator: SpringAnimation? = null
    /**
     * Final position 0 is the laid-out place. A damping ratio of 0.35 is below 1, so the view
     * overshoots and bounces before it settles.
     */
    private val springForce: SpringForce by lazy {
        SpringForce(0F).apply {
            setDampingRatio(0.35F)
            setStiffness(400F)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.disposeIfActive()
        stop()
        animationSet.cancel()
        springAnimator?.cancel()
    }

    private var strArray = arrayOf("")
    /**
     * Fixed seed until start() reseeds it from the clock.
     */
    private var num = Random(10)
    private var mainHandler = Handler(Looper.getMainLooper())

    private var bgBitmap: Bitmap? = null
    private var rankBitmap0: Bitmap? = null
    private var rankBitmap1: Bitmap? = null

    private val bgBitmapRect: Rect by lazy { Rect() }
    private val rankBitmapRect0: Rect by lazy { Rect() }
    private val rankBitmapRect1: Rect by lazy { Rect() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each bitmap is drawn at its decoded size: bgBitmap at the bottom-left, rankBitmap0 at
        // the top-right and rankBitmap1 at the bottom-right corner.
        bgBitmap?.let { bitmap ->
            bgBitmapRect.set(0, measuredHeight - bitmap.height, bitmap.width, measuredHeight)
            canvas.drawBitmap(bitmap, null, bgBitmapRect, paint)
        }
        rankBitmap0?.let { bitmap ->
            rankBitmapRect0.set(measuredWidth - bitmap.width, 0, measuredWidth, bitmap.height)
            canvas.drawBitmap(bitmap, null, rankBitmapRect0, paint)
        }
        rankBitmap1?.let { bitmap ->
            rankBitmapRect1.set(measuredWidth - bitmap.width, measuredHeight - bitmap.height
                    , measuredWidth, measuredHeight)
            canvas.drawBitmap(bitmap, null, rankBitmapRect1, paint)
        }
    }

    override fun run() {
        // Drops any other pending post of this runnable before the request, so only the doFinally
        // repost stays queued.
        mainHandler.removeCallbacks(this)
        disposables.add(HttpManager.api.getSongState(SongStateRequestBody(songId, score, if (isFirstSing) 1 else 0))
                .unwrapOnMainThread()
                .doFinally {
                    // Runs after success or error, so a failed request still schedules the next
                    // poll; once stop() has run, it does not.
                    if (running) {
                        mainHandler.postDelayed(this, 15000)
                    }
                }.subscribe({
                    // First-sing replies are always shown, with a null rank shown as 0.
                    if (isFirstSing) {
                        val txt = resources.getString(R.string.singsing_first_sing_tip
                                , (it.rank ?: 0).toString())
                        text = txt
                        startAnimation()
                    } else {
                        val rankInt = it.rank ?: 0
                        val totalInt = it.total ?: 0
                        var rankTip = resources.getString(R.string.singsing_rank_tip, rankInt.toString())
                        // Ranks up to 1000 show the plain rank tip. Above that, a rank equal to
                        // total shows a random strArray entry only within a week of new_user_time,
                        // and otherwise the reply is dropped with no text change or animation. Any
                        // other rank shows its distance from total.
                        if (rankInt > 1000) {
                            rankTip = if (totalInt == rankInt) {
                                // 7 * 24 * 3600_000 = 604,800,000 ms.
                                if (newUserTime > 0 && (System.currentTimeMillis() - newUserTime) <= /*一周*/7 * 24 * 3600_000L) {
                                    strArray[num.nextInt(strArray.size)]
                                } else {
                                    return@subscribe
                                }
                            } else {
                                // Example: rank 1500 of total 2000 passes 500 to the tip.
                                resources.getString(R.string.singsing_rank_add_tip, (totalInt - rankInt).toString())
                            }
                        }
                        text = rankTip
                        startAnimation()
                    }
                }, { Logger2.d(it) }))
    }

    fun start() {
        if (running) return
        running = true

        // Reseeded and reloaded on each start, so the random pick varies between runs.
        num = Random(System.currentTimeMillis())
        strArray = resources.getStringArray(R.array.app_candy_story_title_arr)
        // The first poll waits 15 s, the same gap doFinally uses between later polls.
        mainHandler.postDelayed(this, 15000)
    }

    fun stop() {
        if (!running) return
        running = false

        // Removes every pending post on this handler, including the next run(). A request already
        // in flight still completes, but with running false it does not reschedule.
        mainHandler.removeCallbacksAndMessages(null)
    }

}
