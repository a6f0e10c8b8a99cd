/*
 * Glide target that writes a collaboration sentence built from name into an optional TextView. On
 * success the sentence is prefixed with the loaded bitmap as an inline image span. On failure the
 * same sentence is set as plain text, so the label appears either way. A null view makes both
 * callbacks do nothing.
 */
package com.telmezo.android.renvolix.section.song

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.bumptech.glide.request.transition.Transition

class AvatarNameTarget(
    private val view: TextView?,
    private val name: String
) : SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        view?.let {
            val text = "${name}さんとこの曲をコラボしました！"
            view.text = text
            view.visible()
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view?.let {
            val spanStr = SpannableStringBuilder()
            val drawable = BitmapDrawable(resource)
            // The drawable is drawn into these bounds, so a bitmap of any size shows as a 15dp
            // square beside the text.
            drawable.setBounds(
                0,
                0,
                it.context.dpToPx(15),
                it.context.dpToPx(15)
            )
            spanStr.appendWithSpan(
                "avatar",
                CenteredImageSpan(drawable, -100)
            )
            // The space keeps the inline avatar from touching the name.
            spanStr.append(" ")
            spanStr.append("${name}さんとこの曲をコラボしました！")
            view.text = spanStr
            view.visible()
        }
    }
}
