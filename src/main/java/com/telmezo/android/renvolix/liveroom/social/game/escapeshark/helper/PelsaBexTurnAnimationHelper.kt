/*
 * Shows escape-shark turn-change animations as a Lottie overlay inflated into the full-screen
 * container. showPlayerTurn first loads the current player's avatar as a bitmap. It then plays the
 * turn animation with that bitmap, or with null when loading fails, together with the player's
 * name and seat. playTurnAnimation plays the own-turn animation with no avatar. In both methods,
 * the end listener hides the Lottie view, removes the inflated overlay and hides the container;
 * only playTurnAnimation then calls back to the caller.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.EscapeSharkAnimation
import com.telmezo.android.renvolix.liveroom.social.game.commonutils.LottieAnimationHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.utils.setGone
import image.GlideImageOptions
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener

class PelsaBexTurnAnimationHelper : AnimationViewInflater() {

    fun showPlayerTurn(
        flFullGameView: ViewGroup,
        pelsaBexData: PelsaBexData,
        animType: EscapeSharkAnimation = EscapeSharkAnimation.ESG_TURN_OTHER
    ) {
        // The overlay is added without clearing the container, and the end listener removes only
        // this overlay's root.
        val binding = inflateAnimationView(flFullGameView)
        val playerInfo = pelsaBexData.currPlayerData
        val avatarUrl: ImageInfo? = playerInfo?.avatarUrl
        // When there is no current player data, the name falls back to "" and the seat to 0, so
        // the animation still runs.
        val currPlayerName = playerInfo?.name ?: ""
        val playerSeat: Int = playerInfo?.realSeat ?: 0
        // The listener is attached before any playback request, because playback starts only in
        // the image callbacks below.
        binding.lavTurnPlayer.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lavTurnPlayer.setGone()
                flFullGameView.removeView(binding.root)
                flFullGameView.setGone()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        val target = ListenerTarget.FACTORY.create(object : ResourceListener<Bitmap> {
            // A failed avatar load still plays the animation, with a null bitmap in place of the
            // avatar.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                LottieAnimationHelper.playAnimationWithAvatar(
                    binding.lavTurnPlayer,
                    animType,
                    null,
                    currPlayerName,
                    playerSeat
                )
            }

            override fun onResourceReady(resource: Bitmap) {
                LottieAnimationHelper.playAnimationWithAvatar(
                    binding.lavTurnPlayer,
                    animType,
                    resource,
                    currPlayerName,
                    playerSeat
                )
                // This scale type is set only on the success path; the failure path keeps the
                // view's existing scale type.
                binding.lavTurnPlayer.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })

        // Falls back to onLoadFailed when there is no context or no avatar url
        ImageManager.loadImageWithTarget(
            App.instance,
            avatarUrl?.firstValidUrl,
            target,
            GlideImageOptions.Builder()
        )
    }

    fun playTurnAnimation(
        flFullGameView: ViewGroup,
        animationEndCallback: () -> Unit
    ) {
        val binding =
            inflateAnimationView(flFullGameView)
        val esgGameTurnPlayer = binding.lavTurnPlayer
        LottieAnimationHelper.playGameAnimation(
            esgGameTurnPlayer,
            EscapeSharkAnimation.ESG_TURN_ME,
            false,
            false
        )
        binding.lavTurnPlayer.scaleType = ImageView.ScaleType.CENTER_CROP
        // Here the listener is added after playback has been requested, unlike in showPlayerTurn.
        binding.lavTurnPlayer.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lavTurnPlayer.setGone()
                flFullGameView.removeView(binding.root)
                flFullGameView.setGone()
                // The callback runs after cleanup, so the caller sees the overlay already removed
                // and the container hidden.
                animationEndCallback.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }
}
