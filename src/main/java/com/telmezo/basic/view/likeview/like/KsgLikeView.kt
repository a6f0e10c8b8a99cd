/*
 * Floats images as bubbles. startAnimate resets state and posts the emitter, which adds one bubble
 * per image every EMIT_INTERVAL_MS and reposts itself while running stays set. Each bubble's
 * ValueAnimator moves it along a ThreeCurveEvaluator curve with two random control points, fading
 * it as it goes. At the end of its animation the bubble's view and animator are removed.
 * stopAnimate, also run on detach, cancels the pending emit and every live animator and removes
 * every bubble.
 */
package com.telmezo.basic.view.likeview.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.telmezo.basic.view.likeview.like.evaluator.ThreeCurveEvaluator
import kotlin.random.Random

/**
 * The floating "like" bubbles: images rise from the bottom centre to the top along a random
 * cubic curve, fading out, one after another while the animation runs.
 */
class KsgLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The view never reads these items itself; only the loader turns them into pictures.
     */
    private var images: List<Any?> = emptyList()
    private var loader: ((ImageView, Any?, Int) -> Unit)? = null
    private var itemWidth = 0
    private var itemHeight = 0
    private var loop = false
    private var nextIndex = 0
    /**
     * A run already posted before stopAnimate checks this flag and does nothing.
     */
    private var running = false
    private val animators = ArrayList<ValueAnimator>()

    private val emitter = object : Runnable {
        override fun run() {
            if (!running) return
            // At the end of the list, a non-looping run stops and a looping one wraps to 0. Three
            // images without loop emit at 0, 600 and 1200 ms after startDelay, and the fourth run
            // stops. The last bubbles keep floating after isRunning turns false.
            if (nextIndex >= images.size) {
                if (!loop) {
                    running = false
                    return
                }
                nextIndex = 0
            }
            emit(nextIndex++)
            postDelayed(this, EMIT_INTERVAL_MS)
        }
    }

    /** The images to float; loader puts item (and its index) into each bubble's ImageView. */
    fun setLikeImages(images: List<Any?>, loader: (ImageView, Any?, Int) -> Unit) {
        this.images = images
        this.loader = loader
    }

    /**
     * Starts floating the images, one every 600 ms, each bubble itemWidth x itemHeight px, after
     * startDelay ms; with loop the list starts over at its end.
     */
    fun startAnimate(itemWidth: Int, itemHeight: Int, startDelay: Int, loop: Boolean) {
        // Stopping first means a second call never leaves two emitters posting.
        stopAnimate()
        if (images.isEmpty()) return
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
        this.loop = loop
        nextIndex = 0
        running = true
        postDelayed(emitter, startDelay.toLong())
    }

    fun stopAnimate() {
        running = false
        removeCallbacks(emitter)
        // cancel fires onAnimationEnd, which removes the animator from animators, so the loop
        // walks a copy of the list.
        animators.toList().forEach { it.cancel() }
        animators.clear()
        removeAllViews()
    }

    fun isRunning(): Boolean = running

    override fun onDetachedFromWindow() {
        stopAnimate()
        super.onDetachedFromWindow()
    }

    private fun emit(index: Int) {
        // Before layout the bubble is skipped, but its index is already used up by the emitter.
        if (width == 0 || height == 0) return
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(image, LayoutParams(itemWidth, itemHeight))
        loader?.invoke(image, images[index], index)

        // The bubble starts horizontally centred with its bottom on the view's bottom. A width of
        // 300 and itemWidth 60 give x 120.
        val start = PointF((width - itemWidth) / 2f, (height - itemHeight).toFloat())
        // The end x stays within width minus itemWidth, so the bubble ends inside the view. A
        // bubble wider than the view ends at x 0.
        val end = PointF(Random.nextFloat() * (width - itemWidth).coerceAtLeast(0), 0f)
        // The control points land anywhere across the width, at two thirds and one third of the
        // height, so each bubble takes its own curve.
        val control1 = PointF(Random.nextFloat() * width, height * 0.66f)
        val control2 = PointF(Random.nextFloat() * width, height * 0.33f)
        val animator = ValueAnimator.ofObject(ThreeCurveEvaluator(control1, control2), start, end)
        animator.duration = FLOAT_DURATION_MS
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val p = it.animatedValue as PointF
            image.x = p.x
            image.y = p.y
            // Alpha falls linearly from 1 to 0 over FLOAT_DURATION_MS.
            image.alpha = 1f - it.animatedFraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This also runs when stopAnimate cancels the animator, so cancelled bubbles are
                // removed too.
                animators.remove(animator)
                removeView(image)
            }
        })
        animators.add(animator)
        animator.start()
    }

    private companion object {
        const val EMIT_INTERVAL_MS = 600L
        const val FLOAT_DURATION_MS = 2500L
    }
}
