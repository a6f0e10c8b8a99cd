/*
 * Runs one share step for the chosen channel: setShareContent and setAlbum fill the fields, then
 * start builds a ShareHandler in createPlatform from shareChannel and calls dispose on it. For
 * channel 2 with an image URL, the image is first downloaded through Glide into imageTarget, and
 * the handler is built only once the local file is ready. As the handlers' ShareListener, the task
 * turns success into a server report plus finishShare, which logs and calls listener.next(), and
 * turns errors or cancels into listener.onFailed.
 */
package com.telmezo.android.renvolix.section.save.share.task

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.common.share.platform.ClipboardShare
import com.telmezo.android.renvolix.common.share.platform.EmailShare
import com.telmezo.android.renvolix.common.share.platform.FacebookShare
import com.telmezo.android.renvolix.common.share.platform.InstagramShare
import com.telmezo.android.renvolix.common.share.platform.LineShare
import com.telmezo.android.renvolix.common.share.platform.MvChatShare
import com.telmezo.android.renvolix.common.share.platform.SmsShare
import com.telmezo.android.renvolix.common.share.platform.TwitterComposerShare
import com.telmezo.android.renvolix.common.share.platform.TwitterShare
import com.telmezo.android.renvolix.common.share.platform.YoutubeShare
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.section.save.share.ShareCallback
import com.telmezo.android.renvolix.utils.GiftToast
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import image.GlideImageOptions
import image.ListenerTarget
import image.ResourceListener
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.io.File

class ShareTask(activity: Activity, song:Song?, listener: ShareCallback, shareChannel: Int, hideId: Boolean): ShareTaskBase(activity, song, listener, shareChannel, hideId), ShareListener {

    override val taskName= "ShareTask"

    private var platform: ShareHandler? = null
    private var inAlbum = false
    private var content: String? = null
    private var linkUrl: String? = null
    /**
     * Holds the remote image URL from setShareContent; after a channel 2 download it is replaced
     * by the local file path.
     */
    private var imageUrl: String? = null
    private val disposables = CompositeDisposable()
    private var albumUrl = ""

    /**
     * Receives the downloaded image file for channel 2; loadShareImage also calls its onLoadFailed
     * directly for an empty URL.
     */
    private val imageTarget = ListenerTarget.FACTORY.createDefault(object: ResourceListener<File> {

        override fun onResourceReady(resource: File) {
            // A missing file is handled as a cancel, which reports "share cancel" through
            // onFailure.
            if (!resource.exists()) {
                onCancel()
                return
            }
            // The new file stays in the same directory and is named by the current milliseconds;
            // with parent "/a/b" and time 1234 the file becomes "/a/b/1234.jpg".
            val newFile = File(resource.parent + File.separator + System.currentTimeMillis() + ".jpg")
            resource.renameTo(newFile)
            imageUrl = newFile.absolutePath
            // The handler is built only here so TwitterShare receives the local path instead of
            // the remote URL.
            platform = createPlatform()
            try {
                platform?.dispose()
                // TwitterShare reports onSuccess, which calls finishShare.
                if (shareChannel != 2) {
                    finishShare()
                }
            } catch (ex: Exception) {
                // Here any exception counts as a cancel, whereas startShare passes the exception
                // message to onFailure.
                onCancel()
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onFailure("twitter image download fail")
        }

    })

    /**
     * Returns early for channel 2 with an image, since that share then continues in imageTarget.
     */
    private fun startShare() {
        // Twitter: download the image before sharing
        if (shareChannel == 2 && !TextUtils.isEmpty(imageUrl)) {
            loadShareImage()
            return
        } else if (shareChannel == 8 || shareChannel == 9) {
            // Instagram and YouTube get the text through the clipboard
            copyLinkToClipboard()
        }

        platform = createPlatform()
        try {
            AdManager.setNextAllowedTime(5000)
            platform?.dispose()
            // Channel 2 reaches this point only with an empty image URL, and its finishShare is
            // left to onSuccess.
            if (shareChannel != 2) {
                finishShare()
            }
        } catch (e: Exception) {
            // A null message becomes the text "null"; an unknown channel arrives as "unknown share
            // platform".
            onFailure(e.message.toString())
        }

    }

    private fun canShare(): Boolean {
        // clipboard and in-app chat shares are not reported
        return shareChannel != 7
                && shareChannel != 10
                && shareChannel != 11
    }

    private fun copyLinkToClipboard() {
        // Copies only non-empty content; a clipboard failure is printed and the share still goes
        // on.
        if (!TextUtils.isEmpty(content)) {
            try {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(null, content)
                clipboard.setPrimaryClip(clipData)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Channel 0 yields null, so platform?.dispose() does nothing and finishShare still runs; any
     * channel outside 0 to 11 throws.
     */
    private fun createPlatform(): ShareHandler? {
        var newPlatform: ShareHandler? = null
        when (shareChannel) {
            0 -> DebugLog.logDebug("null platform")
            1 -> newPlatform = FacebookShare(activity, linkUrl, imageUrl, "", content, this)
            2 -> newPlatform = TwitterShare(activity, linkUrl, imageUrl, content, this)
            3 -> newPlatform = TwitterComposerShare(activity, imageUrl, content, this)
            4 -> newPlatform = LineShare(activity, "", imageUrl, content, this)
            5 -> newPlatform = EmailShare(activity, content, this)
            6 -> newPlatform = SmsShare(activity, content, this)
            7 -> newPlatform = ClipboardShare(content, this)
            8 -> {
                // Instagram and YouTube get a local video path, while the text reaches them
                // through the clipboard copy made in startShare.
                val path = if (inAlbum) albumUrl else recordPath
                newPlatform = InstagramShare(activity, path, content)
            }
            9 -> {
                val path1 = if (inAlbum) albumUrl else recordPath
                newPlatform = YoutubeShare(activity, path1, content)
            }
            10, 11 -> {
                val toUser = song?.limitShare?.toUser
                val mv = song?.limitShare?.toMv
                newPlatform = MvChatShare(mv, toUser)
            }
            else -> throw Exception("unknown share platform")
        }
        return newPlatform
    }

    /**
     * Parses the given string or starts an empty object, then sets "id"; "42" with empty extra
     * gives {"id":"42"}, and a parse error gives "".
     */
    private fun buildExtraJson(resourceId: String, extraJsonStr: String): String {
        try {
            val extraJson = if (!TextUtils.isEmpty(extraJsonStr)) JSONObject(extraJsonStr) else JSONObject()
            extraJson.put("id", resourceId)
            return extraJson.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    private fun reportShare() {
        // The platform is selected for every report, while the server call is made only for a
        // logged-in account.
        ShareOuterDataProvider.selectPlatform(shareChannel)
        if (AccountManager.isLoggedIn) {
            // A missing mvIdStr is sent as an empty id. The code 18 matches the object_type logged
            // in finishShare.
            val ret = HttpManager.api.reportShare(18, ShareManager.getPlatformCode(shareChannel), buildExtraJson(song?.limitShare?.mvIdStr ?: "", ""), HashMap<String, String>())
            disposables.add(
                    unwrapOnMainThread(ret).subscribe({ shareReport ->
                        App.context.toastMessageDefault(App.context.getString(R.string.share_success))
                        // A reward toast appears only for a positive gift count, for example 3
                        // shows "×3"; a failed request is only logged.
                        if (shareReport != null && shareReport.giftCount > 0) {
                            val giftToast = GiftToast()
                            giftToast.showGiftCount(App.context.getString(R.string.Share_ShareReward), "×" + shareReport.giftCount)
                        }
                    }, {err -> DebugLog.logVerbose("reportShareToServer failed " + err.toString())})
            )
        }
    }

    private fun loadShareImage() {
        // A null URL returns with no callback; startShare calls this only after checking the URL
        // is non-empty.
        val url = imageUrl ?: return
        if (url.isNotEmpty()) {
            val options = GlideImageOptions.Builder().build()
            GlideRequestsProvider.with(activity).asFile().load(url).apply(options.requestOptions).into(imageTarget)
        } else {
            imageTarget.onLoadFailed(null)
        }
    }

    override fun onCancel() {
        onFailure("share cancel")
    }

    override fun onError(e: Exception) {
        if (shareChannel != 7) {
            App.context.toastResourceDefault(R.string.share_failed)
        }
        onFailure(e.message.toString())
    }

    override fun onSuccess() {
        // Channels 7, 10 and 11 get the exchange toast and drop the handler instead of a server
        // report; every success then ends in finishShare.
        if (canShare()) {
            reportShare()
        } else {
            App.context.toastResourceDefault(R.string.exchange_success)
            platform = null
        }
        AppEvaluateManager.onEvent("evaluate_share")
        finishShare()
    }

    fun onFailure(message:String) {
        listener.onFailed(taskName, message)
    }

    fun finishShare() {
        // Missing song fields are logged as the text "null", since toString is called on the
        // nullable values.
        AppLog.logEvent("user", "share", hashMapOf(
                "is_limited_share" to "1",
                "object_type" to "18",
                "platform" to ShareManager.getPlatformName(shareChannel),
                "object_id" to song?.limitShare?.mvIdStr.toString(),
                "to_uid" to song?.limitShare?.toUser?.uid.toString(),
                "is_anonymous" to if (hideId) "1" else "0"))
        listener.next()
    }

    fun setAlbum(inAlbum: Boolean, albumUrl:String) {
        this.inAlbum = inAlbum
        this.albumUrl = albumUrl
    }

    /**
     * Must be called before start; startShare and createPlatform read these values when choosing
     * the path and building the handler.
     */
    fun setShareContent(content: String?, linkUrl: String?, imageUrl: String?){
        this.content = content
        this.linkUrl = linkUrl
        this.imageUrl = imageUrl
    }

    override fun onDestroy() {
        imageTarget.onDestroy()
        disposables.clear()
    }

    override fun start() {
        startShare()
    }

    companion object
}
