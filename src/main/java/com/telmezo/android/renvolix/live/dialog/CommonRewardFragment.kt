/*
 * Shows the result of opening a box as a dialog-like fragment. newInstance stores the reward data,
 * titles and removeCallback before any view exists. onViewCreated then sets titles, the countdown
 * hint and click handlers, and starts the opening video last. AnimListener, attached to that
 * video, later calls initData to lay out the grid and showAnim to pop the root in. removeCallback
 * gets true from the confirm button and false from a root tap or the auto-close; the fragment
 * never removes itself.
 */
package com.telmezo.android.renvolix.live.dialog

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppDrawables
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.databinding.FragmentCommonRewardBinding
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxRewardAdapter
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.tencent.qgame.animplayer.AnimView
import kotlinx.coroutines.launch

class CommonRewardFragment : KaraFragment<FragmentCommonRewardBinding>() {
    private val mAdapter = KtvBoxRewardAdapter()
    /**
     * Public so AnimListener can read it; null or empty rewards show the empty view instead of the
     * grid.
     */
    var rewardData: OpenKtvBoxResponseBean? = null
    private var titleHasData: String? = null
    private var titleEmpty: String? = null
    var removeCallback : ((ifNotify : Boolean) -> Unit)? = null
    /**
     * Kept so onDestroyView can cancel a running pop animation.
     */
    private var animSet: AnimatorSet? = null

    /**
     * Chooses side margins in order. With a countdown and rewards it uses getDimenHalf. With one
     * or two rewards it uses getDimenGrid. Otherwise it gives each side half of what remains of
     * getMaxLines() after 316dp.
     */
    fun initData() {
        if (rewardData?.rewards.isNullOrEmpty().not()) {
            val layoutParams = mViewBinding.ktvBoxRewardView.layoutParams as ConstraintLayout.LayoutParams
            val rewardsSize = rewardData?.rewards?.size ?: 0
            if (rewardData?.countDown != null && rewardData?.rewards?.isNotEmpty() == true) {
                layoutParams.setMargins(AppDrawables.getDimenHalf().toInt(),0,AppDrawables.getDimenHalf().toInt(),0)
            } else if (rewardsSize <= 2) {
                layoutParams.setMargins(AppDrawables.getDimenGrid().toInt(),0,AppDrawables.getDimenGrid().toInt(),0)
            } else {
                val margins = (AppDrawables.getMaxLines() - DisplayUtils.dpIntToPxInt(316)) / 2
                layoutParams.setMargins(margins,0,margins,0)
            }
            // && binds before ||, so confirm shows for a countdown with rewards, or for more than
            // 4 rewards. Six rewards without a countdown show it; three rewards without a
            // countdown hide it.
            mViewBinding.tvConfirm.setVisibleOrGone(rewardsSize <= 4 && rewardData?.countDown != null && rewardData?.rewards?.isNotEmpty() == true || rewardsSize > 4)
            // Columns are capped at 4, so 6 rewards lay out as 4 plus 2, and 3 rewards as one row
            // of 3.
            val spanCount = if (rewardsSize > 4) 4 else rewardsSize
            // The params are reassigned so the changed margins are applied to the view.
            mViewBinding.ktvBoxRewardView.layoutParams = layoutParams
            mViewBinding.ktvBoxRewardEmptyView.setVisibleOrGone(false)
            mViewBinding.ktvBoxRewardView.setVisibleOrGone(true)
            mViewBinding.ktvBoxRewardRv.apply {
                layoutManager = GridLayoutManager(requireContext(), spanCount)
                adapter = mAdapter
            }
            mAdapter.refreshData(rewardData?.rewards)
        } else {
            mViewBinding.ktvBoxRewardEmptyView.setVisibleOrGone(true)
            mViewBinding.ktvBoxRewardView.setVisibleOrGone(false)
        }
    }

    fun showAnim() {
        // 13 keyframes give 12 equal steps of 40ms over 480ms. The scale grows from 0.3 to an
        // overshoot of 1.3, dips to 0.8 and settles at 1.
        val valueAnimator = ValueAnimator.ofFloat(0.3f, 0.6f, 0.8f, 1f, 1.3f, 1.2f, 1f, 0.9f, 0.8f, 0.85f, 0.9f, 0.95f, 1f)
        valueAnimator.duration = 480.toLong() // 设置动画时长为 480ms
        valueAnimator.addUpdateListener { animation ->
            this@CommonRewardFragment.mViewBinding.commonRewardRoot?.scaleX = animation.animatedValue as Float
            this@CommonRewardFragment.mViewBinding.commonRewardRoot?.scaleY = animation.animatedValue as Float
        }
        animSet = AnimatorSet().apply {
            play(valueAnimator) // 播放ValueAnimator动画
        }
        animSet?.duration = valueAnimator.duration // 设置AnimatorSet的动画时长与valueAnimator保持一致
        animSet?.start()
    }

    private fun startGiftAwardAnimation() {
        val animPath = "ktv_box_open_reward.mp4"
        mViewBinding.videoViewEnterAnim?.apply {
            // Frame 3 of the video is where the grid and pop animation start.
            setAnimListener( AnimListener(3, this@CommonRewardFragment))
            setLoop(1)
            resources.assets?.let {
                // Runs in lifecycleScope, so the launch is cancelled with the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    startPlay(it, animPath)
                }
            }
        }
    }

    override fun bindingView(): FragmentCommonRewardBinding =
        FragmentCommonRewardBinding.inflate(layoutInflater)

    companion object {
        // The values are assigned directly to the new instance's fields, not passed through an
        // arguments Bundle.
        fun newInstance(
            data: OpenKtvBoxResponseBean?,
            titleHasData: String?,
            titleEmpty: String?,
            removeCallback: ((ifNotify : Boolean) -> Unit)
        ) = CommonRewardFragment().apply {
            rewardData = data
            this.titleHasData = titleHasData
            this.titleEmpty = titleEmpty
            this.removeCallback = removeCallback
        }
    }

    override fun onDestroyView() {
        // Video and animator are stopped before the view goes, so neither keeps updating the
        // binding afterwards.
        mViewBinding.videoViewEnterAnim?.stopPlay()
        animSet?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown branch takes precedence over titleHasData. It colours the countdown by
        // finding its first occurrence in the formatted text. With a countdown of 10, the two
        // characters where "10" first appears get color_6.
        if (rewardData?.countDown != null && rewardData?.rewards?.isNotEmpty() == true) {
            val countDownHintTips = getString(R.string.ktv_box_open_reward_countDown, "${rewardData!!.countDown}")
            val countdownText = "${rewardData!!.countDown}"
            val start = countDownHintTips.indexOf(countdownText)
            val end = start + countdownText.length
            val spannable = SpannableStringBuilder(countDownHintTips).apply {
                setSpan(ForegroundColorSpan(requireContext().getColor(com.telmezo.basic.R.color.color_6)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            mViewBinding.ktvBoxRewardHasTitle.let {
                it.text = spannable
            }
            // In countdown mode the confirm button gets its own text, colour and gradient
            // background.
            mViewBinding.tvConfirm.text = getString(R.string.ktv_box_open_reward_tips)
            mViewBinding.tvConfirm.textColor = getContextColor(App.appContext, com.telmezo.basic.R.color.color_13)
            mViewBinding.tvConfirm.setBackgroundResource(R.drawable.gradient_ffb8_ff78_racreandle_10)
        } else if (titleHasData.isNullOrEmpty().not()) {
            mViewBinding.ktvBoxRewardHasTitle.text = titleHasData
        }
        if (titleEmpty.isNullOrEmpty().not()) {
            mViewBinding.ktvBoxRewardTitle.text = titleEmpty
        }
        // A tap on the backdrop reports false and the confirm button reports true, letting the
        // caller tell them apart.
        mViewBinding.commonRewardRoot.setOnClickListener {
            removeCallback?.invoke(false)
        }
        mViewBinding.tvConfirm.setOnClickListener {
            removeCallback?.invoke(true)
        }
        // The hint depends only on countDown being non-null, even when the reward list is empty.
        mViewBinding.tvCountDownHint.setVisibleOrGone(rewardData?.countDown != null)
        // Empty listeners consume taps on the panels so they do not reach the root's dismiss
        // handler.
        mViewBinding.ktvBoxRewardEmptyView.setOnClickListener() {}
        mViewBinding.ktvBoxRewardView.setOnClickListener() {}

        // The video starts only after the handlers are set, because its listener may trigger the
        // auto-close.
        startGiftAwardAnimation()
    }


}
