/*
 * A custom view that inflates its audition layout into itself, showing a cover image and a
 * play/pause icon. While playing, the cover thumbnail and its container both spin, driven by one
 * animator set. The set is built on the first play call, paused on stop or detach, and resumed
 * afterwards.
 */
package com.telmezo.android.renvolix.section.song.load

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemSongLoadAuditionBinding
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SongLoadAuditionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    private val mViewBinding = ItemSongLoadAuditionBinding.inflate(LayoutInflater.from(context), this)
    private var rotateAnimatorSet: AnimatorSet? = null

    /**
     * Builds the spin animation only once; later calls reuse the same set, so a resumed spin
     * continues from its current angle.
     */
    private fun checkAnimation() {
        if (rotateAnimatorSet != null) return
        val animator1 = ObjectAnimator.ofFloat(mViewBinding.imageCoverThumb, "rotation", 0f, 360f).apply {
            // One full turn every 20,000 ms at constant speed, repeating until paused.
            duration = 20 * 1000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        val animator2 = ObjectAnimator.ofFloat(mViewBinding.coverThumbContainer, "rotation", 0f, 360f).apply {
            duration = 20 * 1000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        rotateAnimatorSet = AnimatorSet().apply {
            // Both views rotate together on the same timing.
            play(animator1)?.with(animator2)
        }
    }

    override fun onDetachedFromWindow() {
        // Pausing rather than cancelling keeps the angle, so a later setPlaying(true) resumes from
        // it.
        rotateAnimatorSet?.pause()
        super.onDetachedFromWindow()
    }

    fun setMV(mv: MV) {
        mViewBinding.imageCoverThumb.loadStaticImageWithDefaults(
            info = mv.coverUrl,
            options = GlideImageOptions.Builder().roundedCorners(UIUtils.dp2px(32f, context).toInt())
        )
    }

    fun setPlaying(playing: Boolean) {
        mViewBinding.imageTogglePlay.setImageRes(if (playing) R.drawable.controller_pause_circle else R.drawable.controller_play_circle)
        if (playing) {
            checkAnimation()
            // Start is called only the first time; later plays resume the paused set.
            if (rotateAnimatorSet?.isStarted != true) rotateAnimatorSet?.start() else rotateAnimatorSet?.resume()
        } else {
            // Before the first play the set is null, so this does nothing.
            rotateAnimatorSet?.pause()
        }
    }
}
