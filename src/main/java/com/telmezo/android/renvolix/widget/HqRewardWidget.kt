/*
 * Displays a four-step reward track from a list of HqRewardItem. Each step shows its text, a
 * finished or unfinished background, and the first reward's image and count; the fourth item can
 * also add an extra reward and set a fifth marker. refresh drives everything: it hides the widget
 * when there are fewer than four items and switches between the publish layout (rule icon, plus a
 * right area that runs the callback) and the plain layout (rule text and arrow). It then fills the
 * steps through showReward and, after layout, caps the title width to the left block.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.data.bean.HqRewardItem
import com.telmezo.android.renvolix.databinding.ViewHqRewardBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults

class HqRewardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val mViewBinding = ViewHqRewardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The dialog is built on the current activity and skipped when that activity is missing,
     * finishing or destroyed, so a tap during teardown shows nothing.
     */
    private fun showImageRule() {
        val title = context.getString(R.string.Quality_Work8)
        val curActivity = KaraBaseActivity.getCurrentActivity()
        if (curActivity != null && !curActivity.isFinishing && !curActivity.isDestroyed) {
            val content = curActivity.getString(R.string.KTV_TryLaterYes)
            KaraTipDialog(curActivity, title, content).show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showReward(
        hqRewards: MutableList<HqRewardItem>,
        pos: Int,
        imgView: ImageView,
        countView: TextView,
        text: TextView,
        viewStep: View,
        viewStepEnd: View
    ) {
        // Out-of-range positions are ignored. An item with a null or empty reward list keeps the
        // image and count from the previous bind.
        if (hqRewards.size <= pos) return
        val item = hqRewards[pos]
        text.text = item.text
        viewStep.setBackgroundResource(if (item.isFinish) R.drawable.shape_main_orange_circle else R.drawable.shape_291635_circle)
        viewStepEnd.setBackgroundResource(if (item.isFinish) R.drawable.setting_update_sl else R.drawable.setting_update_select_normal_bg)
        item.reward?.takeIf { it.isNotEmpty() }?.first()?.let { reward ->
            countView.text = "x${reward.count}"
            imgView.loadStaticImageWithDefaults(reward.image)
        }
    }

    @SuppressLint("SetTextI18n")
    fun refresh(
        hqRewards: MutableList<HqRewardItem>,
        fromPublish: Boolean = false,
        callback: (() -> Unit)? = null
    ) {

        // The layout binds exactly four step slots, indices 0 to 3. Lists with fewer than four
        // items hide the widget, and items past index 3 are not shown.
        if (hqRewards.size < 4) {
            setGone()
            return
        }
        setVisible()

        if (fromPublish) {
            mViewBinding.imgRule.setVisible()
            mViewBinding.txtRule.setGone()
            mViewBinding.imgRuleRight.setGone()
            mViewBinding.imgClose.setVisible()
            mViewBinding.layoutRight.setOnClickListener { callback?.invoke() }
            mViewBinding.imgRule.setOnClickListener { showImageRule() }
        } else {
            mViewBinding.imgRule.setGone()
            mViewBinding.txtRule.setVisible()
            mViewBinding.imgRuleRight.setVisible()
            mViewBinding.imgClose.setGone()
            mViewBinding.layoutRight.setOnClickListener { showImageRule() }
        }

        showReward(
            hqRewards,
            0,
            mViewBinding.imgStep1,
            mViewBinding.txtCountStep1,
            mViewBinding.txtStep1,
            mViewBinding.step1,
            mViewBinding.stepEnd1
        )
        showReward(
            hqRewards,
            1,
            mViewBinding.imgStep2,
            mViewBinding.txtCountStep2,
            mViewBinding.txtStep2,
            mViewBinding.step2,
            mViewBinding.stepEnd2
        )
        showReward(
            hqRewards,
            2,
            mViewBinding.imgStep3,
            mViewBinding.txtCountStep3,
            mViewBinding.txtStep3,
            mViewBinding.step3,
            mViewBinding.stepEnd3
        )
        showReward(
            hqRewards,
            3,
            mViewBinding.imgStep4,
            mViewBinding.txtCountStep4,
            mViewBinding.txtStep4,
            mViewBinding.step4,
            mViewBinding.stepEnd4
        )
        if(hqRewards.size >= 4) {
            val item = hqRewards[3]
            // A second reward on the fourth item fills the extra slot. Otherwise run is skipped,
            // the elvis lambda is invoked, and the extra image and count are hidden.
            item.reward?.takeIf { it.size >= 2 }?.run {
                this[1].let { reward ->
                    mViewBinding.imgExtra.setVisible()
                    mViewBinding.txtExtraCount.setVisible()
                    mViewBinding.imgExtra.loadStaticImageWithDefaults(reward.image)
                    mViewBinding.txtExtraCount.text = "x${reward.count}"
                }
            } ?: {
                mViewBinding.imgExtra.setGone()
                mViewBinding.txtExtraCount.setGone()
            }()
            mViewBinding.step5.setBackgroundResource(if (item.isFinish) R.drawable.shape_main_orange_circle else R.drawable.shape_291635_circle)

        }

        // Posted so that layoutLeft has been measured. In publish mode 18dp is taken off its
        // width; for example, a 300px block at 3x density leaves 246px for the title.
        post {
            val rewardWidth = mViewBinding.layoutLeft.width
            mViewBinding.txtTitle.maxWidth = if (fromPublish) rewardWidth - UIUtils.dp2px(18f, context).toInt() else rewardWidth
        }
    }
}
