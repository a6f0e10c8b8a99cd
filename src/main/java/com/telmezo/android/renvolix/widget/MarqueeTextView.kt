package com.telmezo.android.renvolix.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line TextView that scrolls its text (marquee) without needing the focus.
 */
open class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    private var marqueeEnabled = true

    /** On: the text scrolls; off: it ends with an ellipsis. */
    fun setMarqueeEnable(enable: Boolean) {
        marqueeEnabled = enable
        ellipsize = if (enable) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
        isSelected = enable
    }

    // The marquee runs only on a focused view; this one counts as focused while it scrolls.
    override fun isFocused(): Boolean = marqueeEnabled
}
