/*
 * Draws a VIP level bar from 0 to maxLevel, with a current-level label and a reward badge placed
 * according to where the level falls. setMaxLevel should run before setVipLevel, which scales the
 * bar and moves a guideline to level/maxLevel. setVipLevel should run before setVipReward, since
 * both branch on the stored level and maxLevel. Tapping any of the three badges opens a dialog
 * with the last stored reward, and a reward-received event hides all three badges.
 */
package com.telmezo.android.renvolix.section.member.refactoring.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.RewardDiamondStatus
import com.telmezo.android.renvolix.databinding.ViewVipMemberLevelProgressBinding
import com.telmezo.android.renvolix.widget.VipPopupDialog
import analytics.AnalyticsTracker

class VipMemberLevelProgressView : FrameLayout {
    /**
     * Defaults until setMaxLevel and setVipLevel run; every level branch below reads these two
     * fields.
     */
    private var maxLevel = 12
    /**
     * Replaced only when setVipReward gets a non-null reward with a non-empty amount; badge taps
     * pass it to the dialog.
     */
    private var reward: RewardDiamondStatus? = null
    private var level = 8
    /**
     * Inflated without attaching to this layout, so initView has to add its root.
     */
    private val mViewBinding: ViewVipMemberLevelProgressBinding = ViewVipMemberLevelProgressBinding.inflate(LayoutInflater.from(context), this, false)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors chain here, so initView runs once whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        addView(mViewBinding.root)

        val ctx = App.getContext2()
        mViewBinding.tvLeftTip.typeface = Typeface.createFromAsset(ctx.assets, "fonts/number_font.ttf")
        mViewBinding.tvRightTip.typeface = Typeface.createFromAsset(ctx.assets, "fonts/number_font.ttf")
        mViewBinding.tvLeftTip12.typeface = Typeface.createFromAsset(ctx.assets, "fonts/number_font.ttf")

        mViewBinding.llLeftTip.setOnClickListener { showRewardDialog() }
        mViewBinding.llRightTip.setOnClickListener { showRewardDialog() }
        mViewBinding.llLeftTip12.setOnClickListener { showRewardDialog() }

        // Through AnalyticsTracker, bound to the current activity, the reward-received event hides
        // all badges without another setVipReward call.
        AnalyticsTracker.bindLifecycleObserver(KaraBaseActivity.getCurrentActivity(), "event_reward_receive_success") {
            mViewBinding.llLeftTip.visibility = View.GONE
            mViewBinding.llRightTip.visibility = View.GONE
            mViewBinding.llLeftTip12.visibility = View.GONE
        }
    }

    private fun showRewardDialog() {
        VipPopupDialog(context).showRewardDiamond(reward)
    }

    fun setIsVipMember(isVip: Boolean) {
        if (isVip) {
            mViewBinding.tvLevelMin.setTextColor(context.resources.getColor(R.color.vip_level_progress_color))
        } else {
            mViewBinding.tvLevelMin.setTextColor(context.resources.getColor(R.color.vip_level_progress_color_non_vip))
            mViewBinding.tvLevelMax.setTextColor(context.resources.getColor(R.color.vip_level_progress_color_non_vip))
        }
    }

    fun setMaxLevel(level: Int) {
        this.maxLevel = level
        // Only the label changes here; the bar is rescaled on the next setVipLevel call.
        mViewBinding.tvLevelMax.text = "VIP$level"
    }

    fun setVipLevel(level: Int) {
        this.level = level

        mViewBinding.progressBar.setMax(maxLevel.toFloat())
        mViewBinding.progressBar.setProgress(level.toFloat())
        mViewBinding.tvCurrentLevel.text = "VIP$level"

        // At the top level, tvCurrentLevel would show the same "VIP$level" text as the bolded max
        // label, so it is hidden.
        if (level == maxLevel) {
            mViewBinding.tvLevelMax.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mViewBinding.tvLevelMax.setTextColor(context.resources.getColor(R.color.black))

            mViewBinding.tvCurrentLevel.visibility = View.GONE
        } else {
            mViewBinding.tvLevelMax.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            mViewBinding.tvLevelMax.setTextColor(context.resources.getColor(R.color.vip_level_progress_color))


            // Upper half: with maxLevel 12, levels 7 to 11 reach this branch. Levels 10 and 11
            // hide the max label, and 7 to 9 show it.
            if (level > maxLevel / 2) {
                if (level in (maxLevel - 2) until maxLevel) {
                    mViewBinding.tvLevelMax.visibility = View.GONE
                } else {
                    mViewBinding.tvLevelMax.visibility = View.VISIBLE
                }

                mViewBinding.tvCurrentLevel.visibility = View.VISIBLE
            } else if (level in 1..2) {
                mViewBinding.tvLevelMin.visibility = View.INVISIBLE
                mViewBinding.tvCurrentLevel.visibility = View.VISIBLE
            } else if (level == 0) {
                mViewBinding.tvLevelMin.visibility = View.VISIBLE
                mViewBinding.tvCurrentLevel.visibility = View.GONE
            } else {
                mViewBinding.tvLevelMin.visibility = View.VISIBLE
                mViewBinding.tvCurrentLevel.visibility = View.VISIBLE
            }
        }


        val params = mViewBinding.guideLine.layoutParams as ConstraintLayout.LayoutParams
        // The guideline sits at the level's fraction of its parent: level 8 of 12 gives 0.667.
        // Assigning layoutParams back applies the change.
        params.guidePercent = level.toFloat() / maxLevel.toFloat()
        mViewBinding.guideLine.layoutParams = params
    }

    fun setVipReward(reward: RewardDiamondStatus?) {
        // A missing reward or an empty amount hides every badge and keeps any previously stored
        // reward.
        if(reward == null || TextUtils.isEmpty(reward.amount)) {
            mViewBinding.llLeftTip.visibility = View.GONE
            mViewBinding.llRightTip.visibility = View.GONE
            mViewBinding.llLeftTip12.visibility = View.GONE
            return
        }
        this.reward = reward
        mViewBinding.tvLeftTip.text = "x${reward.amount}"
        mViewBinding.tvRightTip.text = "x${reward.amount}"
        mViewBinding.tvLeftTip12.text = "x${reward.amount}"

        // A received reward hides all badges. Otherwise, with maxLevel 12, level 12 shows
        // llLeftTip12, 7 to 11 show llLeftTip, 1 to 6 show llRightTip, and 0 shows none.
        if (reward.received!!) {
            mViewBinding.llLeftTip.visibility = View.GONE
            mViewBinding.llRightTip.visibility = View.GONE
            mViewBinding.llLeftTip12.visibility = View.GONE
        } else {
            when {
                level == maxLevel -> {
                    mViewBinding.llLeftTip12.visibility = View.VISIBLE
                    mViewBinding.llLeftTip.visibility = View.GONE
                    mViewBinding.llRightTip.visibility = View.GONE
                }
                level > maxLevel / 2 -> {
                    mViewBinding.llLeftTip.visibility = View.VISIBLE
                    mViewBinding.llRightTip.visibility = View.GONE
                }
                level in 1..2 -> {
                    mViewBinding.llRightTip.visibility = View.VISIBLE
                    mViewBinding.llLeftTip.visibility = View.GONE
                }
                level == 0 -> {
                    mViewBinding.llRightTip.visibility = View.GONE
                    mViewBinding.llLeftTip.visibility = View.GONE
                }
                else -> {
                    mViewBinding.llRightTip.visibility = View.VISIBLE
                    mViewBinding.llLeftTip.visibility = View.GONE
                }
            }
        }
    }
}
