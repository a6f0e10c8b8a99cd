package com.telmezo.android.renvolix.common.share.action.common

import android.app.Activity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.action.ShareResultReporter
import com.telmezo.android.renvolix.common.share.data.ShareRequest
import com.telmezo.android.renvolix.data.bean.ShareMeta
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import java.util.HashMap

/**
 * platform is the app-side platform number. It is passed to ShareResultReporter unchanged, and
 * converted for the metadata request.
 */
class PlatformShareAction(private val platform: Int) : Sharer2<ShareRequest> {

    override fun share(
        context: Activity,
        data: ShareRequest?,
        logExtra: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        // A null request does nothing, with no toast.
        data ?: return
        // The metadata request uses the platform's code from ShareManager.getPlatformCode, so the
        // link and content fit the target platform. Success goes to doShare, and an error shows a
        // default error toast.
        HttpManager.api.getShareMeta(
            sourceType = data.sourceType,
            sourceId = data.sourceId.toString(),
            platformId = ShareManager.getPlatformCode(platform)
        )
            .unwrapOnMainThread()
            .subscribe(
                { meta -> doShare(context, meta, data, logExtra, extraMap) },
                { e -> ToastUtils.toastErrorDefault(context, e) }
            )
    }

    private fun doShare(
        context: Activity,
        shareMeta: ShareMeta,
        data: ShareRequest,
        logExtra: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        // Any exception while sharing is printed and shown as an error toast.
        try {
            // The share uses the metadata link, the first valid image URL as a remote media path
            // (no download) and the metadata content.
            val doShareReporter = ShareManager.createPlatformShare(
                context = context,
                platform = platform,
                shareUrl = shareMeta.link,
                mediaPath = shareMeta.image?.firstValidUrl,
                content = shareMeta.content,
                shareResultReporter = ShareResultReporter(
                    platform,
                    data.sourceType,
                    data.sourceId.toString(),
                    "share_song_detail",
                    data.extraJsonStr,
                    extraMap = extraMap,
                    logMap = logExtra
                )
            )
            // This runs only when createPlatformShare did not throw, and before the reporter is
            // disposed.
            AdManager.setNextAllowedTime(5 * 1000)
            doShareReporter?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.toastErrorDefault(context, e)
        }
    }
}
