/*
 * Handles the result of a background-image download for the view model. Both outcomes remove the
 * id from downloadingSingBgs. A failure posts the resource to downloadFailBg. A success stores the
 * local path, marks the resource downloaded and posts it as the selected background.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.utils.ResultCallback

class BgDownloadCallbackImpl(
    private val model: LandscapeSongLyricMidiViewModel,
    private val resource: SingBgResource
) : ResultCallback {

    override fun onError(t: Throwable?) {
        model.logEvent("useOrDownloadSingBg onFail ${t?.message}", resource)
        model.downloadingSingBgs.remove(resource.id)
        model.downloadFailBg.postValue(resource)
    }

    override fun onSuccess(local: String) {
        model.logEvent("useOrDownloadSingBg downloadSingBg onSuccess", resource)
        model.downloadingSingBgs.remove(resource.id)
        resource.localPath = local
        // 2 = downloaded
        resource.downloadStatus = 2
        model.selectedSingBgResource.postValue(resource)
        // The stored failure is cleared only when it equals this resource, so a success for
        // another background leaves a pending retry in place.
        if (model.downloadFailBg.value == resource) {
            model.logEvent("useOrDownloadSingBg downloadFailBg onSuccess", resource)
            model.downloadFailBg.postValue(null)
        }
    }
}
