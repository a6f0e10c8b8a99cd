/*
 * Suspends for the life of the view lifecycle. It collects the ViewModel's flow each time the view
 * reaches minActiveState and cancels collection when the view drops below it; each restart uses a
 * new PetExpChangeCollector.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 启动宠物经验变化流的重复收集
 */
internal suspend fun launchRepeatCollector(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    browserFragment: BrowserFragment
) {
    // viewLifecycleOwner throws when the fragment has no view, so this must be called after the
    // view is created.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        browserFragment.viewModel.ktvPetExpChangeFlow.collect(PetExpChangeCollector(browserFragment))
    }
}
