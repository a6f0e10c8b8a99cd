/*
 * Glide target that passes a loaded badge bitmap to result. When the load fails, it falls back to
 * the bundled lib_widget_badge drawable, but only if user is null.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.User
import com.bumptech.glide.request.transition.Transition

class BadgeBitmapTarget(private val result: (Bitmap?) -> Unit, private val user: User?) :
    SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (null == user) {
            result.invoke(BitmapFactory.decodeResource(App.getInstance().resources, R.drawable.lib_widget_badge))
        }
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            result.invoke(bitmap)
        } catch (e: Exception) {
            // If result throws while handling the bitmap, result is called a second time with the
            // same fallback drawable, again only when user is null.
            if (null == user) {
                result.invoke(BitmapFactory.decodeResource(App.getInstance().resources, R.drawable.lib_widget_badge))
            }
        }
    }

}
