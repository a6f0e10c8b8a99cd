/*
 * Suspend block that shows the fixed text "send gift error" through toastCenterString on the
 * stored activity, ignoring the scope it receives.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.utils.toastCenterString
import kotlinx.coroutines.CoroutineScope

internal class SendGiftErrorToastTask(
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        toastCenterString(activity, "send gift error")
    }
}
