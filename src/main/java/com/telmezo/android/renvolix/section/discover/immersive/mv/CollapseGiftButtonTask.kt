/*
 * Suspend block that runs the quick-send gift button collapse animation, but only while the
 * fragment reports the button as expanded.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import kotlinx.coroutines.CoroutineScope

internal class CollapseGiftButtonTask(
    private val mvFragment: ImmersiveMvFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mvFragment.quickSendGiftButtonExpanded) {
            mvFragment.collapseQuickSendGiftButtonAnim()
        }
    }
}
