/*
 * Shares a request to platform 2 with a picture attached. share fetches share metadata from
 * HttpManager.api, and on success shareWithImage decides how to attach the image. With no image
 * URL it shares at once. Otherwise it downloads the image through ImageManager, renames the file
 * to a timestamped .jpg in the same folder, and shares that local path. Every share carries a
 * ShareResultReporter built from the request's source type, source id, event and extra JSON, plus
 * the caller's maps. A failed metadata request, or an exception while building the share, shows a
 * default error toast.
 */
package com.telmezo.android.renvolix.common.share.action.common

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.action.ShareResultReporter
import com.telmezo.android.renvolix.common.share.data.ShareRequest
import com.telmezo.android.renvolix.data.bean.ShareMeta
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import image.DownloadCallback
import image.ImageManager
import java.io.File
import java.util.HashMap

class ImageShareAction : Sharer2<ShareRequest> {

    override fun share(
        context: Activity,
        data: ShareRequest?,
        logExtra: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        data ?: return
        fetchMetaAndShare(context, data, logExtra, extraMap)
    }

    /**
     * The value that subscribe returns is thrown away, and the annotation hides the lint warning
     * about that.
     */
    @SuppressLint("CheckResult")
    private fun fetchMetaAndShare(
        context: Activity,
        data: ShareRequest,
        logExtra: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        // Unlike PlatformShareAction, platformId is fixed at 1 here and not mapped through
        // ShareManager.getPlatformCode. The source id is sent as its toString form.
        HttpManager.api.getShareMeta(
            sourceType = data.sourceType,
            platformId = 1,
            sourceId = data.sourceId.toString()
        )
            .unwrapOnMainThread()
            .subscribe(
                { shareMeta -> shareWithImage(context, shareMeta, data, logExtra, extraMap) },
                { e -> ToastUtils.toastErrorDefault(context, e) }
            )
    }

    private fun shareWithImage(
        context: Activity,
        shareMeta: ShareMeta,
        data: ShareRequest,
        logExtra: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        // Only the first valid URL of the metadata image is used. A null image gives a null URL.
        val imageUrl = shareMeta.image?.firstValidUrl
        // TextUtils.isEmpty is true for both null and "", so either case takes the direct-share
        // branch.
        if (TextUtils.isEmpty(imageUrl)) {
            try {
                // In this branch mediaPath is the same empty or null value that was just tested.
                val doShareReporter = ShareManager.createPlatformShare(
                    context = context,
                    platform = 2,
                    shareUrl = shareMeta.link,
                    mediaPath = shareMeta.image?.firstValidUrl,
                    content = shareMeta.content,
                    shareResultReporter = ShareResultReporter(
                        2,
                        data.sourceType,
                        data.sourceId.toString(),
                        data.event,
                        data.extraJsonStr,
                        extraMap = extraMap,
                        logMap = logExtra
                    )
                )
                // Whatever createPlatformShare returns is disposed straight after the share is set
                // up, and only when it is not null.
                doShareReporter?.dispose()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.toastErrorDefault(context, e)
            }
        } else {
            // The let only runs when imageUrl is not null, which the isEmpty check has already
            // made sure of.
            imageUrl?.let {
                // Sharing in this branch waits for the download callback, so it happens after
                // shareWithImage has returned.
                ImageManager.loadFile(context, it, object : DownloadCallback {
                    override fun onDownloadSuccess(url: String, filePath: String) {
                        try {
                            val logoFile = File(filePath)
                            // give the downloaded image a .jpg name before sharing it
                            val img = File(logoFile.parent + File.separator + System.currentTimeMillis() + ".jpg")
                            // renameTo returns false when the rename fails. Then the original
                            // downloaded path is shared, for example /dir/abc instead of
                            // /dir/<millis>.jpg.
                            val result = logoFile.renameTo(img)
                            val doShareReporter = ShareManager.createPlatformShare(
                                context = context,
                                platform = 2,
                                shareUrl = shareMeta.link,
                                mediaPath = if (result) img.absolutePath else logoFile.absolutePath,
                                content = shareMeta.content,
                                shareResultReporter = ShareResultReporter(
                                    2,
                                    data.sourceType,
                                    data.sourceId.toString(),
                                    data.event,
                                    data.extraJsonStr,
                                    extraMap = extraMap,
                                    logMap = logExtra
                                )
                            )
                            doShareReporter?.dispose()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.toastErrorDefault(context, e)
                        }
                    }

                    override fun onDownloadFailed(url: String) {
                    }
                })
            }
        }
    }
}
