/*
 * Keeps the live room's mood effect views in step with room state: a top effect view, a glow stick
 * effect in the bottom container and a remaining-time label in the top container. bindViews must
 * run before bindViewModel, because the subscriptions set up there call updateMoodEffects, which
 * reads the lateinit bindings and would throw if they were unset. Every emission from the effect
 * flow, the mood effect live data or c3 reruns the same decision, so each update rebuilds
 * visibility from current state rather than from the change itself.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomTopBinding
import com.telmezo.android.renvolix.liveroom.startPlayMoodEffect
import com.telmezo.android.renvolix.liveroom.stopMoodEffect
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.collectInScope
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.TimeUtils

class MoodEffectPresenter {
    private lateinit var viewModel: LiveRoomViewModel
    private lateinit var mViewBinding: FragmentLiveRoomBinding
    private lateinit var bottomBinding: FragmentLiveRoomBottomBinding
    private lateinit var topBinding: FragmentLiveRoomTopBinding
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Branches are checked in order, so the first one decides. For example, a type of 0 hides
     * everything even when the effect flow is true.
     */
    private fun updateMoodEffects() {
        val type = viewModel.liveMoodEffect
        when {
            !viewModel.isNormalRoom() || viewModel.roomRepository.hasJankEffect(JankEffectType.GIFT_ANIMATION) || type == 0 -> {
                hideKtvMoodTime()
                hideGlowStickEffect()
                hideTopMoodEffect()
            }

            // With the effect flow true, all three views are shown. With it false, the else branch
            // keeps only the glow stick.
            viewModel.roomRepository.getEffectFlow().value -> {
                showTopMoodEffect(type)
                showKtvMoodTime(viewModel)
                showGlowStickEffect(type)
            }

            else -> {
                hideTopMoodEffect()
                hideKtvMoodTime()
                showGlowStickEffect(type)
            }
        }
    }

    private fun hideKtvMoodTime() {
        topBinding.ktvMoodTimeLayout.setGone()
    }

    /**
     * Returns without touching the label for roomType 2 when the user is the presenter. It also
     * repeats the jank and normal-room checks, so it is safe to call apart from updateMoodEffects.
     */
    private fun showKtvMoodTime(viewModel: LiveRoomViewModel) {
        if (viewModel.roomType == 2 && viewModel.isPresenter()) {
            return
        }
        if (viewModel.roomRepository.hasJankEffect(JankEffectType.GIFT_ANIMATION) || !viewModel.isNormalRoom()) {
            return
        }
        if (viewModel.roomRepository.getEffectFlow().value) {
            // If moodLeftTime has no value, the text is set to null.
            topBinding.ktvMoodTime.text = viewModel.moodLeftTime.value?.let { TimeUtils.getDurationTimeStr(it) }
            topBinding.ktvMoodTimeLayout.setVisible()
        }
    }

    private fun showGlowStickEffect(type: Int) {
        // The jank check is repeated here because showTopMoodEffect and showGlowStickEffect are
        // called directly from updateMoodEffects branches.
        if (viewModel.roomRepository.hasJankEffect(JankEffectType.GIFT_ANIMATION)) {
            return
        }
        try {
            // Stops any playback already on this view before starting again with the new type, so
            // each update restarts the effect.
            hideGlowStickEffect()
            bottomBinding.moodEffectGlowStick.setVisible()
            // Playback is launched in the view lifecycle owner's scope, so lifecycleOwner must
            // already be assigned, which bindViewModel does before subscribing.
            mViewBinding.root.context.startPlayMoodEffect(
                bottomBinding.moodEffectGlowStick,
                type,
                false,
                lifecycleOwner.lifecycleScope
            )
        } catch (e: Exception) {
            // No op
        }
    }

    private fun showTopMoodEffect(type: Int) {
        if (viewModel.roomRepository.hasJankEffect(JankEffectType.GIFT_ANIMATION)) {
            return
        }
        try {
            hideTopMoodEffect()
            mViewBinding.moodEffectTop.setVisible()
            mViewBinding.moodEffectTop.context.startPlayMoodEffect(
                mViewBinding.moodEffectTop,
                type,
                true,
                lifecycleOwner.lifecycleScope
            )
        } catch (e: Exception) {
            // No op
        }
    }

    private fun hideGlowStickEffect() {
        bottomBinding.moodEffectGlowStick.stopMoodEffect()
        bottomBinding.moodEffectGlowStick.setGone()
    }

    private fun hideTopMoodEffect() {
        mViewBinding.moodEffectTop.stopMoodEffect()
        mViewBinding.moodEffectTop.setGone()
    }

    /**
     * Both container bindings come from the root binding, so all three fields are set in one call.
     */
    fun bindViews(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
        bottomBinding = viewBinding.liveRoomContainerBottom
        topBinding = mViewBinding.liveRoomContainerTop
    }

    fun bindViewModel(vm: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        // A view model of any other type is ignored, leaving nothing subscribed and viewModel
        // uninitialized.
        if (vm !is LiveRoomViewModel) {
            return
        }
        viewModel = vm
        lifecycleOwner = viewLifecycleOwner
        // This collection, like the two below, follows the view lifecycle.
        vm.roomRepository.getEffectFlow()
            .collectInScope(viewLifecycleOwner.lifecycleScope) {
                updateMoodEffects()
            }
        vm.liveMoodEffectLiveData.observe(viewLifecycleOwner) {
            updateMoodEffects()
        }
        lifecycleOwner.lifecycleScope.launchInScope {
            // The c3 collection only runs while the owner is at least STARTED and is restarted on
            // each return to that state, so every restart triggers a fresh update.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.roomRepository.c3().collect {
                    updateMoodEffects()
                }
            }
        }
    }

    /**
     * Hides all three views without checking any room state.
     */
    fun hideAllEffects() {
        hideKtvMoodTime()
        hideTopMoodEffect()
        hideGlowStickEffect()
    }
}
