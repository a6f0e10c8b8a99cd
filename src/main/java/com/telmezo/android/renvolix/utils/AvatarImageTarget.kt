/*
 * Receives the avatar load result and passes it to the flip animation; on failure the error
 * drawable, which may be null, is flipped in instead.
 */
package com.telmezo.android.renvolix.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import image.ResourceListener

class AvatarImageTarget(private val view: ImageView) : ResourceListener<Drawable> {

    override fun onResourceReady(resource: Drawable) {
        AvatarAnimator.flipAndSetDrawable(view, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        AvatarAnimator.flipAndSetDrawable(view, errorDrawable)
    }
}
