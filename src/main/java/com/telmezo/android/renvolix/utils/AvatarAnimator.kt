/*
 * Builds the avatar animations and loads avatar images so that each loaded result appears with a
 * flip. The pop and leave animators are returned unstarted, so the caller must start them. The two
 * leave variants differ only in the listener attached for the end. Image loading hands a 40dp
 * circle-cropped result to AvatarImageTarget, which calls flipAndSetDrawable: the first half-turn
 * runs here and AvatarFlipListener starts the second.
 */
package com.telmezo.android.renvolix.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import image.GlideImageOptions
import image.ImageManager
import image.ListenerTarget

object AvatarAnimator {

    fun flipAndSetDrawable(view: ImageView, drawable: Drawable?) {
        flipImageDrawable(view, drawable)
    }

    fun createAvatarPopAnimator(avatarView: View): ValueAnimator {
        // Keyframes overshoot to 1.2 and settle at 1.0 over 500 ms after a 300 ms delay. At 0.8
        // the view has scale 0.8 and alpha 0.8; at 1.2 the scale is 1.2 but alpha is capped at 1.
        val popAnimator = ValueAnimator.ofFloat(0.0f, 0.8f, 1.2f, 1.1f, 1.0f)
        popAnimator.duration = 500
        popAnimator.startDelay = 300L
        popAnimator.addUpdateListener {
            val alignValue = it.animatedValue as Float
            with(avatarView) {
                scaleX = alignValue
                scaleY = alignValue
                alpha = if (alignValue >= 1.0F) 1.0F else alignValue
            }
        }
        return popAnimator
    }

    fun createAvatarLeaveAnimator(avatarView: View): ValueAnimator {
        // Scale shrinks from 1 to 0.3 in 150 ms; at value 0.5 it is 1 - 0.5 * 0.7 = 0.65.
        val leaveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        leaveAnimator.duration = 150
        leaveAnimator.addUpdateListener{
            val alignValue = it.animatedValue as Float
            with(avatarView) {
                scaleX = 1F - alignValue * 0.7F
                scaleY = 1F - alignValue * 0.7F
                alpha = alignValue
            }
        }
        leaveAnimator.addListener(AvatarLeaveListener(avatarView))
        return leaveAnimator
    }

    fun createAvatarLeaveInvisibleAnimator(avatarView: View): ValueAnimator {
        val leaveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        leaveAnimator.duration = 150
        leaveAnimator.addUpdateListener{
            val alignValue = it.animatedValue as Float
            with(avatarView) {
                scaleX = 1F - alignValue * 0.7F
                scaleY = 1F - alignValue * 0.7F
                alpha = alignValue
            }
        }
        leaveAnimator.addListener(AvatarLeaveInvisibleListener(avatarView))
        return leaveAnimator
    }

    private fun flipImageDrawable(view: ImageView, resource: Drawable?) {
        // Turning to 90 degrees leaves the view edge-on, so the drawable swap in
        // AvatarFlipListener happens out of sight before the view turns back.
        val showAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0F, 90F)
        showAnimator.duration = 500
        showAnimator.addListener(AvatarFlipListener(resource, view))
        showAnimator.start()
    }

    //加载头像
    fun loadAvatarImage(view: ImageView, url: String?, @DrawableRes defaultRes: Int) {
        ImageManager.loadImageWithTarget(view.context, url,
                ListenerTarget.create(AvatarImageTarget(view), DisplayUtils.dpToPx(40), DisplayUtils.dpToPx(40)),
                builder = GlideImageOptions.Builder().apply {
                    setPlaceholderRes(defaultRes)
                    setErrorRes(defaultRes)
                    addTransformation(CircleCrop())
                })
    }
}
