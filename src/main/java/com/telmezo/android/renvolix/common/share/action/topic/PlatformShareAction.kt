/*
 * Shares a topic to the platform chosen at construction. share() first requests share metadata for
 * the topic's tag id and tag. On success, shareTopic() builds a platform share from the returned
 * link, first valid image URL and content. The result reporter is tagged with the same platform
 * and source type 14, and creating the share sets the next ad time before the share is disposed.
 */
package com.telmezo.android.renvolix.common.share.action.topic

import android.app.Activity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.action.ShareResultReporter
import com.telmezo.android.renvolix.common.share.data.ShareTopic
import com.telmezo.android.renvolix.data.bean.ShareMeta
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

/**
 * platform serves two roles: converted for the metadata request and used as-is for shareType and
 * the reporter.
 */
class PlatformShareAction(private val platform: Int) : Sharer2<ShareTopic> {

    override fun share(context: Activity, data: ShareTopic?, logExtra: HashMap<String, String>?, extraMap: HashMap<String, String>?) {
        // Without a topic no request is sent and nothing is shown.
        if (data == null || data.topic == null) {
            return
        }

        // The null check above is what the !! on topic relies on.
        val topic = data.topic

        // The platform code is converted through ShareManager for the request; request errors
        // show an error toast.
        HttpManager.api.getShareMeta(sourceType = 14, sourceId = topic!!.tagId.toString(), sourceValue = topic.tag,
                platform = ShareManager.getPlatformCode(platform)).unwrapOnMainThread()
                .subscribe({
                    // Runs only when the metadata request succeeds; the same data and log maps are
                    // passed through unchanged.
                    shareTopic(context, it, data, logExtra, extraMap)
                }, { e -> ToastUtils.toastErrorDefault(context, e) })
    }

    private fun shareTopic(activity: Activity, shareMeta: ShareMeta,
                           shareTopic: ShareTopic?,
                           logExtra: HashMap<String, String>?, extraMap: HashMap<String, String>?) {
        // Any exception while creating the share is printed and shown as an error toast.
        try {
            // imagePath is the remote URL from the metadata, or null when it has no image; no
            // local download happens here.
            val share = ShareManager.createPlatformShare(
                    context = activity,
                    shareType = platform,
                    url = shareMeta.link,
                    imagePath = shareMeta.image?.getFirstValidUrl(),
                    content = shareMeta.content,
                    resultCallback = ShareResultReporter(platform = platform,
                            sourceType = 14,
                            sourceId = shareTopic?.topic?.tagId.toString(),
                            page = "share_song_detail", null, extraMap = extraMap, logExtra = logExtra))

            // Runs whenever creation does not throw, even when share is null.
            AdManager.setNextAllowedTime(5000L)
            share?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.toastErrorDefault(activity, e)
        }
    }


}
