package com.telmezo.android.renvolix.section.playback.mvcover

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Rect
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

// The short names under which the MV cover scenes call Lottie's drawable, task, composition and
// image asset, joined to the served Lottie's calls.

/** The number of repeats after the first play (0: plays once). */
internal fun LottieDrawable.n0(count: Int) {
    repeatCount = count
}

/** How a repeat plays (LottieDrawable.RESTART or REVERSE). */
internal fun LottieDrawable.o0(mode: Int) {
    repeatMode = mode
}

/** The current frame. */
internal fun LottieDrawable.s(): Int = frame

/** The bitmap of an image asset id; the further arguments are not used here. */
@Suppress("UNUSED_PARAMETER")
internal fun LottieDrawable.t(id: String, a: Any?, b: Int, c: Any?): Bitmap? = getBitmapForId(id)

internal fun LottieDrawable.J(): Boolean = isAnimating

internal fun LottieDrawable.M() = pauseAnimation()

internal fun LottieDrawable.T() = cancelAnimation()

internal fun LottieDrawable.O() = clearComposition()

internal fun LottieDrawable.Z(delegate: ImageAssetDelegate?) = setImageAssetDelegate(delegate)

internal fun LottieDrawable.W(composition: LottieComposition): Boolean = setComposition(composition)

/** Scales the drawable: its bounds become the composition's bounds times scale. */
internal fun LottieDrawable.q0(scale: Float) {
    val compositionBounds = composition?.bounds ?: return
    bounds = Rect(0, 0, (compositionBounds.width() * scale).toInt(), (compositionBounds.height() * scale).toInt())
}

internal fun LottieDrawable.a0(imagesFolder: String?) = setImagesAssetsFolder(imagesFolder)

internal fun LottieDrawable.c(listener: Animator.AnimatorListener) = addAnimatorListener(listener)

internal fun <T> LottieTask<T>.f(listener: (T) -> Unit): LottieTask<T> = addListener(LottieListener { listener(it) })

internal fun LottieComposition.b(): Rect = bounds

internal fun LottieImageAsset.e(): String = id

internal fun LottieImageAsset.f(): Int = width

internal fun LottieImageAsset.d(): Int = height
