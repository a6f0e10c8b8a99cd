/*
 * Shows the share guide, then clears shareGuideJob so the fragment no longer holds this job.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShowShareGuideCoroutine(private val fragment: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        fragment.showShareGuide()
        fragment.shareGuideJob = null
    }
}
