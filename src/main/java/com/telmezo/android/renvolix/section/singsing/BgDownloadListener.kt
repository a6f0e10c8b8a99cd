/*
 * Receives the result of one background download and updates SingBgResourceViewModel. Either
 * outcome first removes the id from the downloading set. A failure posts the resource to
 * downloadFailBg, while a success stores the local path, sets downloadStatus to 2 and selects the
 * resource.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.utils.ResultCallback
import logging.Logger2

class BgDownloadListener(
    private val viewModel: SingBgResourceViewModel,
    private val singBg: SingBgResource
) : ResultCallback {
    override fun onError(t: Throwable?) {
        viewModel.downloadingSingBgs.remove(singBg.id)
        viewModel.downloadFailBg.postValue(singBg)
    }

    override fun onSuccess(local: String) {
        viewModel.downloadingSingBgs.remove(singBg.id)
        singBg.localPath = local
        singBg.downloadStatus = 2
        DebugLog.logTagged(Logger2.tag("SingBgTest"), "useOrDownloadSingBg  onSuccess")
        viewModel.selectedSingBgResource.postValue(singBg)
        // The failure is cleared only if it still equals this resource, so a failure posted for a
        // different background stays in place.
        if (viewModel.downloadFailBg.value == singBg) {
            viewModel.downloadFailBg.postValue(null)
        }
    }
}
