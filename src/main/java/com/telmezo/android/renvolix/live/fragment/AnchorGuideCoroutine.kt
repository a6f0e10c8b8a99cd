/*
 * Passes the share guide a distance from the anchor's share button and shows the guide for three
 * seconds. It then hides both guide views, deducts that time from showingFunctionGuideTime and
 * posts true to showAnchorFunctionGuide.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AnchorGuideCoroutine(private val fragment: BaseAvFragment<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(fragment) {
    val location = IntArray(2)
    mViewStubAnchorLayoutViewBinding?.liveAnchorShareBtn?.getLocationOnScreen(location)
    // With a null share button, location stays {0, 0}, so the distance becomes minus 35 dp in
    // pixels.
    mLayoutLiveAnchorGuideFunctionBinding?.liveGuideShare?.updateDistance(location[0].toFloat() - dpIntToPxWithContext(requireContext(), 35))
    mLayoutLiveAnchorGuideFunctionBinding?.liveGuideShare?.setVisible()
    delay(3000L)
    mLayoutLiveAnchorGuideFunctionBinding?.liveGuideShare?.setGone()
    mLayoutLiveAnchorGuideFunctionBinding?.liveAnchorGuideView?.setGone()
    showingFunctionGuideTime -= 3000L
    viewModel.showAnchorFunctionGuide.postValue(true)
    }
}
