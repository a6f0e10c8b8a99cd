/*
 * Ties the moment fragment's UI to two flows while its view lifecycle is at least the given state.
 * Each member-state emission tells the adapter to recheck member status. Each non-null dialog
 * value from the view model opens a level dialog. repeatOnLifecycle cancels both collectors when
 * the state drops below the given state and restarts them when it is reached again.
 */
package com.telmezo.android.renvolix.section.discover.moment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import kotlinx.coroutines.launch

/**
 * This suspends until the view lifecycle is destroyed, so it should run in its own coroutine
 * rather than ahead of other work in the same one.
 */
internal suspend fun MomentFragment.launchMomentFlows(fragment: Fragment, minActiveState: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch {
            // The emitted code itself is ignored; only the fact of a change matters.
            AccountManager.instance.getMemberStateCodeSharedFlow().collect {
                // adapter is lateinit and may not be set up yet
                val momentAdapter = try {
                    adapter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // An emission that arrives before the adapter is set up is simply skipped.
                if (momentAdapter != null) {
                    momentAdapter.memberStatusChange()
                }
            }
        }
        launch {
            viewModel.showSingLevelGuideDialog.collect {
                // Null emissions open nothing.
                if (it != null) {
                    // Type 4 or 5 selects the level-up dialog, and every other type gets the guide
                    // dialog.
                    if (it.type == 4 || it.type == 5) {
                        PersonalLevelUpDialog.show(
                            this@launchMomentFlows,
                            it,
                            object : PersonalLevelUpDialog.DismissListener {
                                // Dismissal needs no follow-up here.
                                override fun onDismiss() {
                                }
                            }
                        )
                    } else {
                        PersonalSingLevelGuideDialog.show(this@launchMomentFlows, it,
                            object : PersonalSingLevelGuideDialog.DismissListener {
                                override fun onDismiss() {
                                }
                            })
                    }
                }
            }
        }
    }
}
