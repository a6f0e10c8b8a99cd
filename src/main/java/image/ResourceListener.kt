/*
 * Callback pair for a typed load: a ready resource, or a failure drawable.
 */
package image

import android.graphics.drawable.Drawable

interface ResourceListener<T> {
    fun onResourceReady(resource: T)
    fun onLoadFailed(errorDrawable: Drawable?)
}
