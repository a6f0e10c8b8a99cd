/*
 * Shows a full-screen dialog for one awarded clothing image, either with layered SVGA effects or,
 * when animation is not wanted, by handing off to the static easy dialog. The companion factories
 * set the image before showing it. onViewCreated then loads the icon, hides the content container
 * and starts decoding three asset animations. When the boom animation decodes, its per-frame
 * callback (or a decode failure) calls playContainerShow. That fades and bounces the container in
 * once, starting the background and centre-light layers if they have decoded by then.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.DialogAvatarClothesSingleGiftDetailBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.loadStaticImageWithDefaults

class AvatarClothesSingleGiftDetailDialog :
    KaraDialogFragment<DialogAvatarClothesSingleGiftDetailBinding>() {

    /**
     * Set by the companion factories before showDialog; onViewCreated loads it into the centre
     * icon.
     */
    var image: ImageInfo? = null
    var needAnimator = true
    /**
     * Becomes true once the boom decode completes or fails; playContainerShow does nothing until
     * then.
     */
    private var canStart = false
    /**
     * Makes the reveal one-shot, although the boom callback reports every frame.
     */
    private var hasPlay = false
    /**
     * Records whether each decode succeeded. These are checked only as the reveal runs, so a
     * background or light layer that finishes decoding after that moment is not started.
     */
    private var isBgReady = false
    private var isLightReady = false
    private var isBoomReady = false

    companion object {
        fun showWithAward(
            ac: FragmentActivity,
            data: AvatarClothesEggDetailBean?,
            needAnimator: Boolean = true
        ) {
            // With needAnimator false the easy dialog is shown instead, so a dialog created here
            // always has needAnimator true.
            if (needAnimator) {
                val dialog = AvatarClothesSingleGiftDetailDialog()
                // A null bean, a null giverAward list or an empty one all leave image null; only
                // the first award's picture is used.
                dialog.image = data?.giverAward?.getOrNull(0)?.pic
                dialog.needAnimator = needAnimator
                dialog.showDialog(
                    ac,
                    "AvatarClothesSingleGiftDetailDialog"
                )
            } else {
                AvatarClothesSingleGiftEasyDetailDialog.showWithAward(ac, data)
            }
        }

        /**
         * Short form the web-view, egg-detail and sud-game callers use. Their third flag (named
         * checkAnchor at one call site) is positioned where the egg dialog's show takes
         * needAnimator, and is passed on as needAnimator: false shows the static dialog.
         */
        fun show(
            ac: FragmentActivity,
            data: AvatarClothesEggDetailBean?,
            checkAnchor: Boolean = true
        ) = showWithAward(ac, data, needAnimator = checkAnchor)

        fun showWithImage(
            ac: FragmentActivity,
            image: ImageInfo?,
            needAnimator: Boolean = true
        ) {
            if (needAnimator) {
                val dialog = AvatarClothesSingleGiftDetailDialog()
                dialog.image = image
                dialog.needAnimator = needAnimator
                dialog.showDialog(
                    ac,
                    "AvatarClothesSingleGiftDetailDialog"
                )
            } else {
                AvatarClothesSingleGiftEasyDetailDialog.showWithImage(ac, image)
            }
        }
    }

    /**
     * Starts three independent asset decodes whose callbacks can arrive in any order; only the
     * boom result drives the reveal.
     */
    private fun parseSVGAResource() {
        SVGAParser(ActivityUtils.getSafeContext(context)).decodeFromAssets(
            "avatar_clothes_synthesize/avatar_clothes_synthesize_boom.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The boom layer plays once and starts at once; FrameTriggerCallback then
                    // calls playContainerShow on each frame past the first.
                    mViewBinding.avatarClothesSynthesizeBoomSVGA.setImageDrawable(SVGADrawable(videoItem))
                    mViewBinding.avatarClothesSynthesizeBoomSVGA.loops = 1
                    mViewBinding.avatarClothesSynthesizeBoomSVGA.startAnimation()
                    mViewBinding.avatarClothesSynthesizeBoomSVGA.callback = FrameTriggerCallback(this@AvatarClothesSingleGiftDetailDialog)
                    isBoomReady = true
                    canStart = true
                }

                override fun onError() {
                    // Without the boom effect the reveal is forced straight away, so the content
                    // still appears.
                    isBoomReady = false
                    canStart = true
                    playContainerShow()
                }
            })

        SVGAParser(ActivityUtils.getSafeContext(context)).decodeFromAssets(
            "avatar_clothes_synthesize/avatar_clothes_synthesize_bg_light.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mViewBinding.avatarClothesSynthesizeBGSVGA.setImageDrawable(SVGADrawable(videoItem))
                    // The background glow uses loops 0, unlike the one-shot boom and light layers,
                    // and starts only when the container begins fading in.
                    mViewBinding.avatarClothesSynthesizeBGSVGA.loops = 0
                    isBgReady = true
                }

                override fun onError() {
                    isBgReady = false
                }

            })

        SVGAParser(ActivityUtils.getSafeContext(context)).decodeFromAssets(
            "avatar_clothes_synthesize/avatar_clothes_synthesize_light.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Prepared but not started here; playContainerShow starts it when the scale
                    // bounce ends.
                    mViewBinding.avatarClothesSynthesizeCenterLightSVGA.setImageDrawable(SVGADrawable(videoItem))
                    mViewBinding.avatarClothesSynthesizeCenterLightSVGA.loops = 1
                    isLightReady = true
                }

                override fun onError() {
                    isLightReady = false
                }

            })
    }

    /**
     * Internal so that FrameTriggerCallback can call it; the canStart and hasPlay check turns
     * repeated calls into no-ops.
     */
    internal fun playContainerShow() {
        if (canStart && !hasPlay) {
            hasPlay = true
            // Keyframes are spaced evenly over the animation fraction, so at fractions 0, 0.2,
            // 0.4, 0.6, 0.8 and 1 the scale is 0.6, 0.8, 1, 1.2, 1.1 and 1. It overshoots to 1.2
            // and settles back at full size.
            val scaleAnimator = ValueAnimator.ofFloat(0.6f, 0.8f, 1f, 1.2f, 1.1f, 1f)
            scaleAnimator.duration = 500
            scaleAnimator.addUpdateListener {
                mViewBinding.avatarClothesSynthesizeContainer.apply {
                    scaleX = it.animatedValue as? Float ?: 1f
                    scaleY = it.animatedValue as? Float ?: 1f
                }
            }
            scaleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (isLightReady) {
                        mViewBinding.avatarClothesSynthesizeCenterLightSVGA.startAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })

            // The fade lasts 300 ms against the 500 ms scale, so the container is fully opaque
            // while still bouncing.
            val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            alphaAnimator.duration = 300
            alphaAnimator.addUpdateListener {
                mViewBinding.avatarClothesSynthesizeContainer.apply {
                    alpha = it.animatedValue as? Float ?: 1f
                }
            }
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    // The container stays gone until now; the background layer starts with the
                    // fade if it decoded.
                    mViewBinding.avatarClothesSynthesizeContainer.setVisible()
                    if (isBgReady) {
                        mViewBinding.avatarClothesSynthesizeBGSVGA.startAnimation()
                    }
                }
            })
            val animatorSet = AnimatorSet()
            animatorSet.play(scaleAnimator).with(alphaAnimator)
            animatorSet.start()
        }
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.avatarClothesSynthesizeConfirm.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.avatarClothesSynthesizeCenterIcon.loadStaticImageWithDefaults(image)
        if (needAnimator) {
            // Kept gone until playContainerShow reveals it, so nothing shows before the boom
            // effect is under way.
            mViewBinding.avatarClothesSynthesizeContainer.setGone()
            parseSVGAResource()
        } else {
            // Static mode shows the content at once and hides all three SVGA views without
            // decoding them.
            mViewBinding.avatarClothesSynthesizeContainer.setVisible()
            mViewBinding.avatarClothesSynthesizeCenterLightSVGA.setGone()
            mViewBinding.avatarClothesSynthesizeBGSVGA.setGone()
            mViewBinding.avatarClothesSynthesizeBoomSVGA.setGone()
        }
    }

    override fun bindingView(): DialogAvatarClothesSingleGiftDetailBinding =
        DialogAvatarClothesSingleGiftDetailBinding.inflate(layoutInflater)
}
