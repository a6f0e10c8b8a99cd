package com.telmezo.android.renvolix.common.share.action.topic

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.action.ShareResultReporter
import com.telmezo.android.renvolix.common.share.data.ShareTopic
import com.telmezo.android.renvolix.data.bean.ShareMeta
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import image.ImageManager

/**
 * Shares a topic on platform 2. share() requests metadata with platform 1, then shareTopic()
 * either downloads the first valid image and leaves ImageDownloadCallback to finish, or shares
 * directly when there is no image. Both paths use the same reporter settings, and request errors
 * and share exceptions end as error toasts.
 */
class TopicShareAction : Sharer2<ShareTopic> {

    /**
     * The lint warning is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun share(context: Activity, data: ShareTopic?, logExtra: HashMap<String, String>?,
                       extraMap: HashMap<String, String>?) {
        // No null check precedes the request, so a null data or topic gives the text "null" as
        // sourceId.
        HttpManager.api.getShareMeta(sourceType = 14, sourceId = data?.topic?.tagId.toString(), platform = 1)
                .unwrapOnMainThread().subscribe({
                    shareTopic(context, it, data, logExtra, extraMap)
                }, {
                    context.toastErrorDefault(it)
                })
    }

    private fun shareTopic(activity: Activity, shareMeta: ShareMeta,
                           data: ShareTopic?, logExtra: HashMap<String, String>?,
                           extraMap: HashMap<String, String>?) {
        // May be null when the metadata carries no image.
        val imageUrl = shareMeta.image?.getFirstValidUrl()

        // TextUtils.isEmpty treats null and "" alike, so only a non-empty URL starts a download.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Download the image first and share the local file
            imageUrl?.let {
                // The share continues asynchronously in the callback; this method returns right
                // after starting the load.
                ImageManager.loadFile(activity, it, ImageDownloadCallback(activity, shareMeta, data, extraMap, logExtra))
            }
        } else {
            try {
                // Mirrors the call in ImageDownloadCallback, but imagePath comes straight from the
                // metadata instead of a local file.
                ShareManager.createPlatformShare(
                        context = activity,
                        shareType = 2,
                        url = shareMeta.link,
                        imagePath = shareMeta.image?.getFirstValidUrl(),
                        content = shareMeta.content,
                        resultCallback = ShareResultReporter(platform = 2,
                                sourceType = 14,
                                sourceId = data?.topic?.tagId.toString(),
                                page = "topic_page", null, logExtra = logExtra,
                                extraMap = extraMap))?.dispose()
            } catch (e: Exception) {
                // Creation failures are printed and shown as an error toast, matching the download
                // path.
                e.printStackTrace()
                activity.toastErrorDefault(e)
            }
        }
    }

}
