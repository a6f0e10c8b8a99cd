package com.telmezo.basic.image

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * Plays a frame animation (an animation-list drawable, or a single drawable as one frame) on an
 * ImageView by posting each frame on [handler]: onStart runs before the first frame, onEnd after
 * the last of a run that does not repeat.
 */
class FrameAnimPlus @JvmOverloads constructor(private val handler: Handler = Handler(Looper.getMainLooper())) {

    var isRepeat = false

    /** True once a run has ended (and before any animation was set up). */
    var isFinished = true
        private set

    private var frames: List<Pair<Drawable, Int>> = emptyList()
    private var imageView: ImageView? = null
    private var onStart: (() -> Unit)? = null
    private var onEnd: (() -> Unit)? = null
    private var releaseAfterAnimation = false
    private var index = 0
    // Ping-pong playback: each pass after the first runs the other way.
    private var allowReverse = false
    private var reversed = false
    // A pass that reaches the end stops the run unless this is false; maxLoops (> 0) caps the passes.
    private var breakOnEnd = true
    private var maxLoops = 0
    private var loops = 0

    private val nextFrame = object : Runnable {
        override fun run() {
            val view = imageView ?: return
            if (index >= frames.size) {
                loops++
                if (!breakOnEnd && (maxLoops <= 0 || loops < maxLoops)) {
                    // A reversed pass starts from the neighbour of the frame just shown.
                    if (allowReverse) reversed = !reversed
                    index = if (allowReverse && frames.size > 1) 1 else 0
                } else {
                    isFinished = true
                    onEnd?.invoke()
                    if (releaseAfterAnimation) release()
                    return
                }
            }
            val (frame, duration) = frames[if (reversed) frames.size - 1 - index else index]
            index++
            view.setImageDrawable(frame)
            handler.postDelayed(this, duration.toLong())
        }
    }

    /**
     * Sets up the animation of [resId] on [imageView] and plays it; [frameDuration] (ms) replaces
     * the frames' own durations when positive.
     */
    @JvmOverloads
    fun animate(
        resId: Int,
        imageView: ImageView?,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?,
        repeat: Boolean = isRepeat,
        releaseAfterAnimation: Boolean = false,
        frameDuration: Int = 0,
        allowReverse: Boolean = false,
        breakOnEnd: Boolean = !repeat,
        maxLoops: Int = 0
    ) {
        stop()
        this.imageView = imageView
        this.onStart = onStart
        this.onEnd = onEnd
        this.isRepeat = repeat
        this.releaseAfterAnimation = releaseAfterAnimation
        this.allowReverse = allowReverse
        this.breakOnEnd = breakOnEnd
        this.maxLoops = maxLoops
        val context = imageView?.context ?: return
        val drawable = ContextCompat.getDrawable(context, resId) ?: return
        frames = if (drawable is AnimationDrawable && drawable.numberOfFrames > 0) {
            (0 until drawable.numberOfFrames).map {
                drawable.getFrame(it) to if (frameDuration > 0) frameDuration else drawable.getDuration(it)
            }
        } else {
            listOf(drawable to if (frameDuration > 0) frameDuration else 0)
        }
        start()
    }

    /** Plays the animation set up last from its first frame. */
    fun start() {
        if (frames.isEmpty() || imageView == null) return
        handler.removeCallbacks(nextFrame)
        index = 0
        loops = 0
        reversed = false
        isFinished = false
        onStart?.invoke()
        handler.post(nextFrame)
    }

    fun stop() {
        handler.removeCallbacks(nextFrame)
    }

    fun release() {
        stop()
        frames = emptyList()
        imageView = null
        onStart = null
        onEnd = null
        isFinished = true
    }
}
