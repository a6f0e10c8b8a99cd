/*
 * Marks which of two singer avatars is singing as lyric playback moves on. A caller sets a lyric
 * with setLyric and the images with setAvatars, then feeds playback positions to updateProgress,
 * which finds the current lyric line and maps its vocalMark to a state. updateState shows and
 * plays the Lottie overlay for each active side, hides the other, and restarts one shared pulse
 * whose update listener scales only the avatars that the state selects. reset stops all of this
 * and clears the cached line window.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.animation.ValueAnimator
import android.content.Context
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.basic.view.lyric.Lyric
import image.loadStaticImageWithDefaults

class LyricAvatarAnimator constructor(
    private val context: Context,
    private val avatarLeft: ImageView,
    private val avatarAnimLeft: LottieAnimationView,
    private val avatarRight: ImageView,
    private val avatarAnimRight: LottieAnimationView
) {
    private var lyric: Lyric? = null
    /**
     * Start and end of the line now in effect; while progress stays inside this window,
     * updateProgress skips the lookup.
     */
    private var lineStart: Long? = null
    private var lineEnd: Long? = null
    /**
     * Read from the lyric on the first progress call after setLyric, then reused.
     */
    private var firstLineTime: Long? = null
    // 0: left singer, 1: right singer, 2: both, -1: none
    private var state: Int = -1
    /**
     * Pulses from 1 up to 1.07, down to 0.95 and back to 1 over one second; one instance serves
     * both sides.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 1.07f, 0.95f, 1f).apply {
        duration = 1000
        addUpdateListener {
            if (state == 0 || state == 2) {
                val v = it.animatedValue as Float
                avatarLeft.scaleX = v
                avatarLeft.scaleY = v
            }
            if (state == 1 || state == 2) {
                val v = it.animatedValue as Float
                avatarRight.scaleX = v
                avatarRight.scaleY = v
            }
        }
    }

    private fun updateState(newState: Int) {
        // A repeated state does nothing, so the Lottie overlays and the pulse are not restarted on
        // every progress tick.
        if (state == newState) return
        state = newState
        if (state == 0 || state == 2) {
            avatarAnimLeft.visible()
            avatarAnimLeft.playAnimation()
        } else {
            avatarAnimLeft.gone()
            avatarAnimLeft.cancelAnimation()
        }

        if (state == 1 || state == 2) {
            avatarAnimRight.visible()
            avatarAnimRight.playAnimation()
        } else {
            avatarAnimRight.gone()
            avatarAnimRight.cancelAnimation()
        }
        animator.start()
    }

    fun setLyric(lyric: Lyric) {
        this.lyric = lyric
        firstLineTime = null
        lineStart = null
        lineEnd = null
        state = -1
    }

    fun setAvatars(left: User?, right: User?) {
        avatarLeft.loadStaticImageWithDefaults(left?.avatarUrl, 0)
        avatarRight.loadStaticImageWithDefaults(right?.avatarUrl, 0)
    }

    fun reset() {
        avatarAnimLeft.cancelAnimation()
        avatarAnimLeft.gone()
        avatarAnimRight.cancelAnimation()
        avatarAnimRight.gone()
        lineStart = null
        lineEnd = null
        state = -1
        animator.cancel()
    }

    fun updateProgress(progress: Long) {
        // Without a lyric nothing happens.
        val curLyric = lyric ?: return
        if (firstLineTime == null) {
            firstLineTime = curLyric.firstLineTime
        }
        // Before the first lyric line begins, the avatars keep their current look.
        if (progress < firstLineTime!!) {
            return
        }
        // Start is inclusive and end exclusive: with a window of 5000 to 8000, progress 7999
        // returns here and 8000 goes on to a new lookup.
        if (lineStart != null && lineEnd != null && progress < lineEnd!! && lineStart!! <= progress) {
            return
        }
        val lineIndex = curLyric.findLyricPosition(progress)
        val lyricLine = curLyric.getLyricLine(lineIndex) ?: return
        val nextLineStartTime = lyricLine.getLineWordStartTime(0)
        val nextLineEndTime = lyricLine.getLineWordEndTime(0)
        // The line is taken only when progress runs from one past its first word's start up to
        // that word's end; for start 5000 and end 8000, values 5001 to 7999 are accepted, and
        // otherwise the window and state stay as they were.
        if (nextLineStartTime + 1 <= progress && progress < nextLineEndTime) {
            lineStart = nextLineStartTime
            lineEnd = nextLineEndTime
            when {
                lyricLine.vocalMark == 0 -> updateState(0)
                lyricLine.vocalMark == 1 -> updateState(1)
                lyricLine.vocalMark == 2 -> updateState(2)
                else -> {
                    // Any other mark hides both overlays.
                    updateState(-1)
                }
            }
        }
    }

    companion object
}
