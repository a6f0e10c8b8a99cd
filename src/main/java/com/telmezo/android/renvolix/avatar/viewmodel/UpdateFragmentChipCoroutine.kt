package com.telmezo.android.renvolix.avatar.viewmodel

class UpdateFragmentChipCoroutine(
        private val count: Int?,
        private val viewModel: AvatarEquipmentViewModel
) {
    suspend operator fun invoke() {
        // Null and zero both emit null and clear the last count; a nonzero count emits only when
        // it differs from the last one.
        if (count != null && count != 0) {
            if (viewModel.lastFragmentChipNum != count) {
                viewModel.lastFragmentChipNum = count
                viewModel._showAvatarFragmentChipNum.emit(viewModel.lastFragmentChipNum)
            }
        } else {
            viewModel.lastFragmentChipNum = 0
            viewModel._showAvatarFragmentChipNum.emit(null)
        }
    }
}
