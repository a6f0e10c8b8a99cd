/*
 * Plays a one-shot emoji-hit row: up to three avatars slide in from the right, three copies of one
 * emoji fade and rise into place, the emojis pulse, and the whole view fades out. beforeAnim must
 * run before showAnim, because showAnim uses the current offsets as its animation start values.
 * loadData fills the images and can run separately. totalSet holds the running sequence, so a
 * later showAnim or stopAnim can cancel it. When the sequence ends, the view is set gone and the
 * caller's callback gets back the index it passed in.
 */
package com.telmezo.android.renvolix.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.EmojiHitAnimItemViewBinding
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

import image.loadStaticImageWithDefaults

class EmojiHitAnimItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the child views are attached as soon as the view is
     * constructed.
     */
    private val mViewBinding: EmojiHitAnimItemViewBinding =
        EmojiHitAnimItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resets the start pose: background and avatars shifted 132dp right, emojis 36dp down.
     * setVisible and alpha 1 undo the setGone and the fade-out left by a previous run.
     */
    fun beforeAnim() {
        setVisible()
        alpha = 1f
        mViewBinding.viewBg.translationX = dpIntToPx(132)
        mViewBinding.ivAvatar1.translationX = dpIntToPx(132)
        mViewBinding.ivAvatar2.translationX = dpIntToPx(132)
        mViewBinding.ivAvatar3.translationX = dpIntToPx(132)
        mViewBinding.ivEmoji1.translationY = dpIntToPx(36)
        mViewBinding.ivEmoji2.translationY = dpIntToPx(36)
        mViewBinding.ivEmoji3.translationY = dpIntToPx(36)
    }

    /**
     * Emoji images load even when users is null; in that case the avatar loop is skipped.
     */
    fun loadData(data: EmojiHitAnimBean) {
        // Only the first three users have an avatar slot
        data.users?.forEachIndexed { index, user ->
            when (index) {
                0 -> {
                    mViewBinding.ivAvatar1.loadStaticImage(user?.avatarUrl, 0, R.drawable.bg_avatar_place_holder)
                }

                1 -> {
                    mViewBinding.ivAvatar2.loadStaticImage(user?.avatarUrl, 0, R.drawable.bg_avatar_place_holder)
                }

                2 -> {
                    mViewBinding.ivAvatar3.loadStaticImage(user?.avatarUrl, 0, R.drawable.bg_avatar_place_holder)
                }
            }
        }
        // A null emoji url is passed as an empty string, so the placeholder rules apply; all three
        // emoji views get the same image.
        mViewBinding.ivEmoji1.loadStaticImageWithDefaults(data.emoji?.url ?: "", placeHolder = R.drawable.bg_live_gift_icon_place_holder)
        mViewBinding.ivEmoji2.loadStaticImageWithDefaults(data.emoji?.url ?: "", placeHolder = R.drawable.bg_live_gift_icon_place_holder)
        mViewBinding.ivEmoji3.loadStaticImageWithDefaults(data.emoji?.url ?: "", placeHolder = R.drawable.bg_live_gift_icon_place_holder)
    }

    /**
     * The sequence currently running, or the last one started; null until the first showAnim.
     */
    var totalSet: AnimatorSet? = null

    /**
     * Timeline: entrance 440ms, pulse 2720ms, fade 360ms, 3520ms in all.
     */
    fun showAnim(index: Int, onAnimDismissListener: (Int) -> Unit) {
        val showBgAnim = ObjectAnimator.ofFloat(
            mViewBinding.viewBg, "translationX", mViewBinding.viewBg.translationX,
            0f).setDuration(240)

        // The alpha goes from 1f to 1f, so nothing visibly changes; these animators only act as
        // delays of 160, 200 and 280ms, which staggers the three avatars.
        val showUser1Anim = ObjectAnimator.ofFloat(mViewBinding.ivAvatar1,
            "alpha", 1f, 1f).setDuration(160)
        // The start value is read when the animator is built, so it is the 132dp from beforeAnim.
        // If the avatar is already at 0, the slide does nothing.
        val showUser1Anim1 = ObjectAnimator.ofFloat(
            mViewBinding.ivAvatar1, "translationX", mViewBinding.ivAvatar1.translationX,
            0f).setDuration(160)
        val showEmoji1Anim = ObjectAnimator.ofFloat(mViewBinding.ivEmoji1,
            "alpha", 0f, 1f).setDuration(160)
        val showEmoji1Anim1 = ObjectAnimator.ofFloat(
            mViewBinding.ivEmoji1, "translationY", mViewBinding.ivEmoji1.translationY,
            0f).setDuration(160)
        val showUser1Set = AnimatorSet()
        showUser1Set.playTogether(showUser1Anim1, showEmoji1Anim, showEmoji1Anim1)
        val finalUser1Set = AnimatorSet()
        // User 1 finishes at 160+160=320ms.
        finalUser1Set.playSequentially(showUser1Anim, showUser1Set)

        val showUser2Anim = ObjectAnimator.ofFloat(mViewBinding.ivAvatar2,
            "alpha", 1f, 1f).setDuration(200)
        val showUser2Anim1 = ObjectAnimator.ofFloat(
            mViewBinding.ivAvatar2, "translationX", mViewBinding.ivAvatar2.translationX,
            0f).setDuration(160)
        val showEmoji2Anim = ObjectAnimator.ofFloat(mViewBinding.ivEmoji2,
            "alpha", 0f, 1f).setDuration(160)
        val showEmoji2Anim1 = ObjectAnimator.ofFloat(
            mViewBinding.ivEmoji2, "translationY", mViewBinding.ivEmoji2.translationY,
            0f).setDuration(160)
        val showUser2Set = AnimatorSet()
        showUser2Set.playTogether(showUser2Anim1, showEmoji2Anim, showEmoji2Anim1)
        val finalUser2Set = AnimatorSet()
        // User 2 finishes at 200+160=360ms.
        finalUser2Set.playSequentially(showUser2Anim, showUser2Set)

        val showUser3Anim = ObjectAnimator.ofFloat(mViewBinding.ivAvatar3, "alpha",
            1f, 1f).setDuration(280)
        val showUser3Anim1 = ObjectAnimator.ofFloat(
            mViewBinding.ivAvatar3, "translationX", mViewBinding.ivAvatar3.translationX,
            0f).setDuration(160)
        val showEmoji3Anim = ObjectAnimator.ofFloat(mViewBinding.ivEmoji3, "alpha",
            0f, 1f).setDuration(160)
        val showEmoji3Anim1 = ObjectAnimator.ofFloat(
            mViewBinding.ivEmoji3, "translationY", mViewBinding.ivEmoji3.translationY,
            0f).setDuration(160)
        val showUser3Set = AnimatorSet()
        showUser3Set.playTogether(showUser3Anim1, showEmoji3Anim, showEmoji3Anim1)
        val finalUser3Set = AnimatorSet()
        // User 3 finishes at 280+160=440ms.
        finalUser3Set.playSequentially(showUser3Anim, showUser3Set)

        val showSet = AnimatorSet()
        // The set lasts as long as its longest child: 440ms, while the background arrives at
        // 240ms.
        showSet.playTogether(showBgAnim, finalUser1Set, finalUser2Set, finalUser3Set)

        // This animates only ivEmoji1's alpha, from 1 to 1. Because it comes first in the
        // sequence, it works as a 400ms pause for all three emojis.
        val showEmoji1Anim2 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji1, "alpha",
            1f, 1f).setDuration(400)
        val showEmoji1Anim3 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji1, "scaleX",
            1f, 1.4f).setDuration(40)
        val showEmoji1Anim4 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji1, "scaleY",
            1f, 1.4f).setDuration(40)
        val showEmoji2Anim3 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji2, "scaleX",
            1f, 1.4f).setDuration(40)
        val showEmoji2Anim4 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji2, "scaleY",
            1f, 1.4f).setDuration(40)
        val showEmoji3Anim3 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji3, "scaleX",
            1f, 1.4f).setDuration(40)
        val showEmoji3Anim4 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji3, "scaleY",
            1f, 1.4f).setDuration(40)
        val finalEmojiSet1 = AnimatorSet()
        // All three emojis grow to 1.4x together in 40ms.
        finalEmojiSet1.playTogether(showEmoji1Anim3, showEmoji1Anim4, showEmoji2Anim3, showEmoji2Anim4,
            showEmoji3Anim3, showEmoji3Anim4)

        // A 2120ms hold at 1.4x, again driven through ivEmoji1 as a pause.
        val showEmoji1Anim5 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji1, "alpha",
            1f, 1f).setDuration(2120)
        val showEmoji1Anim6 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji1, "scaleX",
            1.4f, 1f).setDuration(160)
        val showEmoji1Anim7 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji1, "scaleY",
            1.4f, 1f).setDuration(160)
        val showEmoji2Anim6 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji2, "scaleX",
            1.4f, 1f).setDuration(160)
        val showEmoji2Anim7 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji2, "scaleY",
            1.4f, 1f).setDuration(160)
        val showEmoji3Anim6 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji3, "scaleX",
            1.4f, 1f).setDuration(160)
        val showEmoji3Anim7 = ObjectAnimator.ofFloat(mViewBinding.ivEmoji3, "scaleY",
            1.4f, 1f).setDuration(160)
        val finalEmojiSet2 = AnimatorSet()
        // All three emojis shrink back to 1x in 160ms.
        finalEmojiSet2.playTogether(
            showEmoji1Anim6, showEmoji1Anim7,
            showEmoji2Anim6, showEmoji2Anim7,
            showEmoji3Anim6, showEmoji3Anim7
        )

        val emojiShakeSet = AnimatorSet()
        // 400+40+2120+160 = 2720ms.
        emojiShakeSet.playSequentially(showEmoji1Anim2, finalEmojiSet1, showEmoji1Anim5, finalEmojiSet2)

        // Fades the whole view rather than its children, which is why beforeAnim restores alpha to
        // 1.
        val dismissAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(360)

        // Cancelling the previous set would still fire its onAnimationEnd listener, which hides
        // this view and reports the earlier index, so its listeners are removed first.
        totalSet?.let {
            if (it.isRunning) {
                it.removeAllListeners()
                it.cancel()
            }
        }

        // A fresh set each call; the animators above belong to this call only.
        totalSet = AnimatorSet()
        totalSet?.playSequentially(showSet, emojiShakeSet, dismissAnim)
        totalSet?.start()

        // onAnimationEnd fires at the natural end and also after cancel(), because Animator.cancel
        // notifies end listeners. setGone removes the view from layout, then the index is
        // reported.
        totalSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@EmojiHitAnimItemView.setGone()
                onAnimDismissListener(index)
            }
        })
    }

    /**
     * The listeners stay attached, so cancelling here still runs the end listener: the view goes
     * gone and the callback receives the index. The showAnim path differs, because it removes the
     * listeners before cancelling.
     */
    fun stopAnim() {
        totalSet?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }
}
