// Stand-in for the short name that the files give Glide's entry class (Glide 4.16 is served):
// x(view) and w(context) give a view's or a context's request manager; d(context) the Glide
// instance, whose c() clears its memory cache.
package com.bumptech.glide

import android.content.Context
import android.view.View

object c_2 {
    @JvmStatic
    fun x(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun w(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun d(context: Context): Instance = Instance(Glide.get(context))

    class Instance(val glide: Glide) {
        fun c() = glide.clearMemory()
    }
}
