/*
 * Glide target that puts each loaded bitmap straight into the score fragment's avatar view;
 * clearing the load leaves the view untouched.
 */
package com.telmezo.android.renvolix.section.sing

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AvatarTarget(private val fragment: SingScoreLandscapeFragment) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.mViewBinding.ivAvatar.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
