/*
 * Plays one looping Lottie animation as the whole content of a custom view. The composition and
 * its images load asynchronously from the app's assets during init, and once loaded the drawable
 * gets the view's bounds and a redraw is requested. Playback starts when the view attaches to a
 * window and stops when it detaches.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

class MagicMvView : View {
    private var mLottieDrawable = LottieDrawable()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mLottieDrawable.setImagesAssetsFolder("summer/images")
        mLottieDrawable.setRepeatCount(LottieDrawable.INFINITE)
        // With this view as callback, each frame the drawable advances reaches the view's
        // invalidateDrawable, which only redraws because verifyDrawable below accepts this
        // drawable.
        mLottieDrawable.setCallback(this)
        mLottieDrawable.setRepeatMode(LottieDrawable.RESTART)
        LottieCompositionFactory.fromAsset(context.applicationContext, "summer/data.json").addListener { composition ->
            mLottieDrawable.setComposition(composition)
            // Bounds come from the view size at the moment the composition loads; onSizeChanged
            // updates them when the size changes later.
            mLottieDrawable.setBounds(0, 0, width, height)
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLottieDrawable.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLottieDrawable.stop()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mLottieDrawable.setBounds(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        mLottieDrawable.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who == mLottieDrawable || super.verifyDrawable(who)
    }
}
