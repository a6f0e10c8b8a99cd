/*
 * Glide target that passes a loaded bitmap to a callback, and passes the default avatar drawable
 * instead when loading fails or the callback throws.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

class EffectBitmapTarget(private val callback: (Bitmap?) -> Unit) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            callback(resource)
        } catch (e: Exception) {
            // A throwing callback is called a second time with the default avatar, and a throw
            // from that second call propagates.
            callback(BitmapFactory.decodeResource(App.instance.resources, R.drawable.ic_user_default_avatar))
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(BitmapFactory.decodeResource(App.instance.resources, R.drawable.ic_user_default_avatar))
    }
}
