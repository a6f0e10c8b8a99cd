@file:Suppress("UNCHECKED_CAST")

package image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import java.io.File

/*
 * Glide's request calls under the short names that this package's loaders use. Each option
 * returns the object it was called on, so a chain keeps its own type (as the app's
 * AppRequestBuilder and AppRequestOptions do).
 */

internal fun <B : BaseRequestOptions<*>> B.d(): B = centerCrop() as B

internal fun <B : BaseRequestOptions<*>> B.X(width: Int, height: Int): B = override(width, height) as B

fun <B : BaseRequestOptions<*>> B.Y(resourceId: Int): B = placeholder(resourceId) as B

internal fun <B : BaseRequestOptions<*>> B.Z(drawable: Drawable?): B = placeholder(drawable) as B

internal fun <B : BaseRequestOptions<*>> B.j(resourceId: Int): B = error(resourceId) as B

internal fun <B : BaseRequestOptions<*>> B.k(format: DecodeFormat): B = format(format) as B

internal fun <B : BaseRequestOptions<*>> B.g(strategy: DiskCacheStrategy): B = diskCacheStrategy(strategy) as B

internal fun <B : BaseRequestOptions<*>> B.i0(skip: Boolean): B = skipMemoryCache(skip) as B

fun <B : BaseRequestOptions<*>> B.l0(transformation: Transformation<Bitmap>): B = transform(transformation) as B

internal fun <B : BaseRequestOptions<*>> B.V(transformation: Transformation<Bitmap>): B = optionalTransform(transformation) as B

internal fun RequestManager.b(): RequestBuilder<Bitmap> = asBitmap()

internal fun RequestManager.d(): RequestBuilder<File> = downloadOnly()

internal fun RequestManager.f(view: View) = clear(view)

internal fun <B : RequestBuilder<*>> B.b(options: BaseRequestOptions<*>): B = apply(options) as B

internal fun <B : RequestBuilder<*>> B.O0(model: String?): B = load(model) as B

internal fun <B : RequestBuilder<*>> B.L0(model: File?): B = load(model) as B

internal fun <B : RequestBuilder<*>> B.M0(model: Int?): B = load(model) as B

internal fun <B : RequestBuilder<*>> B.I0(model: Bitmap?): B = load(model) as B

internal fun <B : RequestBuilder<*>> B.N0(model: Any?): B = load(model) as B

internal fun <T> RequestBuilder<T>.H0(listener: RequestListener<T>?): RequestBuilder<T> = listener(listener)

internal fun <T> RequestBuilder<T>.F0(view: ImageView) = into(view)

internal fun <T, Y : Target<T>> RequestBuilder<T>.C0(target: Y): Y = into(target)

internal fun <T> RequestBuilder<T>.U0(): FutureTarget<T> = submit()

internal fun <T> RequestBuilder<T>.V0(width: Int, height: Int): FutureTarget<T> = submit(width, height)

internal fun <V : View, Z> CustomViewTarget<V, Z>.a(): CustomViewTarget<V, Z> = clearOnDetach()
