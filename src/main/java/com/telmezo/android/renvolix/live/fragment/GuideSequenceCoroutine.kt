/*
 * Shows the sing guide, then the share guide, clearing each one's job afterward.
 */
package com.telmezo.android.renvolix.live.fragment

internal suspend fun BaseAvFragment<*>.showGuideSequence() {
    showSingGuide()
    singGuideJob = null
    showShareGuide()
    shareGuideJob = null
}
