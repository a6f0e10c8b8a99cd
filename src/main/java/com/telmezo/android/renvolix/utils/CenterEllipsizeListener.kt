/*
 * Rewrites a TextView as start, then a highlighted middle, then end, with the middle cut to fit
 * the view's width. On the first global layout with a positive width the listener removes itself
 * and ellipsizes start + end + ellipsizeStr to the content width. Whatever follows start + end
 * becomes the middle, styled by SizeColorSpan in emColor at the view's text size.
 */
package com.telmezo.android.renvolix.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import com.telmezo.android.renvolix.widget.text.style.SizeColorSpan

class CenterEllipsizeListener internal constructor(
    private val textView: TextView,
    private val start: String,
    private val end: String,
    private val ellipsizeStr: String,
    private val emColor: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (textView.width > 0) {
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // If the text fits, middle is all of ellipsizeStr: start "A", end "B" and ellipsizeStr
            // "xyz" show as "AxyzB". If it is cut, middle is the kept head plus the ellipsis, and
            // a cut inside start + end leaves middle empty.
            val ellipsizeText = TextUtils.ellipsize(
                start + end + ellipsizeStr, textView.paint,
                (textView.measuredWidth - textView.paddingLeft - textView.paddingRight).toFloat(),
                TextUtils.TruncateAt.END
            )

            // The part of the ellipsized text after start + end is shown highlighted between them
            val middle = ellipsizeText.subSequence(
                (start + end).length.coerceAtMost(ellipsizeText.length),
                ellipsizeText.length
            )

            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(start)
            spannableStringBuilder.append(middle)
            spannableStringBuilder.setSpan(
                SizeColorSpan(Color.parseColor(emColor), textView.textSize),
                start.length,
                start.length + middle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(end)
            textView.text = spannableStringBuilder
        }
    }
}
