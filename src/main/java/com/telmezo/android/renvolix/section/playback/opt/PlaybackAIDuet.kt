/*
 * Shows a two-avatar AI duet header for an MV or song, and hides itself unless play type is 1 and
 * subtype is 3. While the view is visible, a looping animator pulses the second background's
 * alpha. LyricAvatarAnimator drives the avatars from the lyric and progress passed in through
 * setLyric and updateProgress. Detaching from the window stops both and clears the avatar images.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.PlaybackAiDuetBinding
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.basic.view.lyric.Lyric
import image.clearImage
import image.loadStaticImageWithDefaults

class PlaybackAIDuet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val mViewBinding = PlaybackAiDuetBinding.inflate(LayoutInflater.from(context), this)

    private var controller: LyricAvatarAnimator? = null

    /**
     * Runs from 1 to 0 over 2000 ms and then back, forever, so the second background fades out and
     * in every 4 seconds; it runs only from a VISIBLE change until the next non-visible change or
     * release.
     */
    private val animator: ValueAnimator? =
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 2000L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

    init {
        animator?.addUpdateListener {
            mViewBinding.playbackAiDuetBg2.alpha = it.animatedValue as Float
        }
        controller = with(mViewBinding) {
            LyricAvatarAnimator(
                context,
                playbackAiDuetAvatarLeft,
                playbackAiDuetAvatarAnimLeft,
                playbackAiDuetAvatarRight,
                playbackAiDuetAvatarAnimRight
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Called for changes to this view or an ancestor, and visibility belongs to changedView, so
     * hiding a parent also cancels the pulse.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            animator?.start()
        } else {
            animator?.cancel()
        }
    }

    fun release() {
        controller?.reset()
        animator?.cancel()
        mViewBinding.playbackAiDuetAvatarLeft.clearImage()
        mViewBinding.playbackAiDuetAvatarRight.clearImage()
    }

    fun setLyric(lyric: Lyric) {
        controller?.setLyric(lyric)
    }

    fun setMv(mv: MV) {
        // shown only for the AI duet play type
        if (mv.playType == 1 && mv.playSubtype == 3) {
            visible()
            setUsers(mv.user, mv.vocalSourceHeadUser)
        } else {
            gone()
        }
    }

    fun setSong(song: Song) {
        if (song.playType == 1 && song.playSubtype == 3) {
            visible()
            // The left avatar is the signed-in user, or null when logged out; the right one is the
            // first AI chorus user, or null if there is none.
            val user = if (AccountManager.instance.isLoggedIn()) AccountManager.currentUser else null
            setUsers(
                user,
                song.aiChorusUsers?.firstOrNull()
            )
        } else {
            gone()
        }
    }

    /**
     * Both backgrounds are reloaded on every call before the avatars and names are set; a null
     * user leaves its name empty.
     */
    fun setUsers(left: User?, right: User?) {
        mViewBinding.playbackAiDuetBg1.loadStaticImageWithDefaults(2131231561, placeHolder = 2131236619)
        mViewBinding.playbackAiDuetBg2.loadStaticImageWithDefaults(2131231562, placeHolder = 2131236619)
        controller?.setAvatars(left, right)
        with(mViewBinding) {
            playbackAiDuetNameLeft.text = left?.screenName
            playbackAiDuetNameRight.text = right?.screenName
        }
    }

    /**
     * Unlike release, this leaves the avatar images loaded.
     */
    fun stopAnimation() {
        controller?.reset()
        animator?.cancel()
    }

    fun updateProgress(progress: Long) {
        controller?.updateProgress(progress)
    }
}
