/*
 * Collects the home view model's download-progress flow into a ProgressCollector bound to this
 * fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun AvatarMallFragment.updateProgressCollector() {
    homeViewModel.updateDownloadProgress.collect(ProgressCollector(this))
}
