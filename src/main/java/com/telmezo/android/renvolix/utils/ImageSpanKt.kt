package com.telmezo.android.renvolix.utils

import android.graphics.drawable.BitmapDrawable
import android.text.style.ImageSpan
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiDrawableCache
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.telmezo.basic.image.BitmapUtils

/**
 * A span of the drawable resource scaled to width x height, vertically centred on its line. The
 * drawable is decoded once per resource and size and kept in the emoji drawable cache.
 */
fun createImageSpan(resId: Int, width: Int, height: Int, verticalAlignment: Int, restoreCanvas: Boolean = true): ImageSpan {
    val key = "${resId}_${width}_$height"
    var drawable = EmojiDrawableCache.get(key)
    if (drawable == null) {
        val resources = App.getContext().resources
        drawable = BitmapDrawable(resources, BitmapUtils.decodeResourceByStream(resources, resId, width, height))
        drawable.setBounds(0, 0, width, height)
        EmojiDrawableCache.put(key, drawable)
    }
    return CenteredImageSpan(drawable, verticalAlignment, restoreCanvas)
}

/**
 * createImageSpan with its alignment and canvas restore defaulted: vertically centred, canvas
 * restored. isHead (a line's leading badge) and drawShiftY are taken for the callers' forms; the
 * centred span needs neither.
 */
fun createImageSpanFromResource(
    resId: Int,
    width: Int,
    height: Int,
    verticalAlignment: Int = 0,
    isHead: Boolean = false,
    drawShiftY: Int = 0
): ImageSpan = createImageSpan(resId, width, height, verticalAlignment, true)
