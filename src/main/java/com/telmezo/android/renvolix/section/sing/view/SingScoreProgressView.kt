/*
 * Draws a horizontal score bar behind an inflated layout that shows either one avatar or a pair of
 * chorus avatars. The bar has a gradient-filled part up to the current score, a translucent
 * remainder, a filled circle at its left end, vertical grade divider lines and grade labels above
 * them. setScore clamps the percent, picks which grade line to highlight and requests a redraw.
 * onDraw paints the bar only while vocalType is -1 or 0. One Paint is shared by every draw step,
 * so each step resets the shader, style, alpha or color it depends on.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.mini_anko.spf
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.LayoutSingScoreProgressBinding
import image.CircleBorderOptions
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import tech.renlefen.mgp.wrapper.R

class SingScoreProgressView : FrameLayout {

    /**
     * Top and bottom of the bar in dp: every fill rect and divider line spans this 17..35dp band,
     * an 18dp-tall track.
     */
    private val START_Y_POS = 17
    private val END_Y_POS = 35

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewBinding = LayoutSingScoreProgressBinding.inflate(LayoutInflater.from(context), this, true)
        // FrameLayout skips onDraw by default, so without this the bar would never be painted.
        setWillNotDraw(false)

        initPaint()
    }

    private fun initPaint() {
        paint.isAntiAlias = true
    }

    fun setUserImage(imageInfo: ImageInfo?) {
        mViewBinding.chorusHeaders.visibility = View.GONE
        mViewBinding.userAvatar.loadStaticImageWithDefaults(imageInfo, 0, needBlur = AccountManager.instance.isLoggedIn)
    }

    fun setChorusUserImage(imageInfoOwner: Any?, imageInfoPartner: Any?, ownerColor: String?) {
        // A null owner image falls back to the default drawable, while the partner image is passed
        // through as-is and relies on defaultDrawable. When ownerColor is "T" (ignoring case), the
        // owner gets the #68D3FF border and the partner gets #FF38FF; any other value, including
        // null, swaps the two.
        val user1Header = (imageInfoOwner ?: R.drawable.message_notice_default)
        val user1BorderColor = if (ownerColor.equals("T", true)) Color.parseColor("#68D3FF") else Color.parseColor("#FF38FF")
        mViewBinding.chorusOwnerAvatar.loadStaticImageWithDefaults(user1Header, defaultDrawable = R.drawable.message_notice_default,
                options = GlideImageOptions.Builder().circleBorder(CircleBorderOptions(user1BorderColor)),
                needBlur = false)

        val user2Header = imageInfoPartner
        val user2BorderColor = if (ownerColor.equals("T", true)) Color.parseColor("#FF38FF") else Color.parseColor("#68D3FF")
        mViewBinding.chorusPartnerAvatar.loadStaticImageWithDefaults(user2Header,
                defaultDrawable = if (ownerColor.equals("T", true)) R.drawable.singing_avatar_empty2 else R.drawable.singing_avatar_empty,
                options = GlideImageOptions.Builder().circleBorder(CircleBorderOptions(user2BorderColor)),
                needBlur = false)
        mViewBinding.chorusHeaders.visibility = View.VISIBLE
    }

    /**
     * Type 0 dims the owner to 40% alpha, 1 dims the partner, and 2 shows both at full alpha; any
     * other value leaves the current alphas unchanged.
     */
    fun setChorusUserType(type: Int) {
        when (type) {
            0 -> {
                mViewBinding.chorusOwnerAvatar.alpha = 0.4f
                mViewBinding.chorusPartnerAvatar.alpha = 1f
            }

            1 -> {
                mViewBinding.chorusOwnerAvatar.alpha = 1f
                mViewBinding.chorusPartnerAvatar.alpha = 0.4f
            }

            2 -> {
                mViewBinding.chorusOwnerAvatar.alpha = 1f
                mViewBinding.chorusPartnerAvatar.alpha = 1f
            }

            else -> {}
        }
    }

    /**
     * Kept within 0..100 by setScore; sets the fill width and which labels are dimmed.
     */
    private var scorePercent = 0

    private fun drawAvatarBackground(canvas: Canvas) {
        paint.shader = null
        paint.alpha = 255
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FF55E1FF")


        // The circle spans x 0..28dp, ending where the scored region begins, and is centered on
        // the bar's midpoint ((17+35)/2 = 26dp).
        val centerX = context.dp(14).toFloat()
        val centerY = context.dp(26).toFloat()
        val radius = context.dp(14).toFloat()

        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    //初始化灰色和彩色部分
    private fun drawGotScoreRect(canvas: Canvas) {
        val x1 = context.dp(28)
        // Example: a 328dp-wide view gives a score width of 300dp, so at 50% x2 = 28 + 150 =
        // 178dp.
        val x2 = x1 + (getScoreWith().toFloat() * scorePercent / 100).toInt()
        val y1 = context.dp(START_Y_POS)
        val y2 = context.dp(END_Y_POS)

        paint.style = Paint.Style.FILL
        // The gradient runs from x1 to the full view width, so colors map to positions on the bar
        // rather than to the filled length: a low score shows only the first colors.
        val shader = LinearGradient(
                x1.toFloat(),
                0f,
                measuredWidth.toFloat(),
                0f,
                intArrayOf(
                        Color.parseColor("#FF55E1FF"),
                        Color.parseColor("#FFFF2BD4"),
                        Color.parseColor("#FFFF2731"),
                        Color.parseColor("#FFFFDF04"),
                ),
                null, Shader.TileMode.CLAMP
        )
        paint.shader = shader
        paint.alpha = 255
        paint.color = Color.parseColor("#FF55E1FF")


        // The shader is cleared so that the 14..28dp stub under the circle is drawn in the flat
        // color set above.
        paint.shader = null
        canvas.drawRect(
                context.dp(14).toFloat(),
                y1.toFloat(),
                x1.toFloat(),
                y2.toFloat(),
                paint
        )


        val rect = Rect(
                x1,
                y1,
                x2,
                y2
        )
        // save/restore scopes the clip to the filled region only.
        canvas.save()
        canvas.clipRect(rect)


        // Up to 98%, the round rect overhangs the clip by the corner radius at both ends, so the
        // fill shows square edges. Above 98%, its right end stays inside the clip and the bar ends
        // with a rounded corner.
        val rectF = if (scorePercent > 98) {
            RectF(
                    (x1 - context.dp(7)).toFloat(),
                    y1.toFloat(),
                    x2.toFloat(),
                    y2.toFloat()
            )
        } else {
            RectF(
                    (x1 - context.dp(7)).toFloat(),
                    y1.toFloat(),
                    (x2 + context.dp(7)).toFloat(),
                    y2.toFloat()
            )
        }

        paint.style = Paint.Style.FILL
        paint.shader = shader
        paint.alpha = 255

        canvas.drawRoundRect(
                rectF,
                context.dp(7).toFloat(),
                context.dp(7).toFloat(),
                paint
        )
        canvas.restore()
    }

    //初始化灰色和彩色部分
    private fun drawNotGetScoreRect(canvas: Canvas) {
        val x1 = context.dp(28)
        val x2 = x1 + (getScoreWith().toFloat() * scorePercent / 100f).toInt()
        // x3 lies one corner radius (7dp) left of x2. The grey round rect therefore starts under
        // the fill, and clipping it at x2 hides its rounded left corners while keeping the rounded
        // right end at full width. At 0%, x3 = 21dp and the clip starts at 28dp.
        val x3 = context.dp(7 * 3) + (getScoreWith().toFloat() * scorePercent / 100f).toInt()
        val x4 = measuredWidth
        val y1 = context.dp(START_Y_POS)
        val y2 = context.dp(END_Y_POS)

        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.black_alpha_20)


        val rectF: RectF = RectF(
                x3.toFloat(),
                y1.toFloat(),
                x4.toFloat(),
                y2.toFloat()
        )

        val rectF3: RectF = RectF(
                x2.toFloat(),
                y1.toFloat(),
                x4.toFloat(),
                y2.toFloat()
        )

        canvas.save()
        canvas.clipRect(rectF3)
        canvas.drawRoundRect(
                rectF,
                context.dp(7).toFloat(),
                context.dp(7).toFloat(),
                paint
        )
        canvas.restore()
    }

    private fun drawScoreDivider(canvas: Canvas) {
        paint.shader = null
        paint.style = Paint.Style.STROKE
        // Each grade threshold gets a line at 28dp + atScorePercent% of the score width. The grade
        // matching aimLineText is drawn 2dp wide in lineColorHighlight, and the others are 1dp in
        // lineColorNormal.
        scoreSectionArray.forEach {
            if (it.scoreText != aimLineText) { //辅助线
                paint.strokeWidth = context.dp(1).toFloat()
                paint.color = lineColorNormal
            } else { //辅助线
                paint.color = lineColorHighlight //辅助线颜色
                paint.strokeWidth = context.dp(2).toFloat()
            }

            canvas.drawLine(
                    context.dp(28).toFloat() + it.atScorePercent / 100f * getScoreWith(),
                    context.dp(START_Y_POS).toFloat(),
                    context.dp(28) + it.atScorePercent / 100f * getScoreWith(),
                    context.dp(END_Y_POS).toFloat(), paint)
        }
    }

    private fun drawScoreText(canvas: Canvas) {
        val y = context.dp(10).toFloat()
        paint.textSize = context.spf(11).toFloat()
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        paint.shader = null
        scoreSectionArray.indices.forEach {
            val text = scoreSectionArray[it].scoreText
            val color = scoreSectionArray[it].scoreTextColor
            val scorePercent = scoreSectionArray[it].atScorePercent

            // The label is centered on its divider by subtracting half its measured width. For
            // example, "B" at 52% on a 300dp score width centers at 28 + 156 = 184dp.
            val x = context.dp(28).toFloat() + scorePercent / 100f * getScoreWith() - paint.measureText(text) / 2f

            paint.color = color
            // The local scorePercent is the grade's threshold and this.scorePercent is the current
            // score. Grades at or above the score are drawn at 102/255 (40%), and those below it
            // at full alpha.
            paint.alpha = if (scorePercent >= this.scorePercent) {
                102
            } else {
                255
            }

            canvas.drawText(text, x, y, paint)
        }
    }


    /**
     * Shared by all draw steps and mutated by each of them.
     */
    private val paint = Paint()

    /**
     * The width that maps to 0..100%: everything right of the 28dp left stub.
     */
    private fun getScoreWith(): Int = measuredWidth - context.dp(28)


    override fun onDraw(canvas: Canvas) {
        // The order sets the layering: the fill, then the grey remainder, then the circle over the
        // stub, then the lines and labels on top. Child views are drawn after onDraw, so the
        // avatars appear above the bar.
        when (vocalType) {
            -1, 0 -> {
                drawGotScoreRect(canvas)
                drawNotGetScoreRect(canvas)
                drawAvatarBackground(canvas)
                drawScoreDivider(canvas)
                drawScoreText(canvas)

            }

            else -> {}

        }
        super.onDraw(canvas)
    }

    fun setScore(scorePercent: Int) {
        // The value is clamped for drawing, but the grade branches below test the raw argument.
        this.scorePercent = when {
            scorePercent < 0 -> 0
            scorePercent > 100 -> 100
            else -> scorePercent
        }
        // Each range highlights the divider of the next grade up; for example, 75 lies in 72..81
        // and highlights SS at 82. Negative values fall into the D branch. Values of 92 and above
        // match no branch, so the previous highlight is kept.
        if (scorePercent in 82..91) {
            aimLineText = "SSS"
            lineColorHighlight = Color.parseColor("#FFC006")
        } else if (scorePercent in 72..81) {
            aimLineText = "SS"
            lineColorHighlight = Color.parseColor("#FF7308")
        } else if (scorePercent in 62..71) {
            aimLineText = "S"
            lineColorHighlight = Color.parseColor("#FA0033")
        } else if (scorePercent in 52..61) {
            aimLineText = "A"
            lineColorHighlight = Color.parseColor("#F4007F")
        } else if (scorePercent in 32..51) {
            aimLineText = "B"
            lineColorHighlight = Color.parseColor("#FF32D4")
        } else if (scorePercent in 12..31) {
            aimLineText = "C"
            lineColorHighlight = Color.parseColor("#BF72F1")
        } else if (scorePercent < 12) {
            aimLineText = "D"
            lineColorHighlight = Color.parseColor("#9A98F6")
        }
        // Requests a redraw and can be called from any thread.
        postInvalidate()
    }

    @SuppressLint("SetTextI18n")
    fun setScore(score: Double?) {
        if (score == null) return
        // The fraction is scaled and truncated, so 0.857 becomes 85. A null value leaves the score
        // unchanged.
        setScore((score * 100).toInt())
    }

    fun setTopScore(score: Double?) {

    }

    fun setVocalType(type: Int) {
        // Takes effect on the next draw; no invalidate is requested here.
        vocalType = type
    }

    /**
     * atScorePercent is where the divider and label sit; scoreTextColor is the label color before
     * the alpha dimming.
     */
    private data class ScoreSection(
            val scoreText: String, //等级描述
            val atScorePercent: Int, //等级分数节点
            var scoreTextSize: Int,
            var scoreTextColor: Int //字体颜色
    )

    /**
     * The initializers run after the super constructor, so context is already available here.
     */
    private val scoreSectionArray = initScoreSection()

    private fun initScoreSection(): Array<ScoreSection> = arrayOf(ScoreSection("D", 12, context.spf(11), Color.parseColor("#FFFFFF")),
            ScoreSection("C", 32, context.spf(11), Color.parseColor("#FFFFFF")),
            ScoreSection("B", 52, context.spf(11), Color.parseColor("#FFFFFF")),
            ScoreSection("A", 62, context.spf(11), Color.parseColor("#EFECB7")),
            ScoreSection("S", 72, context.spf(11), Color.parseColor("#EFECB7")),
            ScoreSection("SS", 82, context.spf(11), Color.parseColor("#FFBA36")),
            ScoreSection("SSS", 92, context.spf(11), Color.parseColor("#FFA700")))

    /**
     * -1 and 0 both enable the bar in onDraw.
     */
    private var vocalType = -1
    /**
     * lineColorHighlight starts equal to lineColorNormal, so before the first setScore the aim
     * line differs only by its 2dp width.
     */
    private var aimLineText = "D"
    private var lineColorNormal = Color.parseColor("#14FFFFFF") //默认辅助线颜色
    private var lineColorHighlight = Color.parseColor("#14FFFFFF")

    /**
     * Assigned in the constructor; every setter and avatar call goes through it.
     */
    private val mViewBinding: LayoutSingScoreProgressBinding
}
