/*
 * Collects the mall's button UI state and applies it to the left and right buttons in the
 * fragment's view binding. Each emission updates both sides the same way: the enabled flag sets
 * alpha, the optional tag and coin fields toggle visibility, and the names are always set. A null
 * emission is ignored, so the views keep their previous look.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarMallBtnUiState
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class ButtonStateCollector(private val fragment: AvatarMallFragment) :
    FlowCollector<AvatarMallBtnUiState?> {
    override suspend fun emit(value: AvatarMallBtnUiState?) {
        value ?: return
        val binding = fragment.mViewBinding
        // A disabled button stays visible but is dimmed to 0.45 alpha together with its label;
        // this collector changes only alpha, not clickability.
        if (value.isLeftEnable) {
            binding.avatarMallLeftBtn.alpha = 1f
            binding.avatarMallLeftName.alpha = 1f
        } else {
            binding.avatarMallLeftBtn.alpha = 0.45f
            binding.avatarMallLeftName.alpha = 0.45f
        }
        if (value.isRightEnable) {
            binding.avatarMallRightBtn.alpha = 1f
            binding.avatarMallRightName.alpha = 1f
        } else {
            binding.avatarMallRightBtn.alpha = 0.45f
            binding.avatarMallRightName.alpha = 0.45f
        }

        // A null, empty or whitespace-only tag hides the tag view, so "  " is hidden while "New"
        // is shown with that text.
        if (value.buttonLeftTag.isNullOrBlank()) {
            binding.avatarMallLeftTag.setGone()
        } else {
            binding.avatarMallLeftTag.setVisible()
            binding.avatarMallLeftTag.text = value.buttonLeftTag
        }

        if (value.buttonRightTag.isNullOrBlank()) {
            binding.avatarMallRightTag.setGone()
        } else {
            binding.avatarMallRightTag.setVisible()
            binding.avatarMallRightTag.text = value.buttonRightTag
        }

        binding.avatarMallLeftName.text = value.buttonLeftStr
        binding.avatarMallRightName.text = value.buttonRightStr
        // Only null hides the coin count and its icon; a coin value of 0 still shows "0".
        if (value.buttonLeftCoin == null) {
            binding.avatarMallLeftCoin.setGone()
            binding.avatarMallLeftIcon.setGone()
        } else {
            binding.avatarMallLeftCoin.setVisible()
            binding.avatarMallLeftIcon.setVisible()
            binding.avatarMallLeftCoin.text = value.buttonLeftCoin.toString()
        }
        if (value.buttonRightCoin == null) {
            binding.avatarMallRightCoin.setGone()
            binding.avatarMallRightIcon.setGone()
        } else {
            binding.avatarMallRightCoin.setVisible()
            binding.avatarMallRightIcon.setVisible()
            binding.avatarMallRightCoin.text = value.buttonRightCoin.toString()
        }
    }
}
