/*
 * When the background already has a local file, it is selected on the main thread. Otherwise its
 * download starts with a BgDownloadListener, and its id is recorded as downloading.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.utils.downloadSingBg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SingBgResourceViewModel.UseOrDownloadSingBgCoroutine(singBg: SingBgResource) {
    if (singBg.hasLocalFile()) {
        withContext(Dispatchers.Main) {
            LogAndSelectDownloadedBg(singBg)
        }
    } else {
        downloadSingBg(singBg, BgDownloadListener(this, singBg))
        downloadingSingBgs.add(singBg.id)
    }
}
