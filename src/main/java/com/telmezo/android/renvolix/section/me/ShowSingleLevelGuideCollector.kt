package com.telmezo.android.renvolix.section.me

/**
 * 收集 ViewModel 的 showSingLevelGuideDialog 事件。
 */
internal suspend fun MineFragment.showSingleLevelGuide() {
    // Suspends the caller until the flow completes; every emitted value is discarded.
    viewModel.showSingLevelGuideDialog.collect { }
}
