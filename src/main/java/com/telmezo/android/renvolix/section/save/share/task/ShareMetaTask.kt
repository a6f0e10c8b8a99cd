/*
 * Shares a song by fetching share metadata from the HTTP API on the IO scheduler and passing its
 * text, link and image URL to the callback. After that it either advances to the next step or
 * reports a failure. Channels 10 and 11 skip the request and advance at once.
 */
package com.telmezo.android.renvolix.section.save.share.task

import android.app.Activity
import schedulers.IoScheduler
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.save.share.ShareCallback
import com.telmezo.android.renvolix.utils.RxUtils
import io.reactivex.disposables.CompositeDisposable

class ShareMetaTask(activity: Activity, song: Song?, listener: ShareCallback, shareChannel: Int, hideID: Boolean)
    : ShareTaskBase(activity, song, listener, shareChannel, hideID) {
    /**
     * Holds the request subscription so that onDestroy can cancel it and stop late results from
     * reaching the listener.
     */
    private val disposables = CompositeDisposable()

    override val taskName: String
        get() = "ShareMetaTask"

    override fun onDestroy() {
        RxUtils.disposeIfActive(disposables)
    }

    override fun start() {
        fetchShareMeta()
    }

    fun reportError(message: String) = listener.onTaskFailed(taskName, message)
    fun proceed() = listener.next()

    private fun fetchShareMeta() {
        if (isMvChannel()) {
            proceed()
            return
        }
        // If limitShare or its mv id is null, the request is sent with an empty sourceId.
        val source = RxUtils.unwrapData(HttpManager.api.getShareMeta(
                sourceType = 18,
                sourceId = song?.limitShare?.mvIdStr ?: "",
                platform = ShareManager.getPlatformCode(shareChannel),
                isAnonymous = isHideId
        ))
                .subscribeOn(IoScheduler.instance())
                .observeOn(IoScheduler.instance())
        disposables.add(source.subscribe(
                {
                    // The content is delivered before errorMsg is checked, so the listener
                    // receives it even when the task then fails.
                    listener.onShareContent(
                            text = it.content,
                            text2 = it.link,
                            imageUrl = it.image?.firstValidUrl
                    )
                    // A null or blank errorMsg, for example "  ", counts as success and advances.
                    if (it.errorMsg.isNullOrBlank()) proceed() else reportError(it.errorMsg!!)
                },
                { reportError(it.message.toString()) }
        ))
    }

    // Channels 10 and 11 skip the share meta request.
    private fun isMvChannel(): Boolean {
        return shareChannel == 10 || shareChannel == 11
    }

    companion object
}
