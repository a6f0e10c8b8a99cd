/*
 * AvatarView is a ViewGroup that stacks full-size children: one or two circular avatar images, an
 * optional switch background, an optional camera cover and black shadow, and a decoration image
 * drawn on top. XML attributes decide which children exist, and they are read once when the view
 * is built. setAvatar, loadStaticImage and setOnlyDecoration load the avatar and the first
 * modifier's image. They also store that modifier's frame ratio, and onMeasure applies it through
 * scaleDecoration once the size is known; revertScaleDecoration undoes it. In switch mode,
 * setAvatarDrawable alternates between avatar and avatar2 by index parity and crossfades between
 * them.
 */
package com.telmezo.android.renvolix.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.PendantFrameRatio
import com.telmezo.android.renvolix.data.bean.PendantImageInfo
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.GlideImageOptions
import image.clearImage
import image.loadImageCircle
import image.loadStaticImage
import image.loadUrl
import logging.Logger2

open class AvatarView @JvmOverloads constructor(context: Context,
                                                attributeSet: AttributeSet? = null,
                                                defStyleAttr: Int = 0) :
        ViewGroup(context, attributeSet, defStyleAttr) {

    /**
     * Attached only in switch mode, where it sits beneath both avatar images. In other modes it is
     * still measured or transformed by some methods but never drawn.
     */
    private val avatarBg = ImageView(context)
    /**
     * The front image in every mode. In switch mode it swaps roles with avatar2 as
     * setAvatarDrawable alternates indices.
     */
    private val avatar: AvatarInnerImageView
    private val avatar2: AvatarInnerImageView
    /**
     * Added last in init, so it draws above every other child; scaleDecoration positions it.
     */
    protected val decoration = ImageView(context)
    private var avatarClickListener: OnClickListener? = null
    /**
     * True once scaleDecoration has run for the current measured size. onMeasure clears it when
     * the size changes, so the transforms are recomputed.
     */
    private var decorationScaling = false
    /**
     * Remembered from the first modifier, so scaling can be applied later in onMeasure if the view
     * was not yet measured when the modifier arrived.
     */
    private var frameRatio: PendantFrameRatio? = null

    protected var decorationImgs: List<AvatarModifier>? = null

    // 上次测量的宽高
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Only read by isSwitchImage(). Measure, layout and setAvatar branch on the isSwitchImage
     * field alone, so disabling switching does not change which children are used.
     */
    @Volatile
    private var enableSwitch = true

    private var isSwitchImage = false // 头像切换功能

    private var needCameraCover = false // 头像封面相机罩

    private var showBlackShadow = false// 头像封面黑色背景

    private var avatarCameraCover: View? = null // 头像封面相机罩

    private var showBlackShadowView: View? = null// 头像封面黑色背景

    private var showCameraCover = false

    init {

        // The attributes must be read before the children are built, because init() branches on
        // all three flags.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.AvatarView)
        isSwitchImage = ta.getBoolean(R.styleable.AvatarView_isSwitchImage, false)
        needCameraCover = ta.getBoolean(R.styleable.AvatarView_needCameraCover, false)
        showBlackShadow = ta.getBoolean(R.styleable.AvatarView_showBlackShadow, false)
        // In the layout editor the images are created directly and init() is skipped, so no
        // children are added there.
        if (isInEditMode) {
            avatar = AvatarInnerImageView(context)
            avatar2 = AvatarInnerImageView(context)
        } else {
            // Inflated with attachToRoot false so that init() can add them itself, in a fixed
            // z-order with match-parent params.
            avatar = LayoutInflater.from(context).inflate(R.layout.avatar_inner_img_view, this, false) as AvatarInnerImageView
            avatar2 = LayoutInflater.from(context).inflate(R.layout.avatar_inner_img_view, this, false) as AvatarInnerImageView
            init()
            ta.recycle()
        }
    }

    /**
     * Children are added in drawing order: the avatar layers, then the camera cover, then the
     * black shadow, and the decoration on top. The cover, the shadow and the decoration all start
     * gone.
     */
    private fun init() {
        if (!isSwitchImage) {
            addView(avatar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            avatar.scaleType = ImageView.ScaleType.CENTER_CROP
            avatar.setCircle(true)
        } else {
            initSwitchImages()
        }
        if (needCameraCover) {
            // Inflated without a root, so the match-parent LayoutParams passed to addView are the
            // ones used.
            avatarCameraCover = LayoutInflater.from(context).inflate(R.layout.avatar_camera_layout, null)
            avatarCameraCover?.let {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                it.setGone()
            }
        }
        if (showBlackShadow) {
            showBlackShadowView = View(context)
            showBlackShadowView?.let {
                it.background = AppCompatResources.getDrawable(context, R.drawable.shape_avatar_black_shadow)
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                it.setGone()
            }

        }
        addView(decoration, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        decoration.scaleType = ImageView.ScaleType.FIT_XY
        decoration.setGone()
    }

    /**
     * Hook for subclasses. Returning true makes setAvatar and setOnlyDecoration reset the
     * decoration instead of loading it.
     */
    open fun isHideDecoration() = false

    /**
     * Order matters: background first, then avatar2 (hidden), then avatar on top. avatar is
     * therefore the visible front image until the first crossfade.
     */
    private fun initSwitchImages() {
        addView(avatarBg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        avatarBg.setImageResource(R.drawable.img_avatar_switch_bg)
        avatarBg.setVisible()
        addView(avatar2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        avatar2.scaleType = ImageView.ScaleType.CENTER_CROP
        avatar2.setCircle(true)
        avatar2.setGone()
        addView(avatar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        avatar.setCircle(true)
    }

    /**
     * Clearing frameRatio first stops onMeasure from re-applying the scale after the transforms
     * are reverted and the decoration is hidden.
     */
    private fun resetDecoration() {
        frameRatio = null
        revertScaleDecoration()
    }

    /**
     * Clears avatar and decoration only; avatar2 keeps whatever image it had.
     */
    fun clearImage() {
        avatar.clearImage()
        decoration.clearImage()
    }

    /**
     * animate from the invisible view to visible view
     */
    fun crossfade(inView: ImageView, outView: ImageView) {
        inView.postDelayed({
            inView.alpha = 0f
            inView.visibility = VISIBLE
            inView.animate()
                    .alpha(1f)
                    .setDuration(1200)
                    .setListener(null)
        }, 800)
        outView.animate()
                .alpha(0f)
                .setDuration(1200)
                .setListener(FadeOutAnimatorListener(outView))
    }

    /**
     * True only when the XML flag is set and switching has not been disabled through
     * setSwitchEnable.
     */
    fun isSwitchImage(): Boolean {
        return isSwitchImage && enableSwitch
    }

    /**
     * Resetting first drops any frame scaling and hides the decoration left over from a previous
     * binding, since this path loads no modifier.
     */
    fun loadImageCircle(uri: Any?,
                        borderSize: Int? = null,
                        @ColorInt borderColor: Int? = null,
                        imageType: Int = 0) {
        resetDecoration()
        avatar.loadImageCircle(uri, borderSize, borderColor, imageType)
        Logger2.tag("avatar").debugLog("loadImageCircle...")
    }

    /**
     * The trailing parameters are aliases that default to the earlier ones, and the locals below
     * shadow the earlier names. For loadStaticImage(x, placeHolderResId = 5, placeholder = 7), the
     * value 7 is used.
     */
    @Suppress("LongParameterList")
    fun loadStaticImage(info: Any?,
                        imageType: Int = 4,
                        placeHolderResId: Int = -1,
                        opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder(),
                        with: Any? = null,
                        placeholder: Int = placeHolderResId,
                        options: GlideImageOptions.Builder = opsBuilder,
                        glideWith: Any? = with) {
        val placeHolderResId = placeholder
        val opsBuilder = options
        val with = glideWith
        // All three images are cleared before loading, so a reused view never shows the old
        // picture while the new one loads.
        avatar.setImageDrawable(null)
        avatar2.setImageDrawable(null)
        decoration.setImageDrawable(null)
        // imageType 1 forces the default white 1 dp stroke. Otherwise a stroke is set only when
        // the options carry a positive border size, and an existing stroke is left untouched.
        if (imageType == 1) {
            setAvatarStroke()
        } else if (opsBuilder.borderSize > 0) {
            setAvatarStroke(opsBuilder.borderColor, opsBuilder.borderSize)
        }
        // A PendantImageInfo is unpacked into the avatar and its modifiers. Any other value is
        // treated as the image itself with no modifiers, which resets the decoration.
        if (info is PendantImageInfo) {
            setAvatar(info.userAvatar, info.avatarModifier, imageType, placeHolderResId, opsBuilder,
                    with = with, forceUseFrameSequence = info.forceFrameSequence)
        } else {
            setAvatar(info, null, imageType, placeHolderResId, opsBuilder, with = with)
        }
    }

    /**
     * Every child is placed at (0,0) with the parent's measured size, and only when the bounds
     * changed. The layers always overlap exactly.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (changed) {
            if (!isSwitchImage) {
                avatar.layout(0, 0, measuredWidth, measuredHeight)
            } else {
                avatar.layout(0, 0, measuredWidth, measuredHeight)
                avatar2.layout(0, 0, measuredWidth, measuredHeight)
                avatarBg.layout(0, 0, measuredWidth, measuredHeight)
            }
            if (needCameraCover) {
                avatarCameraCover?.layout(0, 0, measuredWidth, measuredHeight)
            }
            if (showBlackShadow) {
                showBlackShadowView?.layout(0, 0, measuredWidth, measuredHeight)
            }
            decoration.layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * The children get the parent's own specs, so they measure to the same size and the full-size
     * layout in onLayout fits.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isSwitchImage) {
            avatar.measure(widthMeasureSpec, heightMeasureSpec)
        } else {
            avatar.measure(widthMeasureSpec, heightMeasureSpec)
            avatar2.measure(widthMeasureSpec, heightMeasureSpec)
            avatarBg.measure(widthMeasureSpec, heightMeasureSpec)
        }
        if (needCameraCover) {
            avatarCameraCover?.measure(widthMeasureSpec, heightMeasureSpec)
        }
        if (showBlackShadow) {
            showBlackShadowView?.measure(widthMeasureSpec, heightMeasureSpec)
        }
        decoration.measure(widthMeasureSpec, heightMeasureSpec)

        // The pivots and translations in scaleDecoration depend on the measured size, so any size
        // change forces a rescale below.
        if (lastWidth != measuredWidth || lastHeight != measuredHeight) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight
            decorationScaling = false
        }

        // This is also where a frame ratio stored before the first measure (measuredWidth 0)
        // finally takes effect.
        if (!decorationScaling) {
            frameRatio?.let {
                scaleDecoration(it)
            }
        }
    }

    /**
     * Returns this view and every layer to unscaled, centered-pivot transforms, and clears the
     * decoration offset. It also hides the decoration, so callers that want it shown unscaled must
     * make it visible again, as setAvatar does.
     */
    fun revertScaleDecoration() {
        decoration.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1.0f
            scaleY = 1.0f
            translationX = 0f
            translationY = 0f
        }
        avatar.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1.0f
            scaleY = 1.0f
        }

        avatar2.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1.0f
            scaleY = 1.0f
        }
        avatarBg.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1.0f
            scaleY = 1.0f
        }
        avatarCameraCover?.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1.0f
            scaleY = 1.0f
        }
        showBlackShadowView?.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1.0f
            scaleY = 1.0f
        }
        this.apply {
            pivotX = measuredWidth / 2f
            pivotY = measuredHeight / 2f
            scaleX = 1.0f
            scaleY = 1.0f
        }
        decoration.setGone()
        decorationScaling = false
    }

    /**
     * This view is scaled 3× about its center, and every layer except the decoration is scaled by
     * 1/3, so the avatar looks unchanged. This gives the decoration up to three times the view's
     * size to draw in, and its net scale is the frame ratio.
     */
    fun scaleDecoration(frameRatio: PendantFrameRatio) {
        val scale = 3.0f
        this.apply {
            pivotX = measuredWidth / 2f
            pivotY = measuredHeight / 2f
            scaleX = scale
            scaleY = scale
        }

        avatar.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1 / scale
            scaleY = 1 / scale
        }

        avatar2.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1 / scale
            scaleY = 1 / scale
        }

        avatarBg.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1 / scale
            scaleY = 1 / scale
        }

        avatarCameraCover?.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1 / scale
            scaleY = 1 / scale
        }

        showBlackShadowView?.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = 1 / scale
            scaleY = 1 / scale
        }

        // A null width or height means 1 (the decoration matches the view); a null x or y means no
        // offset.
        val imgScaleX = frameRatio.width ?: 1.0f
        val imgScaleY = frameRatio.height ?: 1.0f
        val translateXOnLeft = measuredWidth * (frameRatio.x ?: 0.0f)
        // Example with a width of 100 and a frame width of 1.5. With x = 0 the offset is 0 + 25,
        // so the 150-wide decoration is centered at 75 and spans 0..150, with its left edge on the
        // view's left. With x = −0.25 the offset is −25 + 25 = 0, so it spans −25..125.
        val translateXCenter = measuredWidth * (imgScaleX - 1) / 2
        val translateYOnTop = measuredHeight * (frameRatio.y ?: 0.0f)
        val translateYCenter = measuredHeight * (imgScaleY - 1) / 2

        decoration.apply {
            pivotX = this@AvatarView.measuredWidth / 2f
            pivotY = this@AvatarView.measuredHeight / 2f
            scaleX = imgScaleX / scale
            scaleY = imgScaleY / scale
            // Translation is applied before the parent's 3× scale, so dividing by the scale yields
            // the on-screen offset computed above.
            translationX = (translateXOnLeft + translateXCenter) / scale
            translationY = (translateYOnTop + translateYCenter) / scale
        }
        decoration.setVisible()
        decorationScaling = true
    }

    @Suppress("LongParameterList")
    fun setAvatar(
            avatarImg: Any? = null,
            decorationImgs: List<AvatarModifier>? = null,
            type: Int = 0,
            placeHolderResId: Int = -1,
            opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder(),
            isNullReport: Boolean = false,
            with: Any? = null,
            forceUseFrameSequence: Boolean = false,
            avatarUrl: Any? = avatarImg,
            avatarModifiers: List<AvatarModifier>? = decorationImgs,
            modifiers: List<AvatarModifier>? = avatarModifiers,
            showBorder: Boolean = false,
    ) {
        // The callers' names for the image and the modifiers; showBorder adds the default stroke.
        val avatarImg = avatarUrl
        val decorationImgs = modifiers
        if (showBorder) setAvatarStroke()
        this.decorationImgs = decorationImgs
        // In switch mode the avatar images come from setAvatarDrawable, so this call loads only
        // the decoration.
        if (!isSwitchImage) {
            avatar.loadStaticImage(avatarImg,
                    type, placeHolderResId, opsBuilder, isNullReport, glideWith = with)
        }
        if (isHideDecoration()) {
            resetDecoration()
        } else {
            // Only the first modifier is used. A null or empty list resets the decoration. If the
            // view is not yet measured, the frame ratio is only stored, and the decoration stays
            // gone until onMeasure scales it and makes it visible.
            decorationImgs?.firstOrNull()?.let {
                this.frameRatio = it.frameRatio
                it.frameRatio?.let { frameRatio ->
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        scaleDecoration(frameRatio)
                    }
                } ?: run {
                    revertScaleDecoration()
                    decoration.setVisible()
                }
                decoration.loadUrl(it.image, forceUseFrameSequence = forceUseFrameSequence)
            } ?: resetDecoration()

        }
    }

    /**
     * Even indices go to avatar and odd indices to avatar2. Example: index 0 fills avatar with no
     * fade, because avatar2 starts gone. Index 1 fills avatar2 and crossfades it in over avatar.
     * Index 2 crossfades back.
     */
    fun setAvatarDrawable(index: Int, drawable: Any) {
        val activity = context.findActivity() as? Activity

        // A null activity also passes, since null is never equal to true.
        if (activity?.isFinishing != true && activity?.isDestroyed != true) {
            setAvatarStroke()
            if (index % 2 == 0) {
                if (drawable is Drawable) {
                    avatar.setImageDrawable(drawable)
                } else if (drawable is String) {
                    GlideRequestsProvider.with(context).c().O0(drawable).into(avatar)
                }
                if (avatar2.visibility == VISIBLE) {
                    crossfade(avatar, avatar2)
                }
            } else {
                if (drawable is Drawable) {
                    avatar2.setImageDrawable(drawable)
                } else if (drawable is String) {
                    GlideRequestsProvider.with(context).c().O0(drawable).into(avatar2)
                }
                if (avatar.visibility == VISIBLE) {
                    crossfade(avatar2, avatar)
                }
            }
        }
    }

    /**
     * The default is a white 1 dp border converted to pixels, applied to both images so the border
     * survives a switch.
     */
    fun setAvatarStroke(@ColorInt color: Int = Color.WHITE,
                        strokeWidth: Int = DisplayUtils.dpIntToPxInt(1)) {
        avatar.apply {
            setBorderColor(color)
            setBorderWidth(strokeWidth)
        }
        avatar2.apply {
            setBorderColor(color)
            setBorderWidth(strokeWidth)
        }
    }

    /**
     * The listener is attached to the inner avatar rather than to this group, yet it receives this
     * AvatarView as the clicked view. Passing null removes it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (l == null) {
            avatarClickListener = null
            avatar.setOnClickListener(null)
        } else {
            avatarClickListener = l
            avatar.setOnClickListener {
                avatarClickListener?.onClick(this)
            }
        }
    }

    /**
     * Updates the decoration without touching the avatar image. Unlike setAvatar, a modifier
     * without a frame ratio leaves the current transforms and visibility as they are.
     */
    fun setOnlyDecoration(decorationImgs: List<AvatarModifier>?, forceUseFrameSequence: Boolean = false) {
        this.decorationImgs = decorationImgs
        if (isHideDecoration()) {
            resetDecoration()
        } else {
            decorationImgs?.firstOrNull()?.let {
                this.frameRatio = it.frameRatio
                it.frameRatio?.let { frameRatio ->
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        scaleDecoration(frameRatio)
                    }
                }
                decoration.loadUrl(it.image, forceUseFrameSequence = forceUseFrameSequence)
            } ?: resetDecoration()

        }
    }

    /**
     * Disabling forces the front avatar visible and opaque, so it shows even when it was faded out
     * mid-switch.
     */
    fun setSwitchEnable(enable: Boolean) {
        enableSwitch = enable
        if (!enableSwitch) {
            avatar.setVisible()
            avatar.alpha = 1f
        }
        requestLayout()
    }

    /**
     * This does nothing unless the showBlackShadow attribute created the view.
     */
    fun showBlackShadow(show: Boolean) {
        showBlackShadowView?.setVisibleOrGone(show)
    }

    /**
     * This does nothing unless the needCameraCover attribute created the cover.
     */
    fun showCameraCover(show: Boolean) {
        showCameraCover = show
        avatarCameraCover?.setVisibleOrGone(show)
    }

    /**
     * The view is set gone only when the fade ends. setAvatarDrawable checks that visibility to
     * decide whether the next swap should crossfade.
     */
    class FadeOutAnimatorListener(private val imageView: ImageView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            imageView.setGone()
        }
    }

}
