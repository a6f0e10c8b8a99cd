/*
 * Plays the full-screen card-flip effect and the next-round animation for the truth or dare game.
 * startCardAnim takes the tapped card view, copies its size onto an overlay card and places it
 * from the card's screen position. It then runs one 1000 ms set of three animators that enlarge,
 * center and flip that overlay. When the scale animator starts, the original card is hidden.
 * Partway through the flip, the rotate listener plays a sound and decodes a safe or punish SVGA,
 * which FullScreenSvgaCallback hides when it finishes. cleanUI hides the overlays again, and
 * startNextRoundAnim passes two players' avatars and seat indexes to TruthOrDareUtil for the
 * Lottie view.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.TruthOrDareFullScreenViewBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.SoundEffectPool
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import gamedata.TruthOrDareGameData

class TruthOrDareFullScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Internal so FullScreenSvgaCallback can reach the SVGA view and hide it when playback
     * finishes.
     */
    internal val mViewBinding = TruthOrDareFullScreenViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Set by each startCardAnim and hidden when the scale animation starts, so that only the
     * enlarged copy stays visible.
     */
    private var recyclerViewCardView: View? = null // 播放大屏卡牌动画时的点击 view
    /**
     * Milliseconds per frame; each animator runs frame * 25 = 1000 ms.
     */
    private val frame = 40.toLong()
    /**
     * Makes the flip sound and the SVGA start at most once per startCardAnim call; it is reset at
     * the start of that method.
     */
    private var alreadyRunSvga: Boolean = false

    init {
        // An empty listener still makes the card clickable, so taps on it are consumed here and do
        // not reach the views beneath.
        mViewBinding.truthFullScreenCardView.setOnClickListener { }
    }

    private fun startItemAnimator() {
        mViewBinding.truthFullScreenCardView.setVisible()
        recyclerViewCardView?.setGone()
    }

    private val scaleAnimListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            this@TruthOrDareFullScreenView.startItemAnimator()
        }

    }

    /**
     * Only an explicit true picks the safe asset; false or null plays the punish effect.
     */
    private fun startLightSvgaAnim(gameData: TruthOrDareGameData) {
        val path = if (gameData.isSafe == true) {
            "game_truth_or_dare/flip_card_safe.svga"
        } else {
            "game_truth_or_dare/flip_card_punish.svga"
        }
        // Decoding completes asynchronously. The view is shown and started only in onComplete, and
        // the finish callback is attached there too.
        SVGAParser(ActivityUtils.resolveContext(context)).decodeFromAssets(path, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.truthFullScreenSvga.apply {
                    setImageDrawable(SVGADrawable(videoItem))
                    setVisible()
                    this.startAnimation()
                    this.callback = FullScreenSvgaCallback(this@TruthOrDareFullScreenView)
                }
            }

            override fun onError() {
            }
        })
    }


    /**
     * Hides all three overlays: the card, the SVGA and the Lottie view.
     */
    fun cleanUI() {
        mViewBinding.truthFullScreenCardView.setGone()
        mViewBinding.truthFullScreenSvga.setGone()
        mViewBinding.truthFullScreenLottieView.setGone()
    }

    fun startCardAnim(view: View, gameData: TruthOrDareGameData) {
        alreadyRunSvga = false
        recyclerViewCardView = view
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val screenCenter = intArrayOf(screenWidth / 2, screenHeight / 2)

        val cardOriginLocation = intArrayOf(0, 0)
        view.getLocationOnScreen(cardOriginLocation)
        // 移动到屏幕中心
        val targetX = (screenCenter[0] - view.width.div(2) - cardOriginLocation[0]).toFloat()
        // With targetX, this is the offset that puts the card's center on the screen center. For a
        // 1080x2340 screen and a 200x300 card at (100, 500), targetX = 540 - 100 - 100 = 340 and
        // targetY = 1170 - 150 - 500 = 520.
        val targetY = (screenCenter[1] - view.height.div(2) - cardOriginLocation[1]).toFloat()
        val ivTarget = mViewBinding.truthFullScreenCardView

        // 设置卡牌尺寸
        ivTarget.updateLayoutParams {
            this.width = view.width
            this.height = view.height
        }
        // A null questionType falls back to 1.
        ivTarget.setImageResource(TruthOrDareUtil.getCardDrawableRes(0, gameData.questionType ?: 1))


        // Width and height use the same formula, so the SVGA is square. A 200 px card gives 200 *
        // 375 * 3.33 / 182 ≈ 1372 px.
        mViewBinding.truthFullScreenSvga.layoutParams.width =
            ((view.width * 375) * 3.33f / 182f).toInt()
        mViewBinding.truthFullScreenSvga.layoutParams.height =
            (((view.width * 375) * 3.33f) / 182f).toInt()


        // Centres the SVGA on the screen center using its current measured size.
        mViewBinding.truthFullScreenSvga.x =
            screenCenter[0] - mViewBinding.truthFullScreenSvga.measuredWidth / 2f
        mViewBinding.truthFullScreenSvga.y =
            screenCenter[1] - mViewBinding.truthFullScreenSvga.measuredHeight / 2f

        val scaleAnimUpdate = ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
            ivTarget.scaleX = valueAnimator.animatedValue as Float
            ivTarget.scaleY = valueAnimator.animatedValue as Float
        }
        // At value 0 the card sits at its original screen position plus 0.5; at value 1 it has
        // moved by the full target offset. In the example above, x goes 100.5 → 440.5.
        val moveAnimUpdate = ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
            ivTarget.translationX = cardOriginLocation[0] + 0.5f + (valueAnimator.animatedValue
                as Float) * targetX
            ivTarget.translationY = cardOriginLocation[1] + 0.5f + (valueAnimator.animatedValue
                as Float) * targetY
        }
        // Up to 0.5 the card turns from 0 to -90 degrees. Above 0.5 the face image is set and the
        // rotation becomes 180 - v * 180, going from 90 back to 0 (v = 0.75 gives 45), so the face
        // ends unmirrored.
        val rotateAnimUpdate =
            ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
                if ((valueAnimator.animatedValue as Float) > 0.5f) {
                    ivTarget.setImageResource(
                        if (gameData.isSafe == true) {
                            R.drawable.truth_full_screen_icon_card_selected
                        } else {
                            R.drawable.truth_full_screen_icon_card_selected_punish
                        }
                    )
                    ivTarget.rotationY =
                        -((valueAnimator.animatedValue as Float) * 180f - 180f)
                } else {
                    ivTarget.rotationY = -(valueAnimator.animatedValue as Float) * 180f
                }
                // This fires on the first frame past 0.6, which is inside the last rotation
                // segment.
                if ((valueAnimator.animatedValue as Float) > 0.6f && !alreadyRunSvga) {
                    alreadyRunSvga = true
                    SoundEffectPool.play("truth_flip_card")
                    startLightSvgaAnim(gameData)
                }
                // This relies on the final frame reporting exactly 1.0f, so the result sound plays
                // once at the end.
                if ((valueAnimator.animatedValue as Float) == 1.0f) {
                    SoundEffectPool.play(
                        if (gameData.isSafe == true) {
                            "truth_select_card_safe"
                        } else {
                            "truth_select_card_punish"
                        }
                    )
                }
            }

        // 生成动画，分成几个集合播放
        val animatorSetList = ArrayList<AnimatorSet>()

        // The six keyframes are evenly spaced in fifths of the run. The card scales to 3.33, dips
        // to 2.3, returns to 3.33 and holds. The move completes in the first fifth, and the
        // rotation stays at 0 until three-fifths.
        val scaleAnim = ValueAnimator.ofFloat(1.0f, 3.33f, 2.3f, 3.33f, 3.33f, 3.33f)
        scaleAnim.duration = frame * 25
        scaleAnim.addUpdateListener(scaleAnimUpdate)
        scaleAnim.addListener(scaleAnimListener)

        val moveAnim = ValueAnimator.ofFloat(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
        moveAnim.duration = frame * 25
        moveAnim.addUpdateListener(moveAnimUpdate)

        val rotateAnim = ValueAnimator.ofFloat(0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 1.0f)
        rotateAnim.duration = frame * 25
        rotateAnim.addUpdateListener(rotateAnimUpdate)

        // All three animators start together, so the flip happens after the card has settled at
        // the center.
        val set = AnimatorSet()
        set.play(scaleAnim).with(moveAnim).with(rotateAnim)
        animatorSetList.add(set)

        // 播放所有动画
        for (aSet in animatorSetList) {
            aSet.start()
        }
    }


    /**
     * Nothing plays if either user is missing. Missing players falls back to index 0, and a user
     * absent from the list gets index -1 from indexOf.
     */
    fun startNextRoundAnim(gameData: TruthOrDareGameData, endCallBack: () -> Unit) {
        val user = gameData.flipUser
        val targetUser = gameData.punishUser
        if (targetUser == null || user == null) return
        SoundEffectPool.play("truth_next_flip_user")
        TruthOrDareUtil.startNextRoundAnim(
            mViewBinding.truthFullScreenLottieView,
            user.avatarUrl?.getFirstValidUrl(),
            targetUser.avatarUrl?.getFirstValidUrl(),
            gameData.players?.indexOf(user) ?: 0,
            gameData.players?.indexOf(targetUser) ?: 0
        )
    }


}
