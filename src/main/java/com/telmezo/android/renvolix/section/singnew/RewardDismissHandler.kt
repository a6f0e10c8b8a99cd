/*
 * Boolean callback that, whatever its argument, dismisses the reward dialog if present, sets
 * isPriorReward, resumes the view model and hides the limit container.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.utils.setVisibleOrGone

internal class RewardDismissHandler(
    private val fragment: SingMainFragment,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        fragment.rewardDialog?.dismiss()
        fragment.singViewModel.isPriorReward = true
        fragment.viewModel.resume()
        fragment.mViewBinding.txtLimitContainer.setVisibleOrGone(false)
    }
}
