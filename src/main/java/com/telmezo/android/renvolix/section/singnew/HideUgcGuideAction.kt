/*
 * Suspends five seconds, then dismisses the fragment's Ugc guide hint if its view stub binding is
 * present.
 */
package com.telmezo.android.renvolix.section.singnew

import kotlinx.coroutines.delay

class HideUgcGuideAction(private val singMainFragment: SingMainFragment) {
    suspend operator fun invoke() {
        delay(5 * 1000)
        singMainFragment.hintGuideManager
        singMainFragment.mViewStubUgcGuideBinding?.singUgcGuideHintGuide?.dismiss()
    }
}
