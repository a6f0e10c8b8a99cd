package com.telmezo.android.renvolix.utils

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.widget.KaraFloatLayout

/**
 * Fills a float layout with one chip per hashtag (tags with no text are skipped), in at most
 * maxLines rows. The old chips are removed first, so a recycled row doesn't stack them.
 */
fun fillHashtags(container: KaraFloatLayout, tags: List<Hashtag>?, maxLines: Int) {
    container.removeAllViews()
    container.setMaxLines(maxLines)
    tags?.forEach { hashtag ->
        val text = hashtag.tag ?: return@forEach
        container.addView(createHashtagChip(container, text, hashtag.official))
    }
}

/** fillHashtags with a first chip that holds header (such as the follower count). */
@JvmName("fillHashtagsWithHeaderOf")
fun fillHashtagsWithHeader(container: KaraFloatLayout, header: String?, tags: List<Hashtag>?, maxLines: Int) {
    fillHashtags(container, tags, maxLines)
    if (!header.isNullOrEmpty()) {
        container.addView(createHashtagChip(container, header, false), 0)
    }
}

fun KaraFloatLayout.fillHashtagsWithHeader(header: String?, tags: List<Hashtag>?, maxLines: Int) =
    fillHashtagsWithHeader(this, header, tags, maxLines)

@JvmName("fillHashtagsExt")
fun KaraFloatLayout.fillHashtags(tags: List<Hashtag>?, maxLines: Int) = fillHashtags(this, tags, maxLines)

/** A 16dp tall chip with 6dp side padding and 12sp text; official tags are drawn in gold. */
private fun createHashtagChip(container: ViewGroup, text: String, official: Boolean): TextView {
    val context = container.context
    val chip = TextView(context)
    chip.text = text
    chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    chip.setTextColor(if (official) Color.parseColor("#FFD44F") else Color.parseColor("#64A855"))
    chip.gravity = Gravity.CENTER
    chip.maxLines = 1
    val sidePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
    chip.setPadding(sidePadding, 0, sidePadding, 0)
    val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
    chip.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
    return chip
}
