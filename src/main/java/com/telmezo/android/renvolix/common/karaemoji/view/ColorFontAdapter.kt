/*
 * Shows a list of colour font schemes as RecyclerView cells whose name is drawn in the scheme's
 * colours over a custom background drawable. The adapter keeps its own copy of the items in
 * fontColors and changes their isUsing, isLocked and isRewardAd flags in place. Only a
 * notification carrying the lock payload takes the light path, which restyles the cell through
 * adapterColor and keeps its click listener; any other change goes through the full bind.
 * ColorFontDrawable draws a scheme-coloured border with a tinted corner badge for the scheme in
 * use. For any other scheme it draws a translucent border with an optional ad or lock badge.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.dpIntToPxWithContext
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.ItemColorFontBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.BitmapUtils

/**
 * A null or empty colors list leaves the adapter empty. Otherwise the items are added to
 * fontColors, and later flag changes write into those same item objects.
 */
class ColorFontAdapter(colors: List<XConfig.VipColorFont>?, private val onColorClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The view holders get this list on every bind, and click handlers read it when clicked, so it
     * must stay position-aligned with what the adapter last notified.
     */
    val fontColors = mutableListOf<XConfig.VipColorFont>()

    init {
        if (colors != null && colors.isNotEmpty()) {
            this.fontColors.addAll(colors)
        }
    }

    override fun getItemCount() = fontColors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorFontViewHolder) {
            holder.bind(fontColors, position, onColorClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemColorFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorFontViewHolder(binding)
    }

    /**
     * Recomputes the lock and reward-ad flags of every item. It then notifies each row with the
     * lock payload, so only its look is rebound.
     */
    fun refreshRewardAd() {
        fontColors.forEachIndexed { index, font ->
            font.isLocked = ColorFontManager.instance.isSchemeLocked(font.id)
            // An item is a reward-ad item only when its adReward is 1 and an ad of the "color"
            // type can be shown right now.
            font.isRewardAd = font.adReward == 1 && AdManager.canShowRewardAd(colorRewardType)
            notifyItemChanged(index, LOCK_STATE_CHANGED_PAYLOAD)
        }
    }

    /**
     * Unlocks every item but leaves isRewardAd as it is. drawLockOverlay draws a badge only for
     * locked items, so after this no ad or lock badge shows.
     */
    fun releaseLock() {
        fontColors.forEachIndexed { index, font ->
            font.isLocked = false
            notifyItemChanged(index, LOCK_STATE_CHANGED_PAYLOAD)
        }
    }

    /**
     * Replaces the whole list and rebinds every row fully. A null list clears the adapter.
     */
    fun setColors(colors: List<XConfig.VipColorFont>?) {
        fontColors.clear()
        if (colors != null && colors.isNotEmpty()) {
            fontColors.addAll(colors)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is ColorFontViewHolder) {
            // RecyclerView may merge payloads, so a list holding the lock payload plus others
            // still takes the light path. An empty list, or one holding only the using payload,
            // does a full bind.
            if (payloads.contains(LOCK_STATE_CHANGED_PAYLOAD)) {
                holder.adapterColor(fontColors, position)
            } else {
                onBindViewHolder(holder, position)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class ColorFontViewHolder(val mViewBinding: ItemColorFontBinding) : KaraViewHolder<ItemColorFontBinding>(mViewBinding) {

        /**
         * Restyles the cell and sets a click handler that reports the item's id. An item with a
         * null id ignores the click.
         */
        fun bind(colors: List<XConfig.VipColorFont>, position: Int, onColorClick: (String) -> Unit) {
            adapterColor(colors, position)
            mViewBinding.root.setOnClickListener {
                // The position is captured at bind time and looked up in the shared list only when
                // the click happens.
                onColorClick(colors[position].id ?: return@setOnClickListener)
            }
        }

        fun adapterColor(colors: List<XConfig.VipColorFont>, position: Int) {
            val colorFontObject = colors[position]
            mViewBinding.colorFontLabel.setVisibleOrGone(colorFontObject.memberDayIcon == 1)
            mViewBinding.colorFontName.text = colorFontObject.name
            // The same resolved colours feed both the name text and the background drawable, so
            // the two always match.
            val schemeColors = ColorFontManager.instance.resolveColors(colorFontObject.id, colors, true)
            mViewBinding.colorFontName.setScheme(colorFontObject.id, schemeColors)
            // The drawable is built only once per cell view. A later bind just updates its colours
            // and flags, so its three bitmaps stay the ones decoded the first time.
            when (val background = mViewBinding.root.background) {
                is ColorFontDrawable -> {
                    background.colors = schemeColors
                    background.using = colorFontObject.isUsing
                    background.locked = colorFontObject.isLocked
                    background.rewardAd = colorFontObject.isRewardAd
                    background.hasReward = colorFontObject.hasReward
                }
                else -> {
                    // The arguments are a 1dp stroke, a 10dp corner radius and one dp in px
                    // (dipUnit). The bitmaps are decoded to the root's measured size.
                    val drawable = ColorFontDrawable(schemeColors, mViewBinding.root.context.dpIntToPxWithContext(1).toFloat(),
                            mViewBinding.root.context.dpIntToPxWithContext(10).toFloat(), mViewBinding.root.context.dpIntToPxWithContext(1),
                            colorFontObject.isUsing, colorFontObject.isLocked, colorFontObject.isRewardAd, colorFontObject.hasReward,
                            BitmapUtils.decodeResourceByStream(mViewBinding.root.resources, R.drawable.font_red_pos, mViewBinding.root.measuredWidth, mViewBinding.root.measuredHeight),
                            BitmapUtils.decodeResourceByStream(mViewBinding.root.resources, R.drawable.bg_un_lock, mViewBinding.root.measuredWidth, mViewBinding.root.measuredHeight),
                            if (AccountManager.instance.canAffordPrivilege(colorRewardType)) {
                                // If the account can afford the "color" privilege, the ad badge is
                                // a blue label with a gift icon and the coin cost. Otherwise it is
                                // the sel_ad image.
                                createTextImage(
                                        mViewBinding.root.context,
                                        mViewBinding.root.context.getString(R.string.ear_s32_task_ad, AccountManager.instance.getPrivilegeCoinCost(colorRewardType).toString()),
                                        DisplayUtils.dpIntToPx(9).toInt(),
                                        "#FFFFFF",
                                        DisplayUtils.dpIntToPx(4).toInt(),
                                        DisplayUtils.dpIntToPx(2).toInt(),
                                        DisplayUtils.dpIntToPx(8),
                                        "#0048FF",
                                        R.drawable.ic_gift
                                )
                            } else {
                                BitmapUtils.decodeResourceByStream(mViewBinding.root.resources, R.drawable.sel_ad, mViewBinding.root.measuredWidth, mViewBinding.root.measuredHeight)
                            })
                    mViewBinding.root.background = drawable
                }
            }
            // Setting fields on a reused drawable does not trigger a redraw by itself, hence the
            // explicit invalidate.
            mViewBinding.root.invalidate()
        }
    }

    /**
     * The colours and state flags are public vars so that adapterColor can update a reused
     * instance. The bitmaps are fixed when it is built.
     */
    class ColorFontDrawable(
        var colors: IntArray,
        private val strokeWidth: Float,
        private val roundRadius: Float,
        private val dipUnit: Int,
        var using: Boolean,
        var locked: Boolean,
        var rewardAd: Boolean,
        var hasReward: Boolean,
        private val cornerBitmap: Bitmap,
        private val lockBitmap: Bitmap,
        private val adBitmap: Bitmap
    ) : Drawable() {

        companion object {
            private val translucentWhite = Color.parseColor("#4CFFFFFF")
        }

        /**
         * One paint serves both drawing paths, so each path resets its shader and colour filter
         * before use.
         */
        private val paint = Paint().apply {
            isAntiAlias = true
        }

        private val path = Path()

        /**
         * These objects are reused on every draw, so drawing allocates nothing new.
         */
        private val clipRect = Rect()
        private val rectF = RectF()

        /**
         * The rectangle is inset by half the stroke so that the stroke stays inside the bounds.
         * For example, bounds 0..100 with a 3px stroke give a path at 1.5..98.5, and the stroke
         * then covers 0..100.
         */
        override fun draw(canvas: Canvas) {
            rectF.left = bounds.left + strokeWidth / 2
            rectF.top = bounds.top + strokeWidth / 2
            rectF.right = bounds.right - strokeWidth / 2
            rectF.bottom = bounds.bottom - strokeWidth / 2
            path.reset()
            path.addRoundRect(rectF, roundRadius, roundRadius, Path.Direction.CCW)
            // The in-use cell never shows a lock or ad badge, whatever its locked or rewardAd
            // flags say.
            if (using) {
                drawUsingBorder(canvas)
            } else {
                drawLockOverlay(canvas, locked, rewardAd, hasReward)
            }
        }

        private fun drawUsingBorder(canvas: Canvas) {
            canvas.save()
            canvas.clipPath(path)
            paint.shader = null
            paint.colorFilter = null
            // Two or more colours give a gradient across the width, and the badge takes the last
            // colour: for [red, blue] the border fades and the badge is blue. One colour gives a
            // solid border. No colours give white.
            val cornerColor = if (colors.size > 1) {
                paint.shader = ColorFontShader.instance.createGradientShader(colors, bounds.right)
                colors[colors.size - 1]
            } else if (colors.size == 1) {
                paint.color = colors[0]
                colors[0]
            } else {
                paint.color = Color.WHITE
                Color.WHITE
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            canvas.drawPath(path, paint)
            // Drawable.setColorFilter(int, Mode) ends in the override below and so sets
            // paint.colorFilter. SRC_ATOP tints the corner bitmap with the last scheme color. The
            // filter stays on the shared paint until the next draw clears it.
            setColorFilter(cornerColor, PorterDuff.Mode.SRC_ATOP)//path为原色
            // The whole bitmap is scaled into a 28dp square at the bottom-right corner. With
            // dipUnit = 3, that square is 84px.
            clipRect.set(0, 0, cornerBitmap.width, cornerBitmap.height)
            rectF.set(
                bounds.right.toFloat() - dipUnit * 28,
                bounds.bottom.toFloat() - dipUnit * 28,
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )
            canvas.drawBitmap(cornerBitmap, clipRect, rectF, paint)//paint为带颜色, 且用SRC_ATOP提取
            // Restoring removes the rounded clip so it does not leak into later drawing on the
            // same canvas.
            canvas.restore()
        }

        private fun drawLockOverlay(canvas: Canvas, isLocked: Boolean, isRewardAd: Boolean, hasReward: Boolean) {
            canvas.save()
            canvas.clipPath(path)
            paint.color = translucentWhite
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.colorFilter = null
            paint.shader = null
            canvas.drawPath(path, paint)
            // The badges take precedence in this order: hasReward hides every badge, then locked
            // plus reward-ad shows the ad badge, then locked alone shows the lock badge. An
            // unlocked cell gets only the border. Badges here keep their own size and sit at the
            // bottom-right corner.
            if (!hasReward && isRewardAd && isLocked) {
                clipRect.set(0, 0, adBitmap.width, adBitmap.height)
                rectF.set(
                    bounds.right.toFloat() - adBitmap.width,
                    bounds.bottom.toFloat() - adBitmap.height,
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                )
                canvas.drawBitmap(adBitmap, clipRect, rectF, paint)
            } else if (!hasReward && isLocked) {
                clipRect.set(0, 0, lockBitmap.width, lockBitmap.height)
                rectF.set(
                    bounds.right.toFloat() - lockBitmap.width,
                    bounds.bottom.toFloat() - lockBitmap.height,
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                )
                canvas.drawBitmap(lockBitmap, clipRect, rectF, paint)
            }
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
        }

        /**
         * Besides outside callers, drawUsingBorder reaches this through setColorFilter(int, Mode).
         * That filter stays on the paint until the next draw resets it.
         */
        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity() = PixelFormat.TRANSPARENT
    }

    /**
     * The payloads are matched by string equality through payloads.contains.
     */
    companion object {
        private const val USING_STATE_CHANGED_PAYLOAD = "using_state_changed_payload"
        private const val LOCK_STATE_CHANGED_PAYLOAD = "lock_state_changed_payload"
        /**
         * This one key is used for ad availability, for whether the privilege is affordable and
         * for its coin cost.
         */
        private const val colorRewardType = "color"
    }

    /**
     * Does nothing if newScheme is not in the list. Otherwise it clears isUsing on oldScheme and
     * sets it on newScheme: for old "a" and new "b" this notifies two rows. If old equals new,
     * that row is only set to true.
     */
    fun changeCurColor(oldScheme: String?, newScheme: String?) {
        val index = fontColors.indexOfFirst {
            it.id == newScheme
        }
        if (index < 0) return
        fontColors.forEachIndexed { position, font ->
            if (font.id == oldScheme && oldScheme != newScheme) {
                font.isUsing = false
                // The using payload is not the lock payload, so these rows get a full rebind.
                notifyItemChanged(position, USING_STATE_CHANGED_PAYLOAD)
            } else if (font.id == newScheme) {
                font.isUsing = true
                notifyItemChanged(position, USING_STATE_CHANGED_PAYLOAD)
            }
        }
    }
}

/**
 * A rounded label of the given background colour holding an icon and then the text (the reward
 * price on a locked font): paddings and corner radius in px, colours as "#RRGGBB".
 */
private fun createTextImage(
    context: android.content.Context,
    text: String,
    textSize: Int,
    textColor: String,
    paddingHorizontal: Int,
    paddingVertical: Int,
    cornerRadius: Float,
    bgColor: String,
    iconRes: Int
): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize.toFloat()
        color = Color.parseColor(textColor)
    }
    // The text height runs from the font's top to its bottom metric, and the icon is a square of
    // that height.
    val textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
    val icon = androidx.core.content.ContextCompat.getDrawable(context, iconRes)
    val iconSize = textHeight.toInt()
    // The gap between the icon and the text reuses paddingVertical. Without an icon, the text
    // starts right after the left padding.
    val iconSpace = if (icon != null) iconSize + paddingVertical else 0
    // The width is both paddings plus the icon space plus the text width. For example, 4px
    // padding, a 12px icon with a 2px gap and 30px of text give 8 + 14 + 30 = 52. Both sizes are
    // kept at least 1 because createBitmap rejects zero.
    val width = (paddingHorizontal * 2 + iconSpace + paint.measureText(text)).toInt().coerceAtLeast(1)
    val height = (paddingVertical * 2 + textHeight).toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor(bgColor) }
    canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, bgPaint)
    icon?.let {
        it.setBounds(paddingHorizontal, paddingVertical, paddingHorizontal + iconSize, paddingVertical + iconSize)
        it.draw(canvas)
    }
    // fontMetrics.top is negative, so this baseline puts the top of the text at paddingVertical.
    canvas.drawText(text, (paddingHorizontal + iconSpace).toFloat(), paddingVertical - paint.fontMetrics.top, paint)
    return bitmap
}
