/*
 * Draws a two-sided PK bar for a live room, with an avatar and score at each edge, red and blue
 * bars whose widths follow the score ratio, win-streak badges over the avatars and a centred
 * countdown. Callers push data through updateInfo for a full refresh or updateProgress for scores
 * only, and these store text and rectangles that the draw callbacks later paint. The bar
 * rectangles depend on rootWidth, which only onMeasure sets, so scores pushed before the first
 * measure are laid out again once the width is known. The view fades in over 500 ms as soon as it
 * is built.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.mbridge.msdk.R
import com.telmezo.android.mini_anko.dip
import image.loadStaticImageWithDefaults
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class LiveRoomPkProgressWidget(ctx: Context, attrs: AttributeSet?, style: Int) :
    RelativeLayout(ctx, attrs, style) {

    companion object {
        /**
         * Bar height in raw pixels, used as the bottom edge of both progress rectangles.
         */
        const val PROGRESS_HEIGHT = 80
    }

    private val leftAvatarView = ImageView(context)
    private val rightAvatarView = ImageView(context)
    private val leftScoreTextView = TextView(context)
    private val rightScoreTextView = TextView(context)
    private val leftPaint = Paint()
    private val rightPatin = Paint()
    private val leftProgressRect = Rect()
    private val rightProgressRect = Rect()
    /**
     * Kept as text so onMeasure can parse it back into a number; it only ever holds a formatted
     * Long, so the parse does not fail.
     */
    private var leftScoreText = "0"
    private var rightScoreText = "0"
    private val leftWinStreakBgRect = Rect()
    private val rightWinStreakBgRect = Rect()
    private val leftWinStreakBgPaint = Paint()
    private val rightWinStreakBgPaint = Paint()
    private val leftWinStreakTextPain = TextPaint()
    private val rightWinStreakTextPain = TextPaint()
    /**
     * Uses UTC so a duration in milliseconds formats as elapsed minutes and seconds with no local
     * zone offset; it is reused with sdfDate on every countdown update.
     */
    private val sdf = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val sdfDate = Date()
    private val centerStatusBgRect = Rect()
    private val centerStatusBgPaint = Paint()
    private val centerStatusTextPaint = TextPaint()
    private var rightWinStreak: String? = null
    private var leftWinStreak: String? = null
    private var statusText: String? = null
    /**
     * Zero until the first onMeasure, so any rectangles computed earlier have zero width.
     */
    private var rootWidth = 0

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    init {
        // The ids must be set because the score views are placed with RIGHT_OF and LEFT_OF rules
        // that refer to them.
        leftAvatarView.id = R.id.live_room_pk_view_avatar_left
        addView(leftAvatarView, LayoutParams(context.dip(80), context.dip(80)).apply {
            addRule(ALIGN_PARENT_LEFT)
        })
        rightAvatarView.id = R.id.live_room_pk_view_avatar_right
        addView(rightAvatarView, LayoutParams(context.dip(80), context.dip(80)).apply {
            addRule(ALIGN_PARENT_RIGHT)
        })
        leftScoreTextView.id = R.id.live_room_pk_view_score_left
        leftScoreTextView.setTextColorRes(R.color.black)
        leftScoreTextView.paint.isFakeBoldText = true
        leftScoreTextView.text = "0"
        addView(leftScoreTextView, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).also {
            it.addRule(RIGHT_OF, R.id.live_room_pk_view_avatar_left)
            it.leftMargin = context.dip(10)
        })
        rightScoreTextView.id = R.id.live_room_pk_view_score_right
        rightScoreTextView.setTextColorRes(R.color.black)
        rightScoreTextView.paint.isFakeBoldText = true
        rightScoreTextView.text = "0"
        addView(rightScoreTextView, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).also {
            it.addRule(LEFT_OF, R.id.live_room_pk_view_avatar_right)
            it.rightMargin = context.dip(10)
        })
        leftPaint.color = Color.RED
        leftPaint.style = Paint.Style.FILL_AND_STROKE
        rightPatin.color = Color.BLUE
        rightPatin.style = Paint.Style.FILL_AND_STROKE

        leftWinStreakBgPaint.color = Color.YELLOW
        leftWinStreakBgPaint.style = Paint.Style.FILL_AND_STROKE
        rightWinStreakBgPaint.color = Color.YELLOW
        rightWinStreakBgPaint.style = Paint.Style.FILL_AND_STROKE
        leftWinStreakTextPain.color = Color.WHITE
        leftWinStreakTextPain.style = Paint.Style.FILL_AND_STROKE
        leftWinStreakTextPain.textSize = context.dip(16).toFloat()
        rightWinStreakTextPain.color = Color.WHITE
        rightWinStreakTextPain.style = Paint.Style.FILL_AND_STROKE
        rightWinStreakTextPain.textSize = context.dip(16).toFloat()

        centerStatusBgPaint.color = Color.BLACK
        centerStatusBgPaint.style = Paint.Style.FILL_AND_STROKE
        centerStatusTextPaint.color = Color.WHITE
        centerStatusTextPaint.style = Paint.Style.FILL_AND_STROKE
        centerStatusTextPaint.textSize = context.dip(16).toFloat()

        // ViewGroups skip onDraw by default, so without this the bars would never be painted.
        setWillNotDraw(false)
        enterAnim()
    }


    private fun enterAnim() {
        val anim = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(500)
        val animSet = AnimatorSet()
        anim.addUpdateListener {
            alpha = it.animatedValue as Float
        }
        animSet.play(anim)
        animSet.start()
    }

    /**
     * A missing score counts as 0, and the stored strings stay in step with the TextViews and the
     * bar rectangles.
     */
    private fun updateScore(leftScore: Long?, rightScore: Long?) {
        val left = leftScore ?: 0L
        val right = rightScore ?: 0L
        leftScoreText = "$left"
        rightScoreText = "$right"
        leftScoreTextView.text = leftScoreText
        rightScoreTextView.text = rightScoreText
        setProgressRects(left, right)
    }

    private fun setProgressRects(left: Long, right: Long) {
        // each side counts as at least 1 so the bar never divides by zero
        val leftS = left.coerceAtLeast(1)
        val rightS = right.coerceAtLeast(1)
        // For example, scores 3 and 1 with rootWidth 1000 give a left bar of 750 and a right bar
        // of 250, filling 750 to 1000; scores 0 and 0 become 1 and 1, giving 500 each.
        val leftWidth = (leftS / (leftS + rightS).toFloat() * rootWidth).toInt()
        leftProgressRect.set(0, 0, leftWidth, PROGRESS_HEIGHT)
        val rightWidth = (rightS / (leftS + rightS).toFloat() * rootWidth).toInt()
        rightProgressRect.set(rootWidth - rightWidth, 0, rootWidth, PROGRESS_HEIGHT)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(leftProgressRect, leftPaint)
        canvas.drawRect(rightProgressRect, rightPatin)
        // The bars are drawn before super.onDraw, and children are drawn after onDraw, so the
        // avatars and score text sit above the bars.
        super.onDraw(canvas)
    }

    /**
     * Runs after the children are drawn, so the badges and status box appear over the avatars.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        leftWinStreak?.let {
            canvas.drawRect(leftWinStreakBgRect, leftWinStreakBgPaint)
            canvas.drawText(it,
                    leftWinStreakBgRect.left + 5f,
                    (leftWinStreakBgRect.top + leftWinStreakBgRect.bottom) / 2f - (leftWinStreakTextPain.fontMetrics.top + leftWinStreakTextPain.fontMetrics.bottom) / 2,
                    leftWinStreakTextPain)
        }
        rightWinStreak?.let {
            canvas.drawRect(rightWinStreakBgRect, rightWinStreakBgPaint)
            canvas.drawText(it,
                    rightWinStreakBgRect.left + 5f,
                    (rightWinStreakBgRect.top + rightWinStreakBgRect.bottom) / 2f - (rightWinStreakTextPain.fontMetrics.top + rightWinStreakTextPain.fontMetrics.bottom) / 2,
                    rightWinStreakTextPain)
        }
        // The black status box is drawn even when there is no status text yet.
        canvas.drawRect(centerStatusBgRect, centerStatusBgPaint)
        statusText?.let {
            canvas.drawText(it,
                    centerStatusBgRect.left + 5f,
                    (centerStatusBgRect.top + centerStatusBgRect.bottom) / 2f - (centerStatusTextPaint.fontMetrics.top + centerStatusTextPaint.fontMetrics.bottom) / 2,
                    centerStatusTextPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rootWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // Recomputes the bars with the new width, using the last scores stored as text.
        setProgressRects(leftScoreText.toLong(), rightScoreText.toLong())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Each badge is a 20 dp strip along the bottom of its avatar, so it depends on the
        // children already being laid out by super.onLayout.
        leftWinStreakBgRect.set(
            leftAvatarView.left,
            leftAvatarView.bottom - context.dip(20),
            leftAvatarView.right,
            leftAvatarView.bottom
        )
        rightWinStreakBgRect.set(
            rightAvatarView.left,
            rightAvatarView.bottom - context.dip(20),
            rightAvatarView.right,
            rightAvatarView.bottom
        )
        // A 100 dp box centred on the measured width, level with the bottom strip of the left
        // avatar.
        centerStatusBgRect.set(
            rootWidth / 2 - context.dip(50),
            leftAvatarView.bottom - context.dip(20),
            rootWidth / 2 + context.dip(50),
            leftAvatarView.bottom
        )
    }

    fun resetInfo() {

    }

    /**
     * The value is taken as seconds and turned into milliseconds, so 125 shows as "02:05".
     */
    fun updateCountDown(countDownDuration: Long) {
        sdfDate.time = countDownDuration * 1000
        statusText = sdf.format(sdfDate)
        invalidate()
    }

    /**
     * The owner fills the left side and pkUser the right; a null winStreak removes that badge, and
     * a null countDown shows "00:00".
     */
    fun updateInfo(info: PkInfo) {
        loadStaticImageWithDefaults(leftAvatarView,
            info.owner?.avatarUrl, 1)
        loadStaticImageWithDefaults(rightAvatarView,
            info.pkUser?.avatarUrl, 1)
        leftWinStreak = info.owner?.winStreak?.let { "${it.toInt()}连胜" }
        rightWinStreak = info.pkUser?.winStreak?.let { "${it.toInt()}连胜" }
        updateScore(info.owner?.score, info.pkUser?.score)
        updateCountDown(info.countDown ?: 0)
        invalidate()
    }

    /**
     * Refreshes only the scores and bars, leaving avatars, badges and countdown unchanged.
     */
    fun updateProgress(info: PkInfo) {
        updateScore(info.owner?.score, info.pkUser?.score)
        invalidate()
    }
}
