/*
 * Shows the beauty guide view for three seconds, then hides it and subtracts 3000 ms from the
 * fragment's showingFunctionGuideTime.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay

internal class BeautyGuideHideCoroutine(private val fragment: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        fragment.mLayoutLiveAnchorGuideFunctionBinding?.liveGuideBeauty?.apply {
            setVisible(this)
        }
        delay(3000)
        // The binding is read again after the delay, and a null binding skips the hide.
        fragment.mLayoutLiveAnchorGuideFunctionBinding?.liveGuideBeauty?.apply {
            setGone(this)
        }
        // This is reached only if the coroutine is not cancelled during the delay.
        fragment.showingFunctionGuideTime -= 3000
    }
}
