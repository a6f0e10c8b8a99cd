/*
 * Selects a background whose local file is already on disk, writing a debug log line before
 * updating the selection.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.SingBgResource
import timber.log.Timber

internal fun SingBgResourceViewModel.logAndSelectDownloadedBg(item: SingBgResource) {
    DebugLog.log(Timber.tag("SingBgTest"), "useOrDownloadSingBg  hasLocalFile")
    selectedSingBgResource.value = item
}
