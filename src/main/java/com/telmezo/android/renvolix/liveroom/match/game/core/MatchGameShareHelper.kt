package com.telmezo.android.renvolix.liveroom.match.game.core

import android.app.Activity
import android.net.Uri

/**
 * The share parts of MatchGameHelper under the names the web page bridge calls: a page hands its
 * share link over (ShareUrlDispatcher.dispatch parses it into MatchGameHelper.ShareInfo) and opens
 * the share dialog (showShareDialog is MatchGameHelper.share).
 */
object MatchGameShareHelper {

    object ShareUrlDispatcher {
        /** Keeps the uri's url, texts and extra data as the game's current share info. */
        fun dispatch(uri: Uri) = MatchGameHelper.ShareInfo.parseUri(uri)
    }

    /**
     * rewardType 0 asks for the configured share reward; from is the logged event and
     * eventPrefix the prefix of its platform labels.
     */
    fun showShareDialog(
        activity: Activity,
        title: String,
        content: String,
        shareUrl: String?,
        imageUrl: String,
        sourceType: Int,
        sourceId: String?,
        rewardType: Int? = null,
        from: String? = null,
        eventPrefix: String? = null,
        extraData: String? = null
    ) = MatchGameHelper.share(
        activity,
        title = title,
        content = content,
        shareUrl = shareUrl,
        imageUrl = imageUrl,
        source = sourceType,
        sourceId = sourceId,
        rewardCount = rewardType,
        event = from,
        labelPrefix = eventPrefix,
        extraJsonStr = extraData
    )
}
