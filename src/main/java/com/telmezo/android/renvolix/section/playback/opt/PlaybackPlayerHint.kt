/*
 * Shows gift animations and a one-time swipe guide over the playback area of an MV. setMv decides
 * whether the view is visible and, for qualifying MVs, asks MvGiftLoader to load gifts; the loader
 * gets this view as its OnGetGiftListener. onGetGift then calls doSendMvGift, which plays the
 * current gift in otherGiftView through PlaybackGiftAnimator and moves on to the next gift when
 * each animation ends. showPlayerGuide inflates a ViewStub overlay once and plays a looping Lottie
 * hint, which an upward drag or release dismisses. release and onDetachedFromWindow stop the
 * loader and all animations.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.PlaybackPlayerHintBinding
import com.telmezo.android.renvolix.databinding.ViewStubPlayerVideoHintBinding
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.PlaybackGiftAnimator

/**
 * 视频播放区提示操作
 * 1. 视频滑至高歌区加载 礼物动画
 * 2. 视频内容区轻点提示
 */
class PlaybackPlayerHint @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), OnGetGiftListener {

    private val mViewBinding: PlaybackPlayerHintBinding
    /**
     * Stays null until showPlayerGuide inflates the ViewStub, and every use is null-safe, so
     * without the guide those steps are simply skipped.
     */
    private var mViewStubBinding: ViewStubPlayerVideoHintBinding? = null
    private var mv: MV? = null
    private var mVerticalOffset = 0
    /**
     * Built with this view as its listener, so gift callbacks arrive in onGetGift.
     */
    private val controller = MvGiftLoader(this)

    /**
     * Y of the previous touch event, used by onTouchEvent to detect an upward drag.
     */
    private var mLastY = 0F
    /**
     * Set by loadAnim so that loading happens once per MV; setMv clears it.
     */
    private var hasInit = false
    private var hasChanged = false

    /**
     * Created on first access, which may be the cancel call in release or onDetachedFromWindow.
     */
    private val mAnimSlot by lazy { PlaybackGiftAnimator() }

    init {
        mViewBinding = PlaybackPlayerHintBinding.inflate(LayoutInflater.from(context),
                this, true)
    }

    fun loadAnim() {
        // hasInit becomes true even when mv is null or does not qualify, so later calls do nothing
        // until setMv resets it.
        if (!hasInit) {
            mv?.apply {
                if (playType==3 || isMidiTemplete || isLandScapeMidiTemplete) {
                    controller.load(this, true)
                }
            }
            hasInit = true
        }
    }

    override fun onDetachedFromWindow() {
        // release runs first, so the guide and gift views are hidden and the loader stopped before
        // reset; the gift animation is then cancelled again.
        release()
        controller.reset()
        mAnimSlot.cancelAnimation()
        super.onDetachedFromWindow()
    }

    override fun onGetGift() {
        doSendMvGift()
    }

    fun onOffsetChanged(verticalOffset: Int) {
        if (mv?.playType== 3 &&
                mv?.playSubtype== 5 &&
                mv?.playType == 1) {
            if (verticalOffset != mVerticalOffset) {
                mVerticalOffset = verticalOffset
                if (verticalOffset != 0 && !hasChanged) {
                    hasChanged = true
                    mViewStubBinding?.playerVideoLayout?.apply {
                        if (visibility == View.VISIBLE) {
                            mViewStubBinding?.playerLottieView?.apply {
                                if (this.isAnimating) {
                                    cancelAnimation()
                                }
                            }
                            gone()
                        }
                    }
                    mAnimSlot.cancelAnimation()
                    mViewBinding.otherGiftView.gone()
                    mViewBinding.playerDivider.gone()
                } else {
                    hasChanged = false
                    doSendMvGift()
                    mViewBinding.playerDivider.visible()
                }
            }
        }
    }

    /**
     * Only acts while the guide overlay is visible; otherwise every event goes straight to the
     * default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mViewStubBinding?.playerVideoLayout?.apply {
            if (visibility == View.VISIBLE) {
                when(event.action) {
                    // Consuming DOWN is what lets the following MOVE events reach this view.
                    MotionEvent.ACTION_DOWN -> {
                        mLastY = event.y
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A negative difference means the finger moved up: DOWN at y=400 and MOVE
                        // to y=380 gives -20, which dismisses the guide.
                        if (event.y - mLastY < 0) {
                            release()
                            return true
                        }
                    }
                }
                // Reached for downward or level moves and other actions, so the next comparison
                // uses the latest position.
                mLastY = event.y
            }
        }
        return super.onTouchEvent(event)
    }

    fun release() {
        mViewStubBinding?.playerVideoLayout?.gone()
        controller.stop()
        mViewStubBinding?.playerLottieView?.apply {
            if (isAnimating) {
                cancelAnimation()
            }
        }
        mViewBinding.otherGiftView.gone()
        mAnimSlot.cancelAnimation()
        // Putting the offset back to 0 keeps the offset check in doSendMvGift passing for the next
        // gift.
        mVerticalOffset = 0
    }

    fun setMv(mv: MV) {
        this.mv = mv
        // Cleared so that the loadAnim call below loads gifts for this new MV.
        hasInit = false
        // Play type 3 or either template flag qualifies, except for a video book; anything else
        // hides the whole view and skips loading.
        if ((mv.playType == 3 || mv.isMidiTemplete || mv.isLandScapeMidiTemplete)
                && !mv.isVideoBook) {
            this.visible()
            loadAnim()
            mViewBinding.playerDivider.visible()
        } else {
            this.gone()
        }
    }

    fun showPlayerGuide(spKey: String, autoCancel: Boolean = true) {
        val act = ActivityUtils.findActivity(context)
        if (act != null && !act.isFinishing && !act.isDestroyed) {
            // The key works as a seen flag: once it is written, the guide never shows again for
            // that key.
            if (!StoragePrefs.getDefaultPrefs().contains(spKey)) {
                // A ViewStub loses its parent once inflated, so inflating and binding happen only
                // on the first call, and later calls reuse mViewStubBinding.
                if (mViewBinding.viewStubPlayerVideoHint.parent != null) {
                    mViewStubBinding = ViewStubPlayerVideoHintBinding.bind(mViewBinding.viewStubPlayerVideoHint.inflate())
                }
                mViewStubBinding?.playerVideoLayout?.visible()
                // The key is stored before the animation starts, so the guide counts as shown even
                // if it is dismissed at once.
                StoragePrefs.getDefaultPrefs().edit().apply {
                    putBoolean(spKey, true)
                    apply()
                }
                mViewStubBinding?.playerLottieView?.apply {
                    imageAssetsFolder = "playback_video_guide/"
                    setAnimation(R.raw.file_playback_video_guide)
                    // Loops until release, the touch handler or the timer below stops it.
                    repeatCount = ValueAnimator.INFINITE
                    playAnimation()
                }
                if (autoCancel) {
                    // 自动取消
                    mViewStubBinding?.playerVideoLayout?.apply {
                        // After 3000 ms the overlay is hidden and the loop stopped.
                        postDelayed({
                            mViewStubBinding?.playerVideoLayout?.gone()
                            mViewStubBinding?.playerLottieView?.apply {
                                if (isAnimating) {
                                    cancelAnimation()
                                }
                            }
                        }, 3000)
                    }
                }
            }
        }
    }

    /**
     * Shows the current gift only while the offset is 0, the MV qualifies and the activity is
     * alive; otherwise the gift view is hidden.
     */
    private fun doSendMvGift() {
        try {
            if (mVerticalOffset == 0 &&
                    (mv?.playType == 3 || mv?.isMidiTemplete == true || mv?.isLandScapeMidiTemplete == true)) {
                val act = ActivityUtils.findActivity(context)
                if (act != null && !act.isFinishing && !act.isDestroyed) {
                    // With no current gift, the gift view is hidden and the method returns; the ?:
                    // Unit only fits the expression to the return type.
                    val gift = controller.currentGift() ?: return mViewBinding.otherGiftView?.gone() ?: Unit
                    // A gift counts as the user's own only when logged in and the uids match, so a
                    // guest always gets themeForeground.
                    val ownerGift: Boolean = if (AccountManager.instance.isLoggedIn()) {
                        TextUtils.equals(gift.user?.uid, AccountManager.currentUser?.uid)
                    } else {
                        false
                    }
                    mViewBinding.otherGiftView.visible()
                    mViewBinding.otherGiftView.mClapColor = ResourcesCompat.getColor(act.resources,
                            if (ownerGift) {
                                R.color.color_primary
                            } else {
                                R.color.themeForeground
                            }, null)
                    // The end callback rebinds the MV and calls this method again, so gifts play
                    // one after another until currentGift returns null.
                    mAnimSlot.play(mViewBinding.otherGiftView, gift) {
                        mv?.apply { controller.bindMv(this) }
                        doSendMvGift()
                    }
                }
            } else mViewBinding.otherGiftView?.gone()
        } catch (t: Exception) {
            // Errors are only printed, so a failure here does not propagate to the caller.
            t.printStackTrace()
        }
    }
}
