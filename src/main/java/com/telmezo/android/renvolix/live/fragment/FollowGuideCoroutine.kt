/*
 * Shows the follow-guide dialog for the room owner, wires its confirm button to follow the owner,
 * then closes it after waiting.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.dialog.LiveFollowGuideDialog
import com.telmezo.android.renvolix.live.util.LazyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FollowGuideCoroutine(private val fragment: BaseAvFragment<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val dialog: LiveFollowGuideDialog = LiveFollowGuideDialog.newInstance()
    dialog.setCallback(fragment.viewModel.owner.value, FollowUserOnConfirmAction(fragment))
    dialog.show(fragment.childFragmentManager, "LiveFollowGuideDialog")
    LazyUtils.waitForFollowGuide()
    // The dialog stays up while waitForFollowGuide suspends, plus 4000 ms after it returns.
    delay(1000 * 4L)
    // If the coroutine is cancelled during either wait, this dismissal never runs.
    dialog.dismissAllowingStateLoss()
}
}
