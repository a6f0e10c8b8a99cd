/*
 * Renders a user's level label as an icon beside a coloured text tag with an optional rank badge,
 * and also builds inline ImageSpans that draw rank or description tags inside text. On the view
 * side, onFinishInflate binds three child views and fills the level-to-resource maps. After that,
 * refresh maps a rank to a LabelLevel, sizes the children through processSize and fills them
 * through setData. The companion functions need no view instance: each returns a span whose draw
 * paints its prepared background and then writes its own text over it, placed relative to the
 * span's x and baseline y.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.UserLabelInfo
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils

/**
 * Expects to be inflated from XML that contains children with ids level_icon, level_text and
 * level_rank, since onFinishInflate looks them up by those ids.
 */
class UserLevelLabelWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, 0) {

    /**
     * A single background instance is shared across refreshes; setData recolours it in place and
     * reassigns it to level_text, so each refresh overwrites the previous colour.
     */
    private lateinit var bgDrawable: GradientDrawable

    /**
     * Stays empty until initConfig runs. Because refresh checks these maps first, a call made
     * before inflation finishes returns without touching the unbound lateinit child views.
     */
    private val iconData: MutableMap<LabelLevel, Int> = linkedMapOf()
    private val bgColorData: MutableMap<LabelLevel, Int> = linkedMapOf()

    /**
     * Gives both maps an entry for every LabelLevel, so once it has run the containsKey guards in
     * refresh always pass. LEVEL_D, LEVEL_E and LEVEL_F share one background colour and differ
     * only in icon.
     */
    private fun initConfig() {
        iconData[LabelLevel.LEVEL_A] = R.drawable.ic_label_op
        iconData[LabelLevel.LEVEL_B] = R.drawable.ic_label_gold
        iconData[LabelLevel.LEVEL_C] = R.drawable.ic_label_silver
        iconData[LabelLevel.LEVEL_D] = R.drawable.ic_label_bronze
        iconData[LabelLevel.LEVEL_E] = R.drawable.ic_label_level5
        iconData[LabelLevel.LEVEL_F] = R.drawable.ic_label_level6

        bgColorData[LabelLevel.LEVEL_A] = R.color.color_f4ff03
        bgColorData[LabelLevel.LEVEL_B] = R.color.color_ffd212
        bgColorData[LabelLevel.LEVEL_C] = R.color.color_a8beb8
        bgColorData[LabelLevel.LEVEL_D] = R.color.color_441e02
        bgColorData[LabelLevel.LEVEL_E] = R.color.color_441e02
        bgColorData[LabelLevel.LEVEL_F] = R.color.color_441e02

        bgDrawable = GradientDrawable()
        bgDrawable.shape = GradientDrawable.RECTANGLE
        // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the right-hand corners are rounded by 3dp and the left edge stays
        // square.
        bgDrawable.cornerRadii = floatArrayOf(
                0f, 0f, dpToPxWithContext(context, 3f), dpToPxWithContext(context, 3f),
                dpToPxWithContext(context, 3f), dpToPxWithContext(context, 3f), 0f, 0f)
    }

    enum class LabelLevel {
        LEVEL_A, LEVEL_B, LEVEL_C, LEVEL_D, LEVEL_E, LEVEL_F
    }

    enum class LabelSize {
        BIG, SMALL
    }

    /**
     * Sets the pixel sizes of the icon and the text for the chosen size. The text's left margin is
     * half the icon width (12.5dp of 25dp, or 8.5dp of 17dp), so the text tag begins at the icon's
     * horizontal centre and its left padding pushes the text past the rest of the icon.
     */
    private fun processSize(size: LabelSize, rank: Int) {
        var imageWidth = 0
        var imageHeight = 0
        var left = 0
        var leftPadding = 0
        var right = 0
        var top = 0
        var bottom = 0
        when (size) {
            UserLevelLabelWidget.LabelSize.BIG -> {
                imageWidth = dpIntToPxWithContext(context, 25).toInt()
                imageHeight = dpIntToPxWithContext(context, 21).toInt()
                left = dpToPxWithContext(context, 12.5f).toInt()
                leftPadding = dpIntToPxWithContext(context, 11).toInt()
                right = dpIntToPxWithContext(context, 5).toInt()
                top = dpIntToPxWithContext(context, 2).toInt()
                bottom = dpIntToPxWithContext(context, 2).toInt()
                // TextView.setTextSize(float) reads the value in sp, unlike the margins and
                // padding, which are converted from dp to pixels.
                level_text.setTextSize(11F)
            }
            // SMALL leaves top and bottom at 0, so only BIG adds 2dp of vertical padding.
            UserLevelLabelWidget.LabelSize.SMALL -> {
                imageWidth = dpIntToPxWithContext(context, 17).toInt()
                imageHeight = dpIntToPxWithContext(context, 14).toInt()
                left = dpToPxWithContext(context, 8.5f).toInt()
                leftPadding = dpIntToPxWithContext(context, 9).toInt()
                right = dpIntToPxWithContext(context, 5).toInt()
                level_text.setTextSize(9F)
            }
        }
        // Fresh LayoutParams are built on every call and replace any margin or gravity that the
        // XML gave the text.
        level_text.layoutParams = LayoutParams(wrapContent, wrapContent).apply {
            leftMargin = left
            gravity = Gravity.CENTER_VERTICAL
        }
        level_text.setPadding(leftPadding, top, right, bottom)
        // The icon params carry no gravity, so FrameLayout places the icon at its top-start
        // corner.
        level_icon.layoutParams = LayoutParams(wrapContent, wrapContent).apply {
            width = imageWidth
            height = imageHeight
        }
    }

    /**
     * A null resource id skips the matching update and leaves the previous icon or background in
     * place; refresh only passes ids it found in the maps.
     */
    private fun setData(labelInfo: UserLabelInfo, iconRes: Int?, bgColorRes: Int?) {
        bgColorRes?.let {
            bgDrawable.setColor(ContextCompat.getColor(context, bgColorRes))
            level_text.background = bgDrawable
        }
        // A null text keeps whatever level_text showed before.
        labelInfo.text?.let { level_text.text = it }
        // Rank 0 hides the badge. Any other value, negatives included, is shown as its decimal
        // number with a 1dp stroke.
        if (labelInfo.rank == 0) {
            level_rank.setGone()
        } else {
            level_rank.setColor(intArrayOf(Color.WHITE), 180, true)
            level_rank.setStrokeColor(Color.parseColor("#dc003f"))
            level_rank.setStrokeWidth(ScreenUtils.dip2px(level_rank.context, 1f))
            level_rank.text = labelInfo.rank.toString()
            level_rank.setVisible()
        }
        iconRes?.let { level_icon.setImageResource(iconRes) }
    }

    private lateinit var level_icon: ImageView
    private lateinit var level_text: TextView
    private lateinit var level_rank: GradientTextView

    /**
     * The binding happens here because children declared in XML exist only after inflation.
     * initConfig runs first, so the maps are filled by the time the views are bound.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initConfig()
        level_icon = findViewById(R.id.level_icon)
        level_text = findViewById(R.id.level_text)

        level_rank = findViewById(R.id.level_rank)
    }

    /**
     * Picks the level from the rank: 1, 2 and 3 give A, B and C; 4 through 20 give D; 21 through
     * 50 give E. Everything else, including 0, negatives and ranks above 50, gives F. For example,
     * rank 15 yields LEVEL_D and rank 51 yields LEVEL_F.
     */
    fun refresh(labelInfo: UserLabelInfo, size: LabelSize = LabelSize.SMALL) {
        val level = when (labelInfo.rank) {
            1 -> LabelLevel.LEVEL_A
            2 -> LabelLevel.LEVEL_B
            3 -> LabelLevel.LEVEL_C
            in 4..20 -> LabelLevel.LEVEL_D
            in 21..50 -> LabelLevel.LEVEL_E
            else -> LabelLevel.LEVEL_F
        }
        refresh(level, labelInfo, size)
    }

    /**
     * Lets a caller force a level regardless of rank, while the badge still shows labelInfo.rank.
     * A level missing from either map makes the call a no-op.
     */
    fun refresh(level: LabelLevel, labelInfo: UserLabelInfo, size: LabelSize = LabelSize.SMALL) {
        if (!iconData.containsKey(level)) return
        if (!bgColorData.containsKey(level)) return
        processSize(size, labelInfo.rank)
        setData(labelInfo, iconData[level], bgColorData[level])
    }

    companion object {
        /**
         * Holds colours indexed by rank minus one for ranks 1 to 3; index 3 is the fallback for
         * every other rank.
         */
        private val labelColorArray: MutableList<Int> = mutableListOf(
                R.color.color_bc9400, R.color.color_2d8cf2, R.color.color_aa4d00, R.color.color_441e02
        )


        /**
         * familyType 1 picks one background, icon and text colour; any other value, null included,
         * picks the other set. The background width is the measured text plus 16dp, which covers
         * the 14dp text offset used in draw and leaves 2dp after the text. The height is fixed at
         * 13dp.
         */
        fun createDescSpan(desc: String, familyType: Int?, context: Context): ImageSpan {
            val bgDrawable = ContextCompat.getDrawable(context, if (familyType == 1) R.drawable.sp_label_tiankong else R.drawable.id_label_golden_play)
            val iconDrawableRes = if (familyType == 1) R.drawable.ic_label_tianka else R.drawable.id_label_self_uping
            val iconDrawable = ContextCompat.getDrawable(context, iconDrawableRes)
            val textColor = Color.parseColor(if (familyType == 1) "#FC2A4D" else "#FF5D03")
            val textBounds = Rect()
            val textPaint = Paint().apply {
                color = textColor
                textSize = dpToPxWithContext(context, 9f)
            }
            // If the drawable resource resolves to null, no bounds are set and the span is built
            // with a null drawable.
            bgDrawable?.let {
                it.setBounds(0, 0, textPaint.measureText(desc).toInt() + dpIntToPxWithContext(context, 16).toInt(), dpIntToPxWithContext(context, 13).toInt())
            }

            textPaint.getTextBounds(desc, 0, desc.length, textBounds)
            return IconTextSpan(bgDrawable, iconDrawable, context, desc, textPaint)
        }

        private class IconTextSpan(
                drawable: Drawable?,
                private val iconDrawable: Drawable?,
                private val context: Context,
                private val desc: String,
                private val textPaint: Paint
        ) : CenteredImageSpan(drawable, -100) {
            /**
             * Draws the background through the parent span, then a 10x9dp bitmap of the icon
             * starting 2dp right of x with its top 9.5dp above the baseline. It then draws the
             * text starting 14dp right of x, so the icon spans 2dp to 12dp and leaves a 2dp gap
             * before the text.
             */
            override fun draw(
                    canvas: Canvas,
                    text: CharSequence?,
                    start: Int,
                    end: Int,
                    x: Float,
                    top: Int,
                    y: Int,
                    bottom: Int,
                    paint: Paint
            ) {
                super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                iconDrawable?.toBitmap(dpIntToPxWithContext(context, 10).toInt(),
                        dpIntToPxWithContext(context, 9).toInt())
                        ?.let {
                            canvas.drawBitmap(it,
                                    x + dpIntToPxWithContext(context, 2),
                                    y - dpToPxWithContext(context, 9.5f),
                                    textPaint)
                        }
                // The text baseline sits 3dp above y and then moves 3 pixels back down; those 3
                // pixels are not scaled by density.
                canvas.drawText(desc,
                        x + dpIntToPxWithContext(context, 14),
                        y - dpIntToPxWithContext(context, 3) + 3f,
                        textPaint)
            }

        }

        /**
         * Pairs a stroked rounded box from createRankBackground with the text "TOP n", both in the
         * same colour from getRankColor.
         */
        fun createRankSpan(rank: Int, context: Context): ImageSpan {
            val drawable = createRankBackground(rank, context)
            val color = getRankColor(rank, context)
            return RankSpan(drawable, rank, color, context)
        }

        private class RankSpan(
                drawable: GradientDrawable,
                private val rank: Int,
                private val color: Int,
                private val context: Context
        ) : CenteredImageSpan(drawable, -100) {
            /**
             * Builds a fresh bold 9dp paint on every draw and measures "TOP n" so the text can be
             * centred within the background width.
             */
            override fun draw(
                    canvas: Canvas,
                    text: CharSequence?,
                    start: Int,
                    end: Int,
                    x: Float,
                    top: Int,
                    y: Int,
                    bottom: Int,
                    paint: Paint
            ) {
                val textBounds = Rect()
                val textPaint = Paint()
                val rankString = "TOP $rank"
                textPaint.apply {
                    color = this@RankSpan.color
                    typeface = Typeface.create("normal", Typeface.BOLD)
                    textSize = dpToPxWithContext(context, 9f)
                }
                textPaint.getTextBounds(rankString, 0, rankString.length, textBounds)
                super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                val bounds = drawable.bounds
                // Centres the text horizontally. For example, with a 62px background and 40px of
                // text, the text starts 31 - 20 = 11px right of x. Both halves use integer
                // division, so odd widths round down.
                canvas.drawText(rankString,
                        x + bounds.width() / 2 - textBounds.width() / 2, y - dpIntToPxWithContext(context, 3) + 3f,
                        textPaint)
            }

        }

        /**
         * Ranks 1, 2 and 3 get the first three colours. Rank 0, negatives and any rank above 3
         * fall outside the indices and get the fourth; for example, rank 7 gives index 6, which is
         * out of range, so labelColorArray[3] is used.
         */
        fun getRankColor(rank: Int, context: Context): Int {
            return if (rank - 1 in labelColorArray.indices) {
                ContextCompat.getColor(context, labelColorArray[rank - 1])
            } else {
                ContextCompat.getColor(context, labelColorArray[3])
            }
        }

        /**
         * Only a stroke is set, with no fill colour, so the box is drawn as an outline. setStroke
         * takes its width in pixels, so the border is 1px on every density. The width is 33dp for
         * ranks above 9 and 31dp otherwise; the height is 13dp.
         */
        fun createRankBackground(rank: Int, context: Context): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dpToPxWithContext(context, 2f)
                setStroke(1, getRankColor(rank, context))
                setBounds(0, 0, dpIntToPxWithContext(context, if (rank > 9) 33 else 31).toInt(), dpIntToPxWithContext(context, 13).toInt())
            }
        }

        /**
         * labelType 0 delegates to createRankSpan with labelInfo.rank and ignores content. Any
         * other type, null included, draws content on a fixed background in a fixed colour.
         */
        fun createLabelSpan(content: String, context: Context, labelInfo: UserLabelInfo, labelType:Int?) : ImageSpan {
            return if (labelType == 0) {
                createRankSpan(labelInfo.rank, App.appContext())
            } else {
                val background = ContextCompat.getDrawable(context, R.drawable.ic_bg_top10)
                val textColor = ContextCompat.getColor(context, R.color.color_ff992e)
                var realContent = content
                // Types 6, 8, 15 and 16 show content as given; every other type, null included,
                // gets "TOP " in front, so content "5" with type 3 becomes "TOP 5".
                if (!(labelType == 6 || labelType == 8 || labelType == 15 || labelType == 16)) {
                    realContent = "TOP $realContent"
                }
                val textPaint = Paint().apply {
                    color = textColor
                    typeface = Typeface.create("normal", Typeface.BOLD)
                    textSize = dpToPxWithContext(context, 9f)
                }
                // The width is the measured text plus 12dp, which after centring leaves about 6dp
                // on either side.
                val backgroundWidth = (dpIntToPxWithContext(context, 12) + textPaint.measureText(realContent)).toInt()
                background?.let {
                    it.setBounds(0, 0, backgroundWidth, dpIntToPxWithContext(context, 13).toInt())
                }
                PlainTextSpan(background, textPaint, realContent, context)
            }
        }

        /**
         * Draws its prepared content centred across the background, using the same baseline offset
         * as the other spans.
         */
        private class PlainTextSpan(
                drawable: Drawable?,
                private val textPaint: Paint,
                private val content: String,
                private val context: Context
        ) : CenteredImageSpan(drawable, -100) {
            override fun draw(
                    canvas: Canvas,
                    text: CharSequence?,
                    start: Int,
                    end: Int,
                    x: Float,
                    top: Int,
                    y: Int,
                    bottom: Int,
                    paint: Paint
            ) {
                // The text is measured on every draw because centring depends on the exact pixel
                // width of content.
                val textBounds = Rect()
                textPaint.getTextBounds(content, 0, content.length, textBounds)
                super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                val bounds = drawable.bounds
                canvas.drawText(content,
                        x + bounds.width() / 2 - textBounds.width() / 2, y - dpIntToPxWithContext(context, 3) + 3f,
                        textPaint)
            }

        }
    }

}
