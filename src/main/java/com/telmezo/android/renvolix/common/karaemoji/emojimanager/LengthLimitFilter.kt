/*
 * Limits edited text to maxLength chars: inserted text is cut to what fits, and the over-limit tip
 * is toasted whenever input is cut or refused.
 */
package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import android.text.InputFilter
import android.text.Spanned
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessage

class LengthLimitFilter(private val maxLength: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val diff = dend - dstart
        // keep is the room left once the replaced span is gone; for example, maxLength 10, dest
        // length 8 and 2 chars replaced give 10 - 6 = 4.
        val keep: Int = maxLength - (dest.length - (diff))
        if (keep <= 0) {
            val context = App.getContext()
            context.toastMessage(context.getString(R.string.tip_over_limit, maxLength.toString()))
            return ""
        }
        // Returning null accepts the input as typed; otherwise source is cut to its first keep
        // chars.
        return if (keep >= end - start) {
            null // keep original
        } else {
            var finalEnd = keep + start
            // prevent surrogates
            if (Character.isHighSurrogate(source[finalEnd - 1])) {
                --finalEnd
                if (finalEnd == start) {
                    return ""
                }
            }
            val context = App.getContext()
            context.toastMessage(context.getString(R.string.tip_over_limit, maxLength.toString()))
            source.subSequence(start, finalEnd)
        }
    }
}
