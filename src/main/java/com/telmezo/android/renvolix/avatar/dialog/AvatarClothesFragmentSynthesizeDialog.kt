/*
 * Shows a full-screen result dialog with an icon, a name and an extra text, and plays SVGA effects
 * with a container reveal. show() fills the fields before the dialog is shown, so onViewCreated
 * can bind them and start decoding three SVGA assets at once. The burst animation plays as soon as
 * it decodes, and its step callback triggers one container reveal. The reveal fades and scales the
 * container, starting the background effect when the fade begins and the center light when the
 * scale ends, but only if each has already decoded.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.DialogAvatarClothesFragmentSynthesizeBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.getPTApplication
import com.telmezo.android.renvolix.utils.setVisible
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.loadStaticImageWithDefaults

class AvatarClothesFragmentSynthesizeDialog :KaraDialogFragment<DialogAvatarClothesFragmentSynthesizeBinding>() {

    var icon: ImageInfo? = null
    var extraStr: String? = null
    var groupName: String? = null
    private var canStart: Boolean = false
    private var hasPlay: Boolean = false
    private var isBoomReady: Boolean = false
    private var isBgReady: Boolean = false
    private var isLightReady: Boolean = false

    companion object {
        /**
         * The fields are set on the new instance before showDialog, because onViewCreated reads
         * them once when the view is built.
         */
        fun show(ac: FragmentActivity, name: String?, img: ImageInfo?, extraStr: String?): AvatarClothesFragmentSynthesizeDialog {
            val fragment = AvatarClothesFragmentSynthesizeDialog()
            fragment.groupName = name
            fragment.icon = img
            fragment.extraStr = extraStr
            fragment.showDialog(ac,"AvatarClothesFragmentSynthesizeDialog")
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.avatarClothesSynthesizeCenterIcon.loadStaticImageWithDefaults(icon)
        mViewBinding.avatarClothesSynthesizeName.text = groupName
        mViewBinding.avatarClothesSynthesizeExtra.text = extraStr
        // The confirm button is the dialog's only dismiss path set up here.
        mViewBinding.avatarClothesSynthesizeConfirm.setOnClickListener { dismissDialog() }
        // Decoding starts only after the views exist, since every completion callback writes into
        // mViewBinding.
        parseSVGAResource()
    }

    private fun parseSVGAResource(){
        // "avatar_clothes_synthesize/avatar_clothes_synthesize_boom.svga"
        SVGAParser(getPTApplication(context)).decodeFromAssets("avatar_clothes_synthesize/avatar_clothes_synthesize_boom.svga", object :
                SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Once the burst decodes it is started right away, so it is the only effect that
                // does not wait for the container reveal.
                mViewBinding.avatarClothesSynthesizeBoomSVGA.setImageDrawable(SVGADrawable(videoItem))
                mViewBinding.avatarClothesSynthesizeBoomSVGA.loops = 1
                mViewBinding.avatarClothesSynthesizeBoomSVGA.startAnimation()
                mViewBinding.avatarClothesSynthesizeBoomSVGA.callback = object :SVGACallback{
                    override fun onFinished() {

                    }
                    override fun onRepeat() {}

                    // Reveal the container once the boom animation is under way
                    override fun onStep(frame: Int, percentage: Double) {
                        // onStep runs on every frame, so from frame 2 onward this calls
                        // playContainerShow repeatedly, and the hasPlay guard there makes the
                        // reveal run once.
                        if(frame > 1){
                            playContainerShow()
                        }
                    }

                    override fun onPause() {

                    }
                }
                isBoomReady = true
                // canStart is set only by this decode's two outcomes, so the reveal is blocked
                // until the burst asset has either decoded or failed.
                canStart = true
            }
            // If the burst cannot decode, the reveal runs at once so the container still appears
            // without the effect.
            override fun onError() { isBoomReady = false;canStart = true;playContainerShow() }
        })

        // "avatar_clothes_synthesize/avatar_clothes_synthesize_bg_light.svga"
        SVGAParser(getPTApplication(context)).decodeFromAssets("avatar_clothes_synthesize/avatar_clothes_synthesize_bg_light.svga", object :
                SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.avatarClothesSynthesizeBGSVGA.setImageDrawable(SVGADrawable(videoItem))
                // loops is 0 here but 1 for the other two effects, which the SVGA player takes to
                // mean the background repeats without limit.
                mViewBinding.avatarClothesSynthesizeBGSVGA.loops = 0
                isBgReady = true
            }
            // The background is not started here. It starts only at the fade start, and only if
            // isBgReady is already true by then.
            override fun onError() { isBgReady = false }
        })

        // "avatar_clothes_synthesize/avatar_clothes_synthesize_light.svga"
        SVGAParser(getPTApplication(context)).decodeFromAssets("avatar_clothes_synthesize/avatar_clothes_synthesize_light.svga", object :
                SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.avatarClothesSynthesizeCenterLightSVGA.setImageDrawable(SVGADrawable(videoItem))
                // The light plays once and is started only when the scale animation ends.
                mViewBinding.avatarClothesSynthesizeCenterLightSVGA.loops = 1
                isLightReady = true
            }
            override fun onError() { isLightReady = false }
        })
    }

    private fun playContainerShow() {
        // This check makes the reveal run at most once, and not before the burst decode has
        // settled.
        if (canStart && !hasPlay) {
            hasPlay = true
            // Each of the five keyframe steps takes about 100 ms of the 500 ms. The container
            // grows from 0.6 past full size to 1.2, then settles back to 1.0.
            val scaleAnimator = ValueAnimator.ofFloat(0.6f, 0.8f, 1.0f, 1.2f, 1.1f, 1.0f)
            scaleAnimator.duration = 500
            scaleAnimator.addUpdateListener {
                // If the animated value is not a Float, the scale falls back to 1f, which is full
                // size.
                mViewBinding.avatarClothesSynthesizeContainer.scaleX = it.animatedValue as? Float ?: 1f
                mViewBinding.avatarClothesSynthesizeContainer.scaleY = it.animatedValue as? Float ?: 1f
            }
            scaleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // isLightReady is read when the scale ends, 500 ms after the reveal starts, so
                    // a light asset that decodes after that point is not played by this code.
                    if(isLightReady){
                        mViewBinding.avatarClothesSynthesizeCenterLightSVGA.startAnimation()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })

            val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            alphaAnimator.duration = 300
            alphaAnimator.addUpdateListener { mViewBinding.avatarClothesSynthesizeContainer.alpha = it.animatedValue as? Float ?: 1f }
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // The container is made visible only when the fade starts, so it first appears at
                // alpha 0 and never shows at full opacity before the animation runs.
                override fun onAnimationStart(animation: Animator) {
                    mViewBinding.avatarClothesSynthesizeContainer.setVisible()
                    if(isBgReady){
                        mViewBinding.avatarClothesSynthesizeBGSVGA.startAnimation()
                    }
                }
            })

            val set = AnimatorSet()
            // with() starts the 300 ms fade and the 500 ms scale together, so the fade is done
            // while the scale is still overshooting.
            set.play(scaleAnimator).with(alphaAnimator)
            set.start()
        }
    }

    /**
     * Supplies the binding that mViewBinding refers to in every callback above.
     */
    override fun bindingView() = DialogAvatarClothesFragmentSynthesizeBinding.inflate(layoutInflater)
}
