// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView (not on Maven Central): an
// ImageView that plays the SVGADrawable set on it, frame by frame at the animation's rate, as many
// times as loops says (0: until stopped), telling its callback each step, repeat and the finish;
// fillMode says which frame stays after the finish (Clear: none).
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/**
 * The attrs go only to ImageView. SVGAPlayer's view also reads its own XML attributes from them
 * (source, autoPlay, loopCount, fillMode and more), and this stub reads none of them, so an
 * animation named in a layout file is neither loaded nor played.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode {
        Backward,
        Forward,
        Clear,
    }

    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var fillMode: FillMode = FillMode.Forward
    var callback: SVGACallback? = null
    var isAnimating = false
        private set

    private var animator: ValueAnimator? = null

    // Told the key of a tapped click area; this stand-in draws no frames, so no area is hit.
    private var clickListener: SVGAClickAreaListener? = null

    fun setOnAnimKeyClickListener(clickListener: SVGAClickAreaListener) {
        this.clickListener = clickListener
    }

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        stopAnimation(false)
        val video = drawable.videoItem
        val frames = video.frames.coerceAtLeast(1)
        val fps = if (video.FPS > 0) video.FPS else 20
        drawable.cleared = false
        animator = ValueAnimator.ofInt(0, frames - 1).apply {
            interpolator = LinearInterpolator()
            duration = frames * 1000L / fps
            repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
            addUpdateListener {
                val frame = it.animatedValue as Int
                drawable.currentFrame = frame
                callback?.onStep(frame, (frame + 1).toDouble() / frames)
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                    callback?.onRepeat()
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    if (canceled) return
                    when (fillMode) {
                        FillMode.Backward -> drawable.currentFrame = 0
                        FillMode.Forward -> drawable.currentFrame = frames - 1
                        FillMode.Clear -> drawable.cleared = true
                    }
                    callback?.onFinished()
                }
            })
        }
        isAnimating = true
        animator?.start()
    }

    /**
     * With andPlay, the animator that startAnimation builds runs again from frame 0, so play does
     * not go on from the frame stepped to. SVGAPlayer's view instead sets its animator's play time
     * to that frame and plays on from there.
     */
    fun stepToFrame(frame: Int, andPlay: Boolean) {
        val drawable = drawable as? SVGADrawable ?: return
        stopAnimation(false)
        drawable.currentFrame = frame.coerceIn(0, (drawable.videoItem.frames - 1).coerceAtLeast(0))
        if (andPlay) {
            startAnimation()
        }
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    fun stopAnimation(clear: Boolean) {
        animator?.cancel()
        animator = null
        if (isAnimating) {
            isAnimating = false
            callback?.onPause()
        }
        if (clear) {
            (drawable as? SVGADrawable)?.cleared = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
