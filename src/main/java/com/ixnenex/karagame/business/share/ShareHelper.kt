package com.ixnenex.karagame.business.share

import android.app.Activity
import android.content.Intent
import com.ixnenex.karagame.business.analytics.Analytics
import com.ixnenex.karagame.business.api.ApiUrls

/** Shares a game's page or one of its takes through the system's share sheet (the reply comes to ActivityResultHandler). */
object ShareHelper {
    const val SHARE_REQUEST = 0x4b47

    /**
     * A take of a finished game (its source and the round it was sung in): the share page of the round with its text;
     * the event is logged under the page and the prefix given.
     */
    fun share(
        activity: Activity, title: String, content: String, url: String, imageUrl: String, sourceType: Int,
        sourceId: String, weiboText: String, qqText: String, wechatText: String, tag: String, flags: Int,
        page: String, eventPrefix: String, extras: String?
    ) {
        val link = url.ifEmpty { ApiUrls.buildShareUrl(sourceId) + "&source_type=$sourceType" }
        val text = listOf(title, content, link).filter { it.isNotEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (extras != null) send.putExtra("extras", extras)
        send.addFlags(flags)
        activity.startActivityForResult(Intent.createChooser(send, title), SHARE_REQUEST)
        Analytics.track(page, eventPrefix + "open")
    }
}
