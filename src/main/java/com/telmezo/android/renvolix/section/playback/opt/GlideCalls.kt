package com.telmezo.android.renvolix.section.playback.opt

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget

// The short names under which the AI chorus surface calls Glide (4.16 is served): a bitmap or a
// drawable request, its target size, and a blocking submit.

internal fun RequestManager.b(): RequestBuilder<Bitmap> = asBitmap()

internal fun RequestManager.c(): RequestBuilder<Drawable> = asDrawable()

internal fun <T> RequestBuilder<T>.X(width: Int, height: Int): RequestBuilder<T> = override(width, height)

internal fun <T> RequestBuilder<T>.U0(): FutureTarget<T> = submit()
