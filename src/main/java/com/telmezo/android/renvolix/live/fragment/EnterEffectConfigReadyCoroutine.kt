/*
 * Resizes and places the enterEffectProV2 view on the main thread once the animation config is
 * known. If the current effect has type 7 and chatViewTopPosition is positive, the view loses its
 * bottom constraint, takes the config's aspect ratio and is pushed down by that position.
 * Otherwise it is pinned to the parent's bottom with a fixed 499 dp height and no top margin.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentLiveInteractEffectBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.tencent.qgame.animplayer.AnimConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun onConfigReadyCoroutine(thiz: InteractEffectFragment, config: AnimConfig) {
    // 在主线程调整布局参数
    withContext(Dispatchers.Main) {
        val binding =
            (thiz.mViewBinding as FragmentLiveInteractEffectBinding)
        // 判断顶部间距是否足够
        val currentEffect = thiz.currentProEffect
        if (currentEffect?.effectType == 7
            && ((thiz.viewModel.chatViewTopPosition.value) ?: 0) > 0
        ) {
            // 间距足够时，根据 config 动态计算并调整视频高度和位置
            val videoWidth = config.width
            val videoHeight = config.height
            val enterEffectProV2Width = binding.enterEffectProV2.width

            // 计算视频高度
            val videoHeightCalculated = ((enterEffectProV2Width * videoHeight).toFloat() / videoWidth).toInt()

            // 调整 enterEffectProV2 位置
            val set2 = ConstraintSet()
            set2.clone(binding.root)
            set2.clear(R.id.enter_effect_pro_v2, ConstraintSet.BOTTOM)// 清除底部约束
            // applyTo writes the cloned sizes and margins back into the layout params, so the
            // height and top margin are set only after it runs.
            set2.applyTo(binding.root)

            // 调整 enterEffectProV2 尺寸
            val layoutParams = binding.enterEffectProV2.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.height = videoHeightCalculated
                // The condition above already checked that this value is greater than zero.
                it.topMargin = thiz.viewModel.chatViewTopPosition.value!!
            }
        } else {
            // 不足时，底部对齐父容器并使用固定高度

            // 调整 enterEffectProV2 位置
            val set2 = ConstraintSet()
            set2.clone(binding.root)
            set2.clear(R.id.enter_effect_pro_v2, ConstraintSet.BOTTOM)// 清除底部约束
            set2.connect(R.id.enter_effect_pro_v2, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM) // 将底部与父容器对齐
            set2.applyTo(binding.root)

            // 调整 enterEffectProV2 尺寸
            val layoutParams = binding.enterEffectProV2.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.height = DisplayUtils.dpIntToPx(499).toInt()
                it.topMargin = 0
            }
        }
    }
}
