/*
 * Pipes the view model's center-button flow into a CenterButtonCollector, suspending until
 * collection ends.
 */
package com.telmezo.android.renvolix.section.ktv.user

/**
 * 中间按钮监听，基于Flow
 */
class CenterButtonObserver(private val fragment: KtvUserRoomDetailFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.centerButton.collect(CenterButtonCollector(fragment))
    }
}
