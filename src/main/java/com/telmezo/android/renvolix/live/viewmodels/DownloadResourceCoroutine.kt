/*
 * Suspends until a sticker bundle download finishes, giving true on success, false on error, or
 * null when BeautyResourceManager.downloadResourceMap holds no resource for the bean's bundle
 * name. The download manager gets weak references to the two callbacks, and both resume this same
 * continuation.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.live.data.FaceUnityDurationBean
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityResource
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun downloadResource(model: LiveViewModel, bean: FaceUnityDurationBean): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { continuation ->
        val beautyResource = BeautyResourceManager.downloadResourceMap[bean.bundleName] as FaceUnityResource?
        if (beautyResource != null) {
            //存在resource
            val successCallback = DownloadSuccessCallback(model, bean, continuation)
            val errorCallback = DownloadErrorCallback(
                    model,
                    bean,
                    continuation)
            // Keeps both callbacks strongly reachable while the download is pending.
            continuation.invokeOnCancellation { listOf(successCallback, errorCallback) }
            // A null bundle name or url is passed on as an empty string.
            BeautyResourceDownloadManager.downloadModuleBundle(
                    beautyResource.moduleType,
                    beautyResource.bundle_name
                            ?: "", beautyResource.url
                    ?: "", WeakReference(successCallback),
                    WeakReference(errorCallback))
        } else {
            // bundleName must be non-null here or this throws; StickerDataCollector returns early
            // for null names before calling.
            model.liveLog.logStickerDownloadStatus("error_1", bean.bundleName!!)
            continuation.resume(null)

        }
    }
}
