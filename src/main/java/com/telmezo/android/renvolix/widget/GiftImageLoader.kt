/*
 * Wraps Glide loads of a drawable resource id in RxJava Observables that load on the IO scheduler
 * and deliver on the main thread. Each Observable's create block starts a Glide request, and that
 * request's listener pushes the decoded drawable into the emitter. Neither loader calls onComplete
 * or onError, so a subscriber only ever receives success values and must dispose the subscription
 * itself.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.bumptech.glide.load.DataSource
import schedulers.IoScheduler
import mainthread.MainScheduler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object GiftImageLoader {
    /**
     * App.ensureInitialized() runs first, on the caller's thread; its result is ignored, and only
     * the Observable built inside let is returned.
     */
    fun loadFrameSequence(resId: Int, context: Context): Observable<FrameSequenceDrawable> = App.ensureInitialized()
            .let {
                return@let Observable
                        .create<FrameSequenceDrawable> { emitter -> loadFrameDrawable(context, resId, emitter) }
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.mainThread())
            }

    fun loadGif(resId: Int, context: Context): Observable<GifDrawable> = Observable
            .create<GifDrawable> { e -> loadGifDrawable(context, resId, e) }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())

    private fun loadFrameDrawable(context: Context, resId: Int, e: ObservableEmitter<FrameSequenceDrawable>) {
        try {
            Glide.with(context).load(resId).listener(object : RequestListener<Drawable> {
                // A failed load emits nothing, so the subscriber's error callback is never reached
                // from this listener.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

                // Only a FrameSequenceDrawable is emitted and any other drawable type is dropped;
                // returning false in every branch leaves Glide's own target handling in place.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
                        when (resource) {
                            is FrameSequenceDrawable -> {
                                e.onNext(resource)
                                false
                            }
                            else -> false
                        }
            }).submit()
        } catch (e: Exception) {
            // Exceptions thrown while building or submitting the request are only printed and are
            // not forwarded to the emitter.
            e.printStackTrace()
        }

    }

    private fun loadGifDrawable(context: Context, resId: Int, emitter: ObservableEmitter<GifDrawable>) {
        try {
            Glide.with(context).asGif().load(resId).listener(object : RequestListener<GifDrawable> {
                // A failed load emits nothing, so the subscriber's error callback is never reached
                // from this listener.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

                override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    emitter.onNext(resource)
                    return false
                }
            }).submit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
