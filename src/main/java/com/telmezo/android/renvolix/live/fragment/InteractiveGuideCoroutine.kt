/*
 * Waits showingFunctionGuideTime milliseconds, then runs checkShowInteractiveGuide on the
 * fragment.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.delay

suspend fun BaseAvFragment<*>.InteractiveGuideCoroutine() {
    delay(showingFunctionGuideTime)
    checkShowInteractiveGuide()
}
