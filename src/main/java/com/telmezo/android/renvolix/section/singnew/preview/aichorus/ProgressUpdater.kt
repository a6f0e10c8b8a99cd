/*
 * Ignores the DownloadInfo it gets and sets the view model's downloadPercent to the sum of the
 * totalPercent list.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import com.telmezo.android.renvolix.common.network.download.DownloadInfo

/** 下载进度更新回调。 */
class ProgressUpdater(
    private val totalPercent: MutableList<Int>,
    private val viewModel: AiChorusViewModel
) : (DownloadInfo) -> Unit {

    override fun invoke(info: DownloadInfo) {
        var totalProgress = 0
        totalPercent.forEach { totalProgress += it }
        // Capped: entries 60 and 50 give 99, not 110.
        totalProgress = if (totalProgress > 99) 99 else totalProgress
        viewModel.downloadPercent.value = totalProgress
    }
}
