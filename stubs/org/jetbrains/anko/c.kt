// Stands in for Anko's view property setters under the short name the game's views call (org.jetbrains.anko; not on
// Maven Central): a(view, resId) the background resource, a(textView, color) the text colour, a(imageView, bitmap)
// the image bitmap.
package org.jetbrains.anko

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

object c {
    @JvmStatic
    fun a(view: View, resId: Int) = view.setBackgroundResource(resId)

    @JvmStatic
    fun a(view: TextView, color: Int) = view.setTextColor(color)

    @JvmStatic
    fun a(view: ImageView, bitmap: Bitmap?) = view.setImageBitmap(bitmap)
}
