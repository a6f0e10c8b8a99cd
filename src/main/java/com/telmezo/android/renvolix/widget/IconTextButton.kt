/*
 * Shows an inflated icon, button text and count badge, plus an optional small label that is built
 * in code the first time it is needed. The constructors inflate the binding into this FrameLayout.
 * init then applies any XML attributes through the same setters that callers use. setBadgeCount
 * switches the badge between a dot, a number, an overflow marker and hidden, and resizes it each
 * time.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R.drawable
import com.telmezo.android.renvolix.R.styleable
import com.telmezo.android.renvolix.databinding.IconTextViewBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.mbridge.msdk.R

class IconTextButton : FrameLayout {

    val TAG = "IconTextButton"
    /**
     * Assigned in the three-argument constructor, which the other two constructors reach by
     * delegation, so it is set before init or any setter runs.
     */
    private var mViewBinding: IconTextViewBinding
    private var labelTextView: TextView? = null

    public fun getImageView(): ImageView {
        return mViewBinding.iconImg
    }

    /** getLabelView() and getBtnView(), for the callers that read them as properties. */
    val labelView: TextView?
        @JvmName("labelViewValue") get() = getLabelView()

    /**
     * JvmName renames the getter so it does not clash on the JVM with the explicit getBtnView();
     * the same holds for the other property aliases.
     */
    val btnView: TextView
        @JvmName("btnViewValue") get() = getBtnView()

    val imageView: ImageView
        @JvmName("imageViewValue") get() = getImageView()

    /**
     * The first call builds the label, stores it and adds it as the last child, so the FrameLayout
     * draws it over the inflated views; later calls return the stored view. A call to setLabelText
     * or setLabelBgResource, or a read of labelView, creates the label.
     */
    public fun getLabelView(): TextView? {
        if (labelTextView == null) {
            val textView = TextView(context).apply {
                id = View.generateViewId()
                val lp = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // Anchored at bottom center and lifted 18dp, then shifted 2dp down by
                    // translationY below, which moves only the drawing, not the layout.
                    bottomMargin = DisplayUtils.dpIntToPxInt(18)
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
                layoutParams = lp
                setBackgroundResource(drawable.bg_red_circle)
                gravity = Gravity.CENTER
                maxLines = 1
                setTextColor(resources.getColor(R.color.white))
                textSize = 10f
                setTypeface(typeface, Typeface.BOLD)
                translationY = DisplayUtils.dpIntToPx(2)
                setPadding(DisplayUtils.dpIntToPxInt(2), 0, DisplayUtils.dpIntToPxInt(2), 0)
                // Autosizing exists only from API 26. There the text shrinks from 10sp to 7sp in
                // 1sp steps to fit one line, while older devices keep a fixed 10sp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setAutoSizeTextTypeUniformWithConfiguration(
                        7,
                        10,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                }
            }
            labelTextView = textView
            addView(labelTextView)
        }

        return labelTextView
    }

    public fun getBtnView(): TextView {
        return mViewBinding.btnTxt
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewBinding = IconTextViewBinding.inflate(LayoutInflater.from(context), this)
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) return
        // Values are read by position in the generated styleable array, so these indices must
        // match its order.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.IconTextButton)
        val imageSrc = typedArray.getResourceId(2, 0)
        val text = typedArray.getString(1)
        val labelText = typedArray.getString(4)
        val badgeBgRes = typedArray.getResourceId(0, 0)
        val labelBgRes = typedArray.getResourceId(3, 0)
        typedArray.recycle()
        text?.let {
            mViewBinding.btnTxt.text = it
        }
        labelText?.let {
            setLabelText(it)
        }

        // Resource ids default to 0 when the attribute is absent, so only positive ids are
        // applied.
        if (imageSrc > 0) {
            mViewBinding.iconImg.setImageRes(imageSrc)
        }
        if (badgeBgRes > 0) {
            setBadgeBgResource(badgeBgRes)
        }
        if (labelBgRes > 0) {
            setLabelBgResource(labelBgRes)
        }
    }

    /**
     * -1:小红点，0隐藏，1~99:数字内容，大于99:省略点
     */
    fun setBadgeCount(badge: Int) {
        // Example: 150 shows the overflow text at 6sp in a 13dp square, and 7 shows "7" at 9sp.
        // Both -5 and 0 hide the badge, because only positive values and -1 are handled.
        var badgeTextSize = 9f
        if (badge > 0) {
            if (badge > 99) {
                mViewBinding.bagdeCount.text = "• • •"
                badgeTextSize = 6f
            } else {
                mViewBinding.bagdeCount.text = "$badge"
            }
            mViewBinding.bagdeCount.apply {
                layoutParams?.width = DisplayUtils.dpIntToPxInt(13)
                layoutParams?.height = DisplayUtils.dpIntToPxInt(13)
            }
            mViewBinding.bagdeCount.setVisibleOrGone(true)
        } else if (badge == -1) {
            mViewBinding.bagdeCount.apply {
                text = ""
                layoutParams?.width = DisplayUtils.dpIntToPxInt(8)
                layoutParams?.height = DisplayUtils.dpIntToPxInt(8)
            }
            mViewBinding.bagdeCount.setVisibleOrGone(true)
        } else {
            mViewBinding.bagdeCount.setVisibleOrGone(false)
        }
        // textSize reads back in pixels while the setter takes sp, so the target is converted with
        // the display metrics before the two are compared. The size is set only when it differs,
        // and the hidden case also resets it to 9sp.
        if (mViewBinding.bagdeCount.textSize != TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, badgeTextSize, resources.displayMetrics))
            mViewBinding.bagdeCount.textSize = badgeTextSize
    }

    fun setImageResource(resId: Int) {
        mViewBinding.iconImg.setImageRes(resId)
    }

    fun setButtonText(buttonText: String?) {
        mViewBinding.btnTxt.text = buttonText
    }

    fun setBadgeBgResource(badgeBackgroundRes: Int) {
        mViewBinding.bagdeCount.setBackgroundRes(badgeBackgroundRes)
    }

    fun setLabelBgResource(resId: Int) {
        getLabelView()?.let {
            it.setBackgroundRes(resId)
        }
    }

    fun setLabelText(labelText: String?) {
        getLabelView()?.text = labelText
    }

    fun setTextColor(textColor: Int) {
        mViewBinding.btnTxt.setTextColor(textColor)
    }

    /** isBadgeVisible(), for the callers that read it as a property. */
    val isBadgeVisible: Boolean
        @JvmName("isBadgeVisibleValue") get() = isBadgeVisible()

    fun isBadgeVisible(): Boolean {
        return mViewBinding.bagdeCount.isVisible()
    }
}
