/*
 * Draws the fans club entrance icon in a live room, chooses its look and click action from the
 * LiveViewModel, and plays the animations for intimacy gains, level-ups and the follow-to-join
 * tip. updateData is the entry point: it resets the icon size and either runs changeState directly
 * or first plays the tip animation and runs changeState when it ends. showAddIntimacyAnim floats a
 * "+N" label onto the icon, then pulses the icon, or plays a level-up pulse when the club level
 * rose above curLevel. changeState and showLevelUpAnim both write curLevel, and the level-up check
 * reads it. The nested listeners clean up views when animations end or are cancelled.
 */
package com.telmezo.android.renvolix.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FansClubEntranceWidgetBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.FansClubDetail
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isOneOrThree
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

/**
 * A FrameLayout that hosts the inflated entrance layout and reports clicks through an
 * AnimCallback.
 */
class FansClubEntranceWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Last fans club level shown in tvLevel
     */
    private var curLevel = 0

    /**
     * Inflated with attach set to true, so the entrance layout becomes this widget's child at
     * construction.
     */
    private val mViewBinding = FansClubEntranceWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds only the last listener passed to setClickListener; if none is set, clicks still log
     * but report nothing.
     */
    private var clickListener: AnimCallback? = null

    /**
     * Turning clipping off lets the 1.5x scaled icon and the "+N" label, which starts 46 dp to the
     * right, draw past the widget's bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    fun setClickListener(listener: AnimCallback) {
        clickListener = listener
    }

    /** What the entrance reports as its animation shows, hides and resets. */
    interface AnimCallback {
        /**
         * Called from the click on the followed or audio state.
         */
        fun onAnimShown()
        /**
         * Called from the click on the followed or audio state.
         */
        fun onAnimHidden()
        /**
         * Called from the click on the anchor state.
         */
        fun onAnimReset()
    }

    /**
     * Logs a fans_entrance_click event; a missing room or owner id is sent as an empty string.
     */
    private fun clickEvent(viewModel: LiveViewModel) {

        val roomId = viewModel.roomIdData.value ?: ""

        val map = hashMapOf<String, String>(
            "room_id" to roomId,
            "owner_id" to (viewModel.owner.value?.uid ?: "")
        )
        // Audience clicks also send the club status and level from LiveRoomApi.fansClubInfo, not
        // from the view model, with -1 and 0 when that holder is null.
        if (viewModel.isAudience()) {
            map["fans_status"] = "${LiveRoomApi.fansClubInfo?.state ?: -1}"
            map["fans_level"] = "${LiveRoomApi.fansClubInfo?.level ?: 0}"
        }
        AnalyticsTracker.logEvent(viewModel.referForData, "fans_entrance_click", map)
    }

    /**
     * Set when the follow-style entrance is clicked; updateData reads it to play the follow tip
     * once and then clears it.
     */
    var isClickFollow = false

    /**
     * The branches are checked in order, so the anchor case wins over the follow state, and
     * updateFollow is used only when neither earlier case matches.
     */
    private fun FansClubEntranceWidgetBinding.changeState(viewModel: LiveViewModel, updateFollow: Boolean) {
        when {
            // The anchor sees the plain icon with no level, and a click resets the entrance
            // animation instead of hiding it.
            viewModel.isAnchor() -> {
                ivEntrance.alpha = 1f
                ivEntrance.setImageResource(R.drawable.icon_fans_club_nomral)
                tvLevel.text = ""
                setOnClickListener {
                    if (!AccountManager.needLogin(context)) {
                        clickEvent(viewModel)
                        clickListener?.onAnimReset()
                    }
                }
            }
            // Followed owners and audio rooms get the club icon in one of three looks: not joined,
            // active club, or dimmed.
            viewModel.followOwnerState.value.isOneOrThree() || viewModel.isAudio() -> {
                ivEntrance.alpha = 1f
                tvLevel.alpha = 1f

                // Not having joined shows the join icon and leaves the level empty.
                if (viewModel.notJoinFansClub()) {
                    ivEntrance.setImageResource(R.drawable.icon_fans_club_nomral_join)
                    tvLevel.text = ""
                } else if (viewModel.fansClubInfo.value?.state == 1) {
                    ivEntrance.setImageResource(R.drawable.icon_fans_club_nomral)
                    // A missing level defaults to 1, and a level of 0 or less shows no number;
                    // curLevel still takes that value.
                    val level = viewModel.fansClubInfo.value?.level ?: 1
                    if (level > 0) {
                        tvLevel.text = "$level"
                    } else {
                        tvLevel.text = ""
                    }
                    curLevel = level
                } else {
                    // Any club state other than 1 shows the same icon and level at half alpha.
                    ivEntrance.alpha = 0.5f
                    tvLevel.alpha = 0.5f
                    ivEntrance.setImageResource(R.drawable.icon_fans_club_nomral)
                    val level = viewModel.fansClubInfo.value?.level ?: 1
                    if (level > 0) {
                        tvLevel.text = "$level"
                    } else {
                        tvLevel.text = ""
                    }
                    curLevel = level
                }

                // Each call replaces the widget's click listener, so the click action always
                // matches the most recent state.
                setOnClickListener {
                    if (!AccountManager.needLogin(context)) {
                        clickEvent(viewModel)
                        clickListener?.onAnimHidden()
                    }
                }
            }
            // Shows a smaller follow-and-join icon; updateData restores the 36 dp size on its next
            // call.
            updateFollow -> {
                ivEntrance.alpha = 1f
                tvLevel.text = ""
                ivEntrance.layoutParams.width = DisplayUtils.dpIntToPxInt(28)
                ivEntrance.layoutParams.height = DisplayUtils.dpIntToPxInt(28)
                ivEntrance.setImageResource(R.drawable.icon_fans_club_nomral_join_follow2)
                setOnClickListener {
                    if (!AccountManager.needLogin(context)) {
                        // This click does not log an event; it only arms the follow tip for the
                        // next updateData.
                        isClickFollow = true
                        clickListener?.onAnimShown()
                    }
                }
            }
            else -> {
                // Clears the icon and sets an empty click handler, which overwrites the action
                // left by an earlier state.
                tvLevel.text = ""
                ivEntrance.setImageResource(0)
                setOnClickListener { }
            }
        }
    }

    /**
     * Plays the follow tip animation once from its asset folder; animEnd runs when it ends or is
     * cancelled.
     */
    private fun showFollowFansJoinTipAnim(animEnd: () -> Unit) {
        mViewBinding.apply {
            ivFansClubFollowJoinTipAnim.apply {
                imageAssetsFolder = "fans_club_follow_tip/"
                setAnimation("fans_club_follow.json")
                repeatCount = 0
                ivFansClubFollowJoinTipAnim.setVisible()
                // A new listener is added on each call.
                addAnimatorListener(FollowTipAnimListener(mViewBinding, animEnd))
                playAnimation()
            }
        }
    }

    /**
     * Pulses the icon 1 to 1.5 to 1 over 400 ms after a 560 ms delay, so the pulse begins near the
     * end of the 640 ms "+N" animation.
     */
    private fun heartScaleAnim() {
        mViewBinding.apply {
            val anim1 = ValueAnimator.ofFloat(1F, 1.5F)
                .setDuration(200).apply {
                    addUpdateListener {
                        ivEntrance?.scaleX = it.animatedValue as Float
                        ivEntrance?.scaleY = it.animatedValue as Float
                    }
                }
            val anim2 = ValueAnimator.ofFloat(1.5F, 1F)
                .setDuration(200).apply {
                    addUpdateListener {
                        ivEntrance?.scaleX = it.animatedValue as Float
                        ivEntrance.scaleY = it.animatedValue as Float
                    }
                }
            AnimatorSet().apply {
                playSequentially(
                    anim1,
                    anim2
                )
                startDelay = 560
            }.start()
        }
    }

    /**
     * Timeline: the label fades in over 0 to 160 ms, moves over 0 to 640 ms, grows to 1.2x until
     * 320 ms, shrinks back by 640 ms, and fades out over 480 to 640 ms.
     */
    private fun FansClubEntranceWidgetBinding.tvAddIntimacyAnim(intimacy: Int) {
        tvAddIntimacy.setTextSize(14)
        tvAddIntimacy.setBorderColor(Color.WHITE)
        tvAddIntimacy.setBorderWidth(DisplayUtils.dpIntToPx(1))
        tvAddIntimacy.textColor = Color.parseColor("#FA47AF")
        tvAddIntimacy.text = "+$intimacy"
        tvAddIntimacy.alpha = 0f
        tvAddIntimacy.setVisible()

        // The animated value is the label's x offset, running from 46 dp down to 0; the listener
        // derives y and the arc from it.
        val moveXAnim = ValueAnimator.ofFloat(DisplayUtils.dpIntToPx(46), 0f).setDuration(640).apply {
            val endX = DisplayUtils.dpIntToPx(46)
            val endY = DisplayUtils.dpIntToPx(20)
            val dx = 0.0 - endX
            val dy = 0.0 - endY
            val distance = Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0))
            // Start (0,0) and end (46 dp, 20 dp) are the endpoints of the circle's diameter; the
            // centre is their midpoint and the radius is half their distance, about 25.08 dp.
            addUpdateListener(
                IntimacyMoveListener(
                    slope = dy / dx,
                    centerX = (endX + 0.0) / 2.0,
                    centerY = (endY + 0.0) / 2.0,
                    radius = distance / 2.0,
                    startY = 0.0,
                    endY = endY,
                    startX = 0.0,
                    endX = endX,
                    binding = this@tvAddIntimacyAnim
                )
            )
        }
        // Despite its name, this only fades the label in.
        val moveYAnim = ValueAnimator.ofFloat(0F, 1F).setDuration(160).apply {
            addUpdateListener {
                tvAddIntimacy.alpha = it.animatedValue as Float
            }
        }

        val scaleInAnim = ValueAnimator.ofFloat(1F, 1.2F).setDuration(320).apply {
            addUpdateListener {
                tvAddIntimacy.scaleX = it.animatedValue as Float
                tvAddIntimacy.scaleY = it.animatedValue as Float
            }
        }
        // The 320 ms delay makes the shrink follow the grow inside the playTogether set.
        val scaleOutAnim = ValueAnimator.ofFloat(1.2F, 1F).setDuration(320).apply {
            addUpdateListener {
                tvAddIntimacy.scaleX = it.animatedValue as Float
                tvAddIntimacy.scaleY = it.animatedValue as Float
            }
            startDelay = 320
        }
        // Fades the label out over the last 160 ms of the 640 ms move.
        val alphaAnim = ValueAnimator.ofFloat(1F, 0F).setDuration(160).apply {
            addUpdateListener {
                tvAddIntimacy.alpha = it.animatedValue as Float
            }
            startDelay = 480
        }
        AnimatorSet().apply {
            playTogether(moveXAnim, scaleInAnim, scaleOutAnim, moveYAnim, alphaAnim)
            addListener(IntimacyAnimListener(this@tvAddIntimacyAnim))
        }.start()
    }

    /**
     * Call this only after curLevel reflects the shown level, because the choice between level-up
     * and plain pulse compares against it.
     */
    fun showAddIntimacyAnim(intimacy: Int, club: FansClubDetail) {
        mViewBinding.tvAddIntimacyAnim(intimacy)

        // A rise such as from curLevel 3 to club.curLevel 4 plays the level-up; an equal or lower
        // level only pulses the heart.
        if (club.curLevel > curLevel) {
            showLevelUpAnim(club)
        } else {
            heartScaleAnim()
        }
    }

    /**
     * The icon and level text grow to 1.5x after 560 ms, the number switches at the peak, then
     * both shrink back; a fading shadow copy then grows behind the icon.
     */
    private fun showLevelUpAnim(club: FansClubDetail) {
        mViewBinding.apply {
            val anim2 = ValueAnimator.ofFloat(1.5F, 1F)
                .setDuration(200).apply {
                    addUpdateListener {
                        ivEntrance?.scaleX = it.animatedValue as Float
                        ivEntrance.scaleY = it.animatedValue as Float
                        tvLevel.scaleX = it.animatedValue as Float
                        tvLevel.scaleY = it.animatedValue as Float
                    }
                }

            val scaleInAnim = ValueAnimator.ofFloat(1F, 1.5F).setDuration(200).apply {
                addUpdateListener {
                    ivEntrance?.scaleX = it.animatedValue as Float
                    ivEntrance?.scaleY = it.animatedValue as Float
                    tvLevel?.scaleX = it.animatedValue as Float
                    tvLevel?.scaleY = it.animatedValue as Float
                }
            }
            // Attached to the grow step only, so the new number appears at the 1.5x peak, at about
            // 760 ms.
            scaleInAnim.addListener(LevelUpAnimListener(this@apply, club))
            AnimatorSet().apply {
                playSequentially(
                    scaleInAnim,
                    anim2
                )
                startDelay = 560
            }.start()

            // Updated right away rather than when the animation ends, so a second intimacy gain
            // during the animation will not play the level-up again.
            curLevel = club.curLevel

            ivEntranceShadow.setImageResource(R.drawable.icon_fans_club_nomral)
            // Starting at alpha 0 keeps the shadow hidden until its delayed fade begins at 800 ms.
            ivEntranceShadow.alpha = 0f
            ivEntranceShadow.scaleX = 1f
            ivEntranceShadow.scaleY = 1f
            // Fades from 0.5 to 0 over 800 to 1360 ms, while the scale animator grows it to 1.5x
            // over 880 to 1080 ms.
            val shadowAlphaAnim = ValueAnimator.ofFloat(0.5F, 0F).setDuration(560).apply {
                startDelay = 800
                addUpdateListener {
                    ivEntranceShadow?.alpha = it.animatedValue as Float
                }
            }
            val shadowScaleAnim = ValueAnimator.ofFloat(1f, 1.5F).setDuration(200).apply {
                startDelay = 880
                addUpdateListener {
                    ivEntranceShadow?.scaleX = it.animatedValue as Float
                    ivEntranceShadow?.scaleY = it.animatedValue as Float
                }
            }
            // Only the fade clears the shadow image, because it ends last.
            shadowAlphaAnim.addListener(ShadowResetListener(this@apply))
            shadowAlphaAnim.start()
            shadowScaleAnim.start()
        }
    }

    /**
     * Call this whenever role, follow state or club data change; it resets the size and then
     * updates the state.
     */
    fun updateData(viewModel: LiveViewModel, updateFollow: Boolean) {
        mViewBinding.apply {
            // Undoes the 28 dp size set by the updateFollow branch.
            ivEntrance.layoutParams.width = DisplayUtils.dpIntToPxInt(36)
            ivEntrance.layoutParams.height = DisplayUtils.dpIntToPxInt(36)
            // The elvis binds tighter than ==, so this matches both a null club state and -1, in a
            // video room, once followed after a click on the follow entrance.
            if (viewModel.fansClubInfo.value?.state ?: -1 == -1 && viewModel.isVideo() &&
                viewModel.followOwnerState.value.isOneOrThree() && isClickFollow
            ) {
                showFollowFansJoinTipAnim { changeState(viewModel, updateFollow) }
                // Cleared at once, so later updates skip the tip even while it is still playing.
                isClickFollow = false
            } else {
                changeState(viewModel, updateFollow)
            }
        }
    }

    /**
     * Replaces the entrance icon while the tip plays and restores the state through animEnd on end
     * or cancel.
     */
    class FollowTipAnimListener(
        private val binding: FansClubEntranceWidgetBinding,
        private val animEnd: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            binding.ivEntrance.setImageResource(0)
        }

        override fun onAnimationCancel(animation: Animator) {
            binding.ivFansClubFollowJoinTipAnim.setGone()

            animEnd()
        }

        override fun onAnimationEnd(animation: Animator) {
            binding.ivFansClubFollowJoinTipAnim.setGone()
            animEnd()
        }
    }

    /**
     * Writes the new level into tvLevel when the grow step ends.
     */
    class LevelUpAnimListener(
        private val binding: FansClubEntranceWidgetBinding,
        private val detail: FansClubDetail
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.tvLevel?.text = detail.curLevel.toString()
        }
    }

    /**
     * Clears the shadow image so it no longer shows once its fade stops.
     */
    class ShadowResetListener(
        private val binding: FansClubEntranceWidgetBinding
    ) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            binding.ivEntranceShadow.setImageResource(0)
        }

        override fun onAnimationEnd(animation: Animator) {
            binding.ivEntranceShadow.setImageResource(0)
        }
    }

    /**
     * Hides the "+N" label whether the set ends or is cancelled.
     */
    class IntimacyAnimListener(
        private val binding: FansClubEntranceWidgetBinding
    ) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            binding.tvAddIntimacy.setGone()
        }

        override fun onAnimationEnd(animation: Animator) {
            binding.tvAddIntimacy.setGone()
        }
    }

    /**
     * Moves tvAddIntimacy along an arc over the straight line from the start point to the end point.
     */
    class IntimacyMoveListener(
        val slope: Double,
        val centerX: Double,
        val centerY: Double,
        val radius: Double,
        val startY: Double,
        val endY: Float,
        val startX: Double,
        val endX: Float,
        val binding: FansClubEntranceWidgetBinding
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Maps the x offset onto the half-circle whose diameter joins the start and end points,
         * instead of moving along the straight line between them.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val x = animation.animatedValue as Float
            // y is taken on the straight line, so at x = 23 dp it is 10 dp, the midpoint.
            val y = DisplayUtils.dpIntToPx(20) * (x / DisplayUtils.dpIntToPx(46))

            // intersection of the normal through the current point with the circle
            val normalSlope = -1.0 / slope
            val normalIntercept = y - normalSlope * x
            val a = 1 + normalSlope * normalSlope
            val b = 2 * normalSlope * normalIntercept - 2 * centerX - 2 * centerY * normalSlope
            val dy = normalIntercept - centerY
            // Takes the larger root of the line–circle quadratic as one end of the chord through
            // the current point.
            val arcX = (-b + Math.sqrt(b * b - 4 * a * (centerX * centerX + dy * dy - radius * radius))) / (a * 2)

            // foot of the perpendicular from the current point to the start-end line
            val lineSlope = (startY - endY) / (startX - endX)
            val lineIntercept = endY - endX * lineSlope
            val footSlope = -1.0 / lineSlope
            // Because the current point already lies on the line, footX equals x.
            val footX = (y - footSlope * x - lineIntercept) / (lineSlope - footSlope)

            // Reflects the chord end through the foot to get the other intersection, and negates y
            // because screen y points down; at x = 23 dp the label sits about 25 dp off the
            // straight path.
            binding.tvAddIntimacy.translationX = (footX * 2 - arcX).toFloat()
            binding.tvAddIntimacy.translationY =
                -(2 * (lineSlope * footX + lineIntercept) - (normalSlope * arcX + normalIntercept)).toFloat()
        }
    }
}
