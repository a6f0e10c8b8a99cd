/*
 * Suspend block that briefly shows the sing guide through the fragment's optional guide binding,
 * then takes that display time off the fragment's guide-time counter.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SingGuideHideCoroutine(private val fragment: BaseAvFragment<*>) : suspend (CoroutineScope) -> Unit {
    // Shows the sing guide bubble for three seconds, then hides it again.
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mLayoutLiveAnchorGuideFunctionBinding?.liveGuideSing?.setVisible()
        // If the coroutine is cancelled here, the bubble stays visible and the counter is not
        // reduced.
        delay(3000)
        fragment.mLayoutLiveAnchorGuideFunctionBinding?.liveGuideSing?.setGone()
        // Matches the delay, so the counter drops by the time shown, for example 9000 to 6000.
        fragment.showingFunctionGuideTime -= 3000
    }
}
