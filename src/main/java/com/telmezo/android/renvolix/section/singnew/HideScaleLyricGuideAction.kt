/*
 * Suspends three seconds, then dismisses the fragment's scale-lyric guide if its view stub binding
 * and guide view exist.
 */
package com.telmezo.android.renvolix.section.singnew

import kotlinx.coroutines.delay

class HideScaleLyricGuideAction(private val singMainFragment: SingMainFragment) {
    suspend operator fun invoke() {
        delay(3 * 1000)
        singMainFragment.mViewStubScaleLyricTextGuideBinding?.scaleLyricTextGuide?.dismiss()
    }
}
