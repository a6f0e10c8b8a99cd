package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.notification.NotificationManager2
import kotlinx.coroutines.CoroutineScope

/** Offers the push permission guide from the live room, once the fragment is resumed. */
internal class PushGuideCoroutine(private val fragment: BaseAvFragment<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activity?.let { NotificationManager2.showPermissionGuide(it, PUSH_GUIDE_SOURCE_LIVE) }
    }

    companion object {
        /** The live room's source among the permission guide's prompts. */
        const val PUSH_GUIDE_SOURCE_LIVE = 5
    }
}
