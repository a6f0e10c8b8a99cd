/*
 * Runs the fragment's view setup routines in a fixed order whenever its view lifecycle reaches
 * minState.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AvatarHomeFragment.setupLaunch(minState: Lifecycle.State) {
    // The whole block reruns on each re-entry to minState, and this call suspends until the view
    // lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        // setup
        setupAvatarWebView()
        setupMainActionWebView()
        setupBackgroundGuideEntranceView()
        setupBackgroundCollectListView()
        setupProfileInfoGroup()
        setupDashboardView()
        setupEventsViewPager()
        backgroundImageCollector()
    }
}
