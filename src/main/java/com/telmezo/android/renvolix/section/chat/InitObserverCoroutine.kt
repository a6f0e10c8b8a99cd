/*
 * Runs ChatFragmentCoroutine for the given fragment inside a block handed to this scope's
 * launchWithScope.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.utils.launchWithScope
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.initObserverCoroutine(
    fragment: ChatFragment
) {
    launchWithScope {
        ChatFragmentCoroutine(fragment).invoke()
    }
}
