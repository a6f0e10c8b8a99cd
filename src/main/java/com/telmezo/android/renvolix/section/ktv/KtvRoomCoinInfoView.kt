/*
 * Shows coin, diamond and gift-list counts in a KTV room and forwards taps on them to one
 * CoinViewClickListener. It also runs two animation paths. One is a diamond label that scrolls
 * vertically, controlled by the showDiamond flag. The other is a "time manager" enter/exit effect
 * started from showEffect. The binding is inflated in init, and the animator listeners read it
 * only when they run. release() cancels every animation this view owns.
 */
package com.telmezo.android.renvolix.section.ktv

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleRegistry
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ViewKtvRoomCoinInfoBinding
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.CircleBorderOptions
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class KtvRoomCoinInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
  private val mViewBinding: ViewKtvRoomCoinInfoBinding
  /**
   * Holds only one listener; a later setOnCoinViewClickListener call replaces it, and while it is
   * null, taps are ignored.
   */
  private var onCoinViewClickListener: CoinViewClickListener? = null
  /**
   * Chooses the scroll direction in playDiamondAndTimeAnimation and is flipped each time the
   * scroll-in animation ends.
   */
  var showDiamond = false

  /**
   * Moves the view up from one of its own heights below its place to its place, after a 5000 ms
   * wait and over 1000 ms. When it ends, the flag flips to false and the scroll-out branch runs
   * next.
   */
  private val animationScrollIn: TranslateAnimation = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
      1f, Animation.RELATIVE_TO_SELF, 0f).apply {
    duration = 1000
    startOffset = 5000
    setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation) = Unit

      override fun onAnimationEnd(animation: Animation) {
        showDiamond = !showDiamond
        playDiamondAndTimeAnimation()
      }

      override fun onAnimationStart(animation: Animation) = Unit
    })
  }

  /**
   * Moves the view from its place up by one of its own heights, with the same timing. It has no
   * listener, so the chain stops after this animation.
   */
  private val animationScrollOut: TranslateAnimation = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
      Animation.RELATIVE_TO_SELF, -1f).apply {
    duration = 1000
    startOffset = 5000
  }

  /**
   * Holds 21 frames for indices 0..20 of the enter animator, with frame 00000 repeated between the
   * others.
   */
  private val timeManagerAnimFrames = intArrayOf(
      R.drawable.time_manager_slide_00000, R.drawable.time_manager_slide_00001,
      R.drawable.time_manager_slide_00002, R.drawable.time_manager_slide_00000,
      R.drawable.time_manager_slide_00003, R.drawable.time_manager_slide_00004,
      R.drawable.time_manager_slide_00000, R.drawable.time_manager_slide_00005,
      R.drawable.time_manager_slide_00000, R.drawable.time_manager_slide_00006,
      R.drawable.time_manager_slide_00007, R.drawable.time_manager_slide_00000,
      R.drawable.time_manager_slide_00008, R.drawable.time_manager_slide_00000,
      R.drawable.time_manager_slide_00009, R.drawable.time_manager_slide_00010,
      R.drawable.time_manager_slide_00000, R.drawable.time_manager_slide_00011,
      R.drawable.time_manager_slide_00000, R.drawable.time_manager_slide_00012,
      R.drawable.time_manager_slide_00013)

  /**
   * Counts from 0 to 24 over 1000 ms. Values 21..24 set no frame, so frame 20 stays on screen for
   * the tail. Between 8 and 18, the alpha rises in steps of 0.1: 8 gives 0, 13 gives 0.5 and 18
   * gives 1.0.
   */
  private val timeManagerEnterAnimator = ValueAnimator.ofInt(0, 24).apply {
    duration = 1000
    addUpdateListener { animator ->
      val value = animator.animatedValue as Int
      if (value in 0..20) {
        mViewBinding.timeManagerEnterAnim.setImageResource(timeManagerAnimFrames[value])
        if (value in 8..18) {
          mViewBinding.timeManagerEnterAvatar.alpha = (value - 8) * 0.1f
          mViewBinding.timeManagerEnterBg.alpha = (value - 8) * 0.1f
        }
      }
    }
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) = Unit

      // A cancel hides only the frame view and leaves the avatar and background visible at their
      // current alpha.
      override fun onAnimationCancel(animation: Animator) {
        mViewBinding.timeManagerEnterAnim.setImageResource(0)
        mViewBinding.timeManagerEnterAnim.setGone()
      }

      override fun onAnimationEnd(animation: Animator) {
        mViewBinding.timeManagerEnterAnim.setImageResource(0)
        mViewBinding.timeManagerEnterAnim.setGone()
      }

      // Resets the alpha to 0 before the first update so the avatar does not appear at an old
      // alpha before value 8 arrives.
      override fun onAnimationStart(animation: Animator) {
        mViewBinding.timeManagerEnterAvatar.alpha = 0f
        mViewBinding.timeManagerEnterBg.alpha = 0f
        mViewBinding.timeManagerEnterAvatar.setVisible()
        mViewBinding.timeManagerEnterBg.setVisible()
        mViewBinding.timeManagerEnterAnim.setImageResource(0)
        mViewBinding.timeManagerEnterAnim.setVisible()
      }
    })
  }

  /**
   * Fades the avatar and background from 1 to 0 over 500 ms. Only a normal end hides the three
   * views; a cancel leaves them as they are.
   */
  private val timeManagerExitAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
    duration = 500
    addUpdateListener { animator ->
      val value = animator.animatedValue as Float
      mViewBinding.timeManagerEnterAvatar.alpha = value
      mViewBinding.timeManagerEnterBg.alpha = value
    }
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) = Unit

      override fun onAnimationCancel(animation: Animator) = Unit

      override fun onAnimationEnd(animation: Animator) {
        mViewBinding.timeManagerEnterAvatar.setGone()
        mViewBinding.timeManagerEnterBg.setGone()
        mViewBinding.timeManagerEnterAnim.setGone()
      }

      override fun onAnimationStart(animation: Animator) = Unit
    })
  }

  /**
   * Loads the avatar before the animators are touched so the image is in place while the alpha
   * ramps up.
   */
  private fun showTimeManagerEnterEffect(user: User) {
    mViewBinding.timeManagerEnterAvatar.loadStaticImageWithDefaults(user.avatarUrl, 0,
        glideWithObject = this@KtvRoomCoinInfoView,
        options = GlideImageOptions.Builder().setCircleBorder(
            CircleBorderOptions(Color.parseColor("#C6EDFE"))))

    // Cancelling a running enter triggers its cancel listener, which hides the frame view; start()
    // then shows it again from frame 0.
    if (timeManagerEnterAnimator.isRunning) {
      timeManagerEnterAnimator.cancel()
    }
    if (timeManagerExitAnimator.isRunning) {
      timeManagerExitAnimator.cancel()
    }
    timeManagerEnterAnimator.start()
  }

  private fun showTimeManagerExitEffect() {
    if (timeManagerEnterAnimator.isRunning) {
      timeManagerEnterAnimator.cancel()
    }
    if (timeManagerExitAnimator.isRunning) {
      timeManagerExitAnimator.cancel()
    }
    timeManagerExitAnimator.start()
  }

  /**
   * Called from init once the binding exists; registers this view as the click handler for four
   * child views.
   */
  override fun initView() {
    mViewBinding.numOfDiamonds.setOnClickListener(this)
    mViewBinding.numOfCoins.setOnClickListener(this)
    mViewBinding.timeManagerEnterBg.setOnClickListener(this)
    mViewBinding.giftList.setOnClickListener(this)
  }

  /**
   * Picks the callback by view id; ids not listed here, and a null view, do nothing.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.num_of_diamonds, R.id.bg_secondary_coin -> onCoinViewClickListener?.onDiamondOrCoinsClick()
      R.id.num_of_coins -> onCoinViewClickListener?.onSecondaryCoinClick()
      R.id.time_manager_enter_bg -> onCoinViewClickListener?.onTimeManagerBgClick()
      R.id.gift_list -> onCoinViewClickListener?.onGiftListClick()
    }
  }

  /**
   * When showDiamond is true, scrolls the diamonds in. Otherwise it scrolls them out and sets
   * selected again 1000 ms later, which falls inside the animation's 5000 ms start offset.
   */
  fun playDiamondAndTimeAnimation() {
    if (showDiamond) {
      mViewBinding.numOfDiamonds.startAnimation(animationScrollIn)
      mViewBinding.numOfDiamonds.isSelected = false
    } else {
      mViewBinding.numOfDiamonds.startAnimation(animationScrollOut)
      mViewBinding.numOfDiamonds.isSelected = false
      mViewBinding.numOfDiamonds.postDelayed({ mViewBinding.numOfDiamonds.isSelected = true }, 1000)
    }
  }

  /**
   * Cancels both translate animations and any running animator. Cancelling the enter animator also
   * hides its frame view through the cancel listener.
   */
  fun release() {
    animationScrollIn.cancel()
    animationScrollOut.cancel()
    if (timeManagerEnterAnimator.isRunning) {
      timeManagerEnterAnimator.cancel()
    }
    if (timeManagerExitAnimator.isRunning) {
      timeManagerExitAnimator.cancel()
    }
  }

  fun setOnCoinViewClickListener(listener: CoinViewClickListener) {
    onCoinViewClickListener = listener
  }

  override fun setRoomViewModel(model: LiveRoomViewModel) {
    // do nothing
  }

  /**
   * A non-null user plays the enter effect with that user's avatar. A null roomUser or a null user
   * plays the exit fade.
   */
  fun showEffect(roomUser: RoomUser?) {
    if (roomUser?.user != null) {
      showTimeManagerEnterEffect(roomUser.user!!)
    } else {
      showTimeManagerExitEffect()
    }
  }

  //region setters
  fun updateDiamondsView(isVisible: Boolean) = mViewBinding.numOfDiamonds.setVisibleOrGone(
      isVisible)


  fun updateGiftListView(isVisible: Boolean) = mViewBinding.giftList.setVisibleOrGone(isVisible)


  fun updateNumOfCoins(coinStr: String) {
    mViewBinding.numOfCoins.text = coinStr
  }


  fun updateNumOfCoinsList(coinStr: String) {
    mViewBinding.giftList.text = coinStr
  }


  fun updateNumOfDiamonds(diamondStr: String) {
    mViewBinding.numOfDiamonds.text = diamondStr
  }


  /**
   * Marks the diamonds selected, then starts the scroll with the current value of showDiamond.
   */
  fun updateUiByFamilyRoom() {
    mViewBinding.numOfDiamonds.isSelected = true
    playDiamondAndTimeAnimation()
  }
  //endregion

  interface CoinViewClickListener {
    fun onDiamondOrCoinsClick()
    fun onSecondaryCoinClick()
    fun onTimeManagerBgClick()
    fun onGiftListClick()
  }

  /**
   * Inflation must come before initView, because initView reads the binding.
   */
  init {
    mViewBinding = ViewKtvRoomCoinInfoBinding.inflate(LayoutInflater.from(context), this)

    // Stores a LifecycleRegistry owned by this view in the inherited mRegistry field.
    mRegistry = LifecycleRegistry(this)

    initView()
  }
}
