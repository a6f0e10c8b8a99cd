/*
 * Shows a like icon with a shake effect and a Lottie burst, and its liked state is driven entirely
 * by the caller. A tap only reports the opposite of the current state to OnLikeListener, so the
 * caller must then call setLikeStatus to swap the drawable and tint. Styled attributes can replace
 * both drawables and the tint. Animations run in a main-thread coroutine scope that is cancelled
 * when the view tree's lifecycle owner reaches ON_DESTROY.
 */
package com.telmezo.android.renvolix.widget.likeview

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ViewLikeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LikeView : FrameLayout, DefaultLifecycleObserver {

    private val mViewBinding: ViewLikeBinding

    /**
     * Once onDestroy cancels this job, coroutines launched later by showLikeAnim are cancelled
     * before their bodies run.
     */
    private var viewJob: Job = SupervisorJob()
    private val viewScope = CoroutineScope(Dispatchers.Main + viewJob)

    private var isLiked: Boolean = false
    private var onLikeListener: OnLikeListener? = null
    private var likedDrawable: Int = R.drawable.ic_like_filled
    private var unLikedDrawable: Int = R.drawable.ic_like
    /**
     * Applied only to the unliked drawable or through setTintColor; the liked drawable keeps its
     * own colors.
     */
    private var tintColor = ContextCompat.getColor(context, com.telmezo.basic.R.color.color_1)

    private val shakeAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_like_shake)
    }

    interface OnLikeListener {
        fun onLikeToggled(isLiked: Boolean)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewBinding = ViewLikeBinding.inflate(LayoutInflater.from(context), this)
        // In the constructor the view is not yet attached, so the owner is usually null here and
        // onAttachedToWindow tries again. Adding the same observer twice to a LifecycleRegistry is
        // ignored.
        setupLifecycleObserver()
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.LikeView)
            // The fallbacks match the field defaults, so a missing attribute leaves the behaviour
            // unchanged.
            likedDrawable = attributes.getResourceId(
                R.styleable.LikeView_likeDrawable,
                R.drawable.ic_like_filled
            )
            unLikedDrawable = attributes.getResourceId(
                R.styleable.LikeView_unLikeDrawable,
                R.drawable.ic_like
            )
            tintColor = attributes.getColor(
                R.styleable.LikeView_tint,
                ContextCompat.getColor(context, com.telmezo.basic.R.color.color_1)
            )
            attributes.recycle()
        }
        initView()
    }

    private fun setupLifecycleObserver() {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupLifecycleObserver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewJob.cancel()
        shakeAnim.cancel()
        mViewBinding.lottieAnimationView?.cancelAnimation()
        mViewBinding.ivLike.clearAnimation()
    }

    private fun initView() = with(mViewBinding) {
        setClipChildren(false)
        // This does not change isLiked; the state only updates when the caller answers with
        // setLikeStatus.
        ivLike.setOnClickListener { onLikeListener?.onLikeToggled(!isLiked) }
        // Posting defers this until after layout, when ivLike has a measured size. The Lottie view
        // becomes 2.5 times the icon and is shifted up by 5/6 of its height, so a 48px icon gives
        // 120x120 and a translationY of -40.
        ivLike?.post {
            val width = ivLike.width
            val height = ivLike.height
            val layoutParams = lottieAnimationView.layoutParams
            layoutParams.width = width * 5 / 2
            layoutParams.height = height * 5 / 2
            lottieAnimationView.layoutParams = layoutParams
            lottieAnimationView.translationY = -(height * 5 / 6f)
        }
    }

    fun setLikeStatus(isLike: Boolean) {
        isLiked = isLike
        // When liked, the color filter is cleared so the liked drawable shows its own colors; when
        // unliked, the tint is applied with SRC_IN.
        if (isLike) {
            mViewBinding.ivLike.clearColorFilter()
            mViewBinding.ivLike.setImageResource(likedDrawable)
        } else {
            mViewBinding.ivLike.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            mViewBinding.ivLike.setImageResource(unLikedDrawable)
        }
    }

    fun setOnLikeListener(onLikeListener: OnLikeListener) {
        this.onLikeListener = onLikeListener
    }

    /**
     * Takes a color resource id, not a color value. It tints the icon at once whatever the state,
     * including the liked drawable, until setLikeStatus runs again.
     */
    fun setTintColor(@ColorRes color: Int) {
        tintColor = ContextCompat.getColor(context, color)
        mViewBinding.ivLike.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * This only plays the visuals and leaves isLiked as it was.
     */
    fun showLikeAnim() {
        viewScope.launch {
            mViewBinding.ivLike.setImageResource(likedDrawable)
            mViewBinding.ivLike.startAnimation(shakeAnim)
            // The pause lets the shake start before the Lottie burst begins.
            delay(300)
            mViewBinding.lottieAnimationView.playAnimation()
        }
    }
}
