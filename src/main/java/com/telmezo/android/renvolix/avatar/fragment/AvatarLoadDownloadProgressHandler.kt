/*
 * Shows avatar download progress by making the progress bar visible and setting both its value and
 * a percentage label from the same integer.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible

fun AvatarHomeFragment.updateDownloadProgress(progress: Int) {
    runOnMainThread {
        mViewBinding.avatarLoadProgress.setVisibleOrInvisible(true)
        mViewBinding.avatarDownloadProgressTv.text =
            String.format(getString(R.string.download_progress, progress.toString())) + "%"
        mViewBinding.avatarLoadProgress.progress = progress
    }
}
