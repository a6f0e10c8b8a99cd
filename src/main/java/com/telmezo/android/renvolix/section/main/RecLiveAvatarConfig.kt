/*
 * Circular avatar image options: no decode preference, one hard-coded drawable for placeholder and
 * error, then center crop and circle crop.
 */
package com.telmezo.android.renvolix.section.main

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import image.ImageTransformOptions

class RecLiveAvatarConfig internal constructor() : ImageTransformOptions {
    override fun getDecodePreference(): DecodeFormat? = null

    @DrawableRes
    override fun getPlaceholderRes(): Int = 2131234409

    @DrawableRes
    override fun getErrorRes(): Int = 2131234409

    /**
     * Center crop runs first, so the circle is cut from an image already filling the target.
     */
    override fun getTransformations(): List<Transformation<Bitmap>> =
        listOf<Transformation<Bitmap>>(CenterCrop(), CircleCrop())
}
