package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun AvatarMallFragment.mallTabCollector() {
    // Suspends while collecting the selected tab position for TabSelectionCollector.
    homeViewModel.mallCurrentSelectTabPosition.collect(TabSelectionCollector(this))
}
