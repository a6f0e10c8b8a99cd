/*
 * A tab title for a pager indicator: a KaraGradientTextView with two small overlay TextViews
 * placed against it through constraints, a badge above its top edge and a top tip at its top-right
 * corner. The indicator drives it through onEnter/onLeave with a 0–1 fraction, which blends the
 * colour between mNormalColor and mSelectedColor and shrinks or grows the text toward mMinScale.
 * onSelected/onDeselected then apply the stored typefaces, backgrounds and gradient pairs, and
 * needOneToMany switches the colour from animated to set on those two calls only. Badges and top
 * tips can come from counts, strings or images loaded asynchronously through ImageManager.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.singleLine
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.mbridge.msdk.R
import hf.ColorEvaluator
import hf.DpConverter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import kotlin.jvm.internal.Ref
import image.GlideImageOptions
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import image.isContextAlive

class TipPagerTitleView(val ctx: Context, val attr: AttributeSet?) : ConstraintLayout(ctx, attr), IMeasurablePagerTitleView {
    private var mDeSelectBackground: Drawable? = null
    private var mSelectedBackground: Drawable? = null
    /**
     * Base size for the text-size scaling mode; it is written only by the textSize setter, so at
     * its initial 0 that mode would compute a size of 0.
     */
    private var mTextSize: Float = 0f
    /**
     * When true, onEnter/onLeave stop changing the colour and the colour is set only on select and
     * deselect.
     */
    var needOneToMany: Boolean = false
    private var normalGradientColor: IntArray? = null
    private var onDeSelectedTypeface: Typeface? = null
    /**
     * Null means onSelected leaves the current typeface untouched; setTypefaceSelected is the only
     * way to make it non-null.
     */
    private var onSelectedStyle: Int? = null
    private var onSelectedTypeface: Typeface? = null
    private var selectedGradientColor: IntArray? = null
    /**
     * When true, onEnter returns at once, while onLeave still animates.
     */
    var shouldDeSelect: Boolean = false
    /**
     * True scales the view with scaleX/scaleY; false changes the real text size instead (see
     * useChangeTextSizeToScale).
     */
    private var scaleToScale: Boolean = true
    private var mSelectedColor: Int = -1
    private var mNormalColor: Int = -7829368
    private var mMinScale: Float = 0.75f

    val mTextView = KaraGradientTextView(ctx)
    /**
     * Cleared only by setBadgeNumber(-4), so that badge stays visible after the tab is selected.
     */
    var needHideTip = true
    private val mTipView = TextView(ctx)
    internal val mTopTipView = TextView(ctx)
    private var onDeSelectedStyle = 1

    init {
        init(ctx)
    }

    constructor(ctx: Context) : this(ctx, null)

    val textView: TextView
        get() = this.mTextView

    private fun init(ctx: Context) {
        val padding: Int = DpConverter.dpToPx(context, 7.0)
        clipChildren = false
        // Starts in plain, non-gradient mode until a selection callback applies a gradient pair.
        this.mTextView.setNormal(true)
        this.mTextView.includeFontPadding = true
        this.mTextView.setPadding(padding, 0, padding, 0)
        this.mTextView.setSingleLine()
        this.mTextView.ellipsize = TextUtils.TruncateAt.END
        // The id must be set before the overlays are added, because both constrain themselves to
        // it.
        this.mTextView.id = 2131372516
        addView(this.mTextView)
        // addView gave the child ConstraintLayout params, so this non-null cast depends on addView
        // running first.
        val params = this.mTextView.layoutParams as ConstraintLayout.LayoutParams
        params.leftToLeft = 0
        params.rightToRight = 0
        params.bottomToBottom = 0
        params.topToTop = 0

        addView(this.mTopTipView)
        val topTipParams: ConstraintLayout.LayoutParams? = this.mTopTipView.layoutParams as? ConstraintLayout.LayoutParams
        if (topTipParams != null) {
            this.mTopTipView.id = 2131372515
            this.mTopTipView.textSize = 9.0f
            this.mTopTipView.setTextColor(-1)
            this.mTopTipView.setPadding(
                    DisplayUtils.dpIntToPxInt(5),
                    DisplayUtils.dpIntToPxInt(2),
                    DisplayUtils.dpIntToPxInt(5),
                    DisplayUtils.dpIntToPxInt(2))
            this.mTopTipView.gravity = 17
            // anchored to the top right corner of the title text
            topTipParams.rightToRight = 2131372516
            topTipParams.topToTop = 2131372516
            this.mTopTipView.includeFontPadding = false
            // Lifts the tip 6dp above the anchored corner; showTopTipText may replace this offset.
            this.mTopTipView.translationY = DisplayUtils.dpIntToPx(-6)
            mTopTipView.setGone()
        }

        this.mTipView.singleLine = true
        this.mTipView.ellipsize = TextUtils.TruncateAt.END
        this.mTipView.textColor = ContextCompat.getColor(ctx, R.color.white)
        this.mTipView.typeface = ResourcesCompat.getFont(ctx, 2131296257)
        this.mTipView.setBackgroundRes(2131231883)
        this.mTipView.gravity = 17
        this.mTipView.translationY = DisplayUtils.dpIntToPx(8)
        // Starts invisible rather than gone, so hasTips reports false until a badge is set.
        this.mTipView.visibility = 4
        addView(this.mTipView)
        val tipParams: ConstraintLayout.LayoutParams? = this.mTipView.layoutParams as? ConstraintLayout.LayoutParams
        if (tipParams != null) {
            tipParams.width = DisplayUtils.dpIntToPxInt(9)
            tipParams.height = DisplayUtils.dpIntToPxInt(9)
            // The bottom of the 9dp square sits on the top of the title; the 8dp translation below
            // pulls it down to overlap the text's corner.
            tipParams.bottomToTop = 2131372516
            tipParams.rightToRight = 2131372516
            tipParams.leftToLeft = -1
        }
    }

    /**
     * The view's vertical centre plus half the font's top-to-bottom height; for example, height
     * 100 and font height 40 give 50 + 20 = 70. The integer height/2 is taken before the float
     * add.
     */
    override fun getContentBottom(): Int {
        val fontMetrics = this.mTextView.paint.fontMetrics
        val f: Float = fontMetrics.bottom - fontMetrics.top
        return (((this.getHeight()) / 2 + f / 2.0f)).toInt()
    }

    /**
     * Centres the measured glyph bounds of the text in this view, in parent coordinates. For
     * example, left 200, width 120 and text width 60 give 200 + 60 − 30 = 230. The bounds take no
     * account of padding or of the current scale.
     */
    override fun getContentLeft(): Int {
        val rect = Rect()
        val length: Int = this.mTextView.text.toString().length
        this.mTextView.paint.getTextBounds(this.mTextView.text.toString(), 0, length, rect)
        val width: Int = rect.width()
        return this.getLeft() + this.getWidth() / 2 - width / 2
    }

    override fun getContentRight(): Int {
        val rect = Rect()
        val length: Int = this.mTextView.text.toString().length
        this.mTextView.paint.getTextBounds(this.mTextView.text.toString(), 0, length, rect)
        val width: Int = rect.width()
        return this.getLeft() + this.getWidth() / 2 + width / 2
    }

    /**
     * Mirrors getContentBottom: with height 100 and font height 40 it gives 50 − 20 = 30.
     */
    override fun getContentTop(): Int {
        val fontMetrics = this.mTextView.paint.fontMetrics
        val f: Float = fontMetrics.bottom - fontMetrics.top
        return (((this.getHeight()) / 2 - f / 2.0f)).toInt()
    }

    var minScale: Float
        get() = this.mMinScale
        set(value) {
            this.mMinScale = value
        }

    var normalColor: Int
        get() = this.mNormalColor
        set(@ColorInt value) {
            this.mNormalColor = value
        }

    var selectedColor: Int
        get() = this.mSelectedColor
        set(@ColorInt value) {
            this.mSelectedColor = value
        }

    var text: CharSequence
        get() = this.mTextView.text
        set(str) {
            this.mTextView.text = str
        }

    var textSize: Float
        get() = this.mTextView.textSize
        set(size) {
            // Stored as the base for the text-size scaling mode, so later scaled sizes stay
            // relative to this value and not to an already scaled one.
            this.mTextSize = size
            this.mTextView.textSize = size
        }

    /**
     * Visibility 0 is View.VISIBLE, so this is true only while a badge or network tip is shown.
     */
    fun hasTips(): Boolean = this.mTipView.visibility == 0

    override fun onDeselected(index: Int, totalCount: Int) {
        this.mTextView.setTypeface(this.onDeSelectedTypeface, this.onDeSelectedStyle)
        val mDeSelectBackground = this.mDeSelectBackground
        if (mDeSelectBackground == null) {
            // Unlike onSelected, a missing deselect background actively clears any background set
            // on selection.
            this.mTextView.background = null
        } else {
            this.mTextView.background = mDeSelectBackground
        }
        val normalGradientColor: IntArray? = this.normalGradientColor
        // A gradient applies only with exactly two colours; otherwise the text falls back to plain
        // mode.
        if (normalGradientColor != null && normalGradientColor.size == 2) {
            this.mTextView.setNormal(false)
            this.mTextView.setGradientColor(normalGradientColor[0], normalGradientColor[1], 0)
        } else {
            this.mTextView.setNormal(true)
        }
        if (this.needOneToMany) {
            this.mTextView.setTextColor(this.mNormalColor)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        if (this.shouldDeSelect) {
            return
        }
        // With mMinScale 0.75 and enterPercent 0.4, the scale becomes 0.75 + 0.25 × 0.4 = 0.85; it
        // reaches 1 when fully entered.
        val color: Int = ColorEvaluator.evaluate(enterPercent, this.mNormalColor, this.mSelectedColor)
        if (!this.needOneToMany) {
            this.mTextView.setTextColor(color)
        }
        if (this.scaleToScale) {
            this.mTextView.scaleX = this.mMinScale + (1.0f - this.mMinScale) * enterPercent
            this.mTextView.scaleY = this.mMinScale + (1.0f - this.mMinScale) * enterPercent
        } else {
            this.mTextView.textSize = this.mTextSize * (this.mMinScale + (1.0f - this.mMinScale) * enterPercent)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // The reverse of onEnter: with leavePercent 0.4 and mMinScale 0.75, the scale becomes
        // (−0.25 × 0.4) + 1 = 0.9, and 0.75 when fully left.
        val color: Int = ColorEvaluator.evaluate(leavePercent, this.mSelectedColor, this.mNormalColor)
        if (!this.needOneToMany) {
            this.mTextView.setTextColor(color)
        }
        if (this.scaleToScale) {
            this.mTextView.scaleX = (this.mMinScale - 1.0f) * leavePercent + 1.0f
            this.mTextView.scaleY = (this.mMinScale - 1.0f) * leavePercent + 1.0f
        } else {
            this.mTextView.textSize = this.mTextSize * ((this.mMinScale - 1.0f) * leavePercent + 1.0f)
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        if (this.needHideTip) {
            // Selecting a tab hides its badge (8 is View.GONE), unless setBadgeNumber(-4) cleared
            // needHideTip.
            this.setTipVisible(8)
        }
        val onSelectedStyle: Int? = this.onSelectedStyle
        if (onSelectedStyle != null) {
            this.mTextView.setTypeface(this.onSelectedTypeface, onSelectedStyle)
        }
        val mSelectedBackground = this.mSelectedBackground
        // A null selected background keeps whatever background is already on the text.
        if (mSelectedBackground != null) {
            this.mTextView.background = mSelectedBackground
        }
        val selectedGradientColor: IntArray? = this.selectedGradientColor
        if (selectedGradientColor != null && selectedGradientColor.size == 2) {
            this.mTextView.setNormal(false)
            this.mTextView.setGradientColor(selectedGradientColor[0], selectedGradientColor[1], 0)
        } else {
            this.mTextView.setNormal(true)
        }
        if (this.needOneToMany) {
            this.mTextView.setTextColor(this.mSelectedColor)
        }
    }

    fun setBadgeNumber(count: Int = 0) {
        val visibility: Int
        // Any non-zero count, negative ones included, is drawn by showBadgeText; 0 only hides the
        // badge.
        if (count != 0) {
            showBadgeText(this.mTipView, count)
            visibility = 0
        } else {
            visibility = 8
        }
        // The raw count is kept as this view's tag, so other code can read it back from the view.
        setTag(count)
        this.needHideTip = count != -4
        this.setTipVisible(visibility)
    }

    fun setDeSelectedBackground(drawable: Drawable) {
        this.mDeSelectBackground = drawable
    }

    fun setGradientColor(normalStartColor: Int?, normalEndColor: Int?, selectedStartColor: Int?, selectedEndColor: Int?) {
        this.normalGradientColor = if (normalStartColor != null && normalEndColor != null) {
            intArrayOf(normalStartColor, normalEndColor)
        } else {
            null
        }
        this.selectedGradientColor = if (selectedStartColor != null && selectedEndColor != null) {
            intArrayOf(selectedStartColor, selectedEndColor)
        } else {
            null
        }
    }

    fun setNeedOnToMany(need: Boolean) {
        this.needOneToMany = need
    }

    fun setNetworkTipImage(url: String?, width: Float? = null, height: Float? = null) {
        // Shows the small dot badge first; it stays as the fallback if any argument is null or the
        // image never loads.
        setBadgeNumber(-1)
        if (url != null && width != null && height != null) {
            ImageManager.loadImageWithTarget<Drawable>(this.mTipView.context, url, ListenerTarget.create(object : ResourceListener<Drawable> {
                override fun onResourceReady(resource: Drawable) {
                    // Drops the result when the hosting activity is no longer alive, since the
                    // load finishes asynchronously.
                    if (!isContextAlive(ActivityUtils.findFragmentActivity(this@TipPagerTitleView.mTipView.context))) {
                        return
                    }
                    this@TipPagerTitleView.mTipView.text = ""
                    // width and height are used directly as pixel translations, shifting the image
                    // up by height and right by width.
                    this@TipPagerTitleView.mTipView.translationY = -height
                    this@TipPagerTitleView.mTipView.translationX = width
                    this@TipPagerTitleView.mTipView.background = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {}
            }), GlideImageOptions.Builder())
        }
    }

    fun setSelectedBackground(drawable: Drawable) {
        this.mSelectedBackground = drawable
    }

    fun setShadow() {
        this.mTextView.setShadowLayer(10.0f, 0.0f, 5.0f, this.getResources().getColor(2131099965))
    }

    fun setTextViewMarginTop(top: Int) {
        val layoutParams: ViewGroup.LayoutParams = this.mTextView.layoutParams
        val layoutParams2: ConstraintLayout.LayoutParams? = layoutParams as? ConstraintLayout.LayoutParams
        // Converts the dp value to pixels and changes the params in place, so it shows on the next
        // layout pass.
        layoutParams2?.topMargin = DisplayUtils.dpIntToPx(top).toInt()
    }

    fun setTextViewPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        this.mTextView.setPadding(left, top, right, bottom)
    }

    fun setTipLeft(isLeft: Boolean? = true) {
        val layoutParams: ViewGroup.LayoutParams = this.mTipView.layoutParams
        val layoutParams2: ConstraintLayout.LayoutParams? = layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams2 != null) {
            // Null and false both anchor the tip to the right. Each branch sets the opposite side
            // to −1 so the two constraints never both pull.
            if (isLeft == true) {
                layoutParams2.apply {
                    leftToLeft = 2131372516
                    rightToRight = -1
                }
            } else {
                layoutParams2.apply {
                    rightToRight = 2131372516
                    leftToLeft = -1
                }
            }
        }
        // Assigning the params back makes the view request a new layout for the changed
        // constraints.
        this.mTipView.layoutParams = layoutParams2
    }

    fun setTipVisible(visible: Int) {
        // Skips the setter when nothing changed, avoiding extra visibility work on repeated calls.
        if (this.mTipView.visibility != visible) {
            this.mTipView.visibility = visible
        }
    }

    fun setTvGravity(gravity: Int) {
        this.mTextView.gravity = gravity
    }

    fun setTvHeight(height: Int) {
        this.mTextView.height = height
    }

    fun setTvWidth(width: Int) {
        this.mTextView.width = width
    }

    fun setTypeface(tf: Typeface?, style: Int) {
        this.mTextView.setTypeface(tf, style)
    }

    fun setTypefaceDeSelected(tf: Typeface?, style: Int) {
        this.onDeSelectedTypeface = tf
        this.onDeSelectedStyle = style
    }

    fun setTypefaceSelected(tf: Typeface?, style: Int) {
        this.onSelectedTypeface = tf
        this.onSelectedStyle = style
    }

    fun showTopTipText(str: String, url: String? = null, bgRes: Int = 2131236011, translationYDp: Float? = null) {
        // Text takes priority over url; the url is used only when str is empty.
        if (str.length > 0) {
            this.mTopTipView.setBackgroundResource(bgRes)
            this.mTopTipView.text = str
            mTopTipView.setVisible()
            if (translationYDp != null) {
                // translationYDp is converted from dp to px for translationY.
                this.mTopTipView.translationY = DisplayUtils.dpFloatToPx(translationYDp)
            }
        } else {
            if (url != null && !url.isBlank()) {
                // The activity is captured now, so the image callback checks the activity that was
                // current when the load began.
                val activityRef = Ref.ObjectRef<FragmentActivity?>()
                activityRef.element = ActivityUtils.findFragmentActivity(context)
                val target = ListenerTarget.create(TopTipImageTarget(activityRef, this))
                ImageManager.loadImageWithTarget<Drawable>(this.context, url, target, GlideImageOptions.Builder())
                // Returns without clearing, so the old top tip stays on screen until the image
                // arrives.
                return
            }
            // An empty string with no usable url removes the top tip fully.
            this.mTopTipView.setText("")
            this.mTopTipView.background = null
            mTopTipView.setGone()
        }
    }

    /** The top tip's text with an icon at its end (the arrow of a tappable tip). */
    fun showTopTipText(text: String, topIcon: Int) {
        // Uses the defaults, so the background resets to the default resource and the translation
        // is left as it was.
        showTopTipText(text)
        if (text.isNotEmpty()) {
            mTopTipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, topIcon, 0)
        } else {
            mTopTipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /** textSize in the setter form the tab adapters call. */
    @JvmName("setTextSizeOf")
    fun setTextSize(size: Float) {
        textSize = size
    }

    fun useChangeTextSizeToScale(flag: Boolean) {
        this.scaleToScale = flag
    }

    // Positive counts show the number; -1 shows a small dot, -2 to -4 show special badges.
    private fun showBadgeText(textView: TextView, count: Int) {
        // Only −1 gets the 9dp height; every other count is 15dp tall.
        val size: Int = DisplayUtils.dpIntToPxInt(if (count == -1) 9 else 15)
        var f: Float = 11.0f
        var resId: Int = 2131231883
        val translateY: Float
        val width: Int
        // For example, count 5 shows "5" at 11sp in a 15dp square, 12dp lower. Counts above 99
        // show dots instead of digits.
        if (count in 1..99) {
            textView.text = count.toString()
            translateY = 12.0f
            width = size
        } else if (count == -1) {
            textView.text = ""
            width = size
            f = 6.0f
            translateY = 8.0f
        } else if (count == -2) {
            textView.text = textView.context.getString(2131894984)
            // −2 and −4 are 1.5 times as wide (22 or 23px at 15dp, depending on density), with the
            // other size unchanged.
            width = (size * 1.5).toInt()
            f = 8.0f
            translateY = 2.0f
            resId = 2131235262
        } else if (count == -3) {
            textView.text = textView.context.getString(2131891750)
            width = size
            f = 8.0f
            translateY = 2.0f
            resId = 2131235262
        } else if (count == -4) {
            textView.text = ""
            resId = 2131234852
            width = (size * 1.5).toInt()
            translateY = 4.0f
        } else if (count > 99) {
            textView.text = "• • •"
            translateY = 10.0f
            width = size
            f = 6.0f
        } else {
            textView.text = ""
            width = size
            f = 6.0f
            translateY = 8.0f
        }
        textView.translationY = DisplayUtils.dpFloatToPx(translateY)
        textView.setBackgroundRes(resId)
        // The size, params and layout are only set when they differ, so repeated calls with the
        // same count cause no layout pass.
        if (textView.textSize != f) {
            textView.textSize = f
        }
        val layoutParams: ViewGroup.LayoutParams = textView.layoutParams
        if (layoutParams.width != width || layoutParams.height != size) {
            layoutParams.width = width
            layoutParams.height = size
            textView.layoutParams = layoutParams
        }
    }

    /**
     * Receives the top-tip image that showTopTipText requested by url and shows it as the tip's
     * whole content.
     */
    class TopTipImageTarget(
            private val activityRef: Ref.ObjectRef<FragmentActivity?>,
            private val view: TipPagerTitleView) : ResourceListener<Drawable> {

        override fun onResourceReady(resource: Drawable) {
            try {
                // A null activity reference passes this check, because null != true; only a
                // finishing activity blocks the update.
                if (activityRef.element?.isFinishing != true) {
                    view.mTopTipView.background = null
                    view.mTopTipView.setVisible()
                    // The four spaces are placeholders; the span below covers all of them, so the
                    // image is drawn in their place as the tip's whole text.
                    val ssb = SpannableStringBuilder("    ")
                    // ImageSpan draws using the drawable's bounds, so they must be set to the
                    // intrinsic size or nothing visible would be drawn.
                    resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                    val span = ImageSpan(resource, ImageSpan.ALIGN_BASELINE)
                    ssb.setSpan(span, 0, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    view.mTopTipView.text = ssb
                }
            } catch (e: Exception) {
                // Failures while building the span are printed and ignored, leaving the tip as it
                // was.
                e.printStackTrace()
            }
        }

        /**
         * A failed load leaves the top tip unchanged.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {}
    }
}
