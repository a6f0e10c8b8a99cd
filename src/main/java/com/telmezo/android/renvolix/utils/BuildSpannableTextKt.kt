@file:JvmName("BuildSpannableTextKt")

package com.telmezo.android.renvolix.utils

import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat
import com.telmezo.android.renvolix.app.App
import image.ImageManager

/**
 * A help text written as HTML (links, and images by url) made display text: each <img src> is
 * loaded and drawn at width x height px. The load blocks, so call it off the main thread (the
 * Christmas box dialog builds it on IO); an image that cannot be loaded is left out.
 */
fun String.buildSpannableText(width: Int, height: Int): SpannableStringBuilder {
    val imageGetter = Html.ImageGetter { src ->
        ImageManager.decodeBitmap(App.instance, src.orEmpty(), imageType = 4, width = width, height = height)
            ?.let { bitmap -> BitmapDrawable(App.instance.resources, bitmap).apply { setBounds(0, 0, width, height) } }
    }
    return SpannableStringBuilder(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null))
}

/**
 * buildSpannableText under the name the KTV box reward tips build their text by: the HTML text with
 * each image at width x height px (it blocks, as buildSpannableText does). maxLine and isTranslucent
 * ask for nothing that the text holds: the tips' view keeps its own lines and colours.
 */
@Suppress("UNUSED_PARAMETER")
fun String.toSpannableWithSize(width: Int, height: Int, maxLine: Int = 1, isTranslucent: Boolean = false): SpannableStringBuilder =
    buildSpannableText(width, height)
