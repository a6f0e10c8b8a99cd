/*
 * Shares content to external apps and reports each share to the server. requestAndShare first gets
 * a link, text, image and MV from postShare, uploading a JPEG of a bitmap beforehand for source
 * type 21. It then passes the filled ShareData to shareData and shareToPlatform. shareToPlatform
 * sends platforms 8 and 9 through a permission check, an MV export and an ACTION_SEND intent. It
 * downloads the image first for platform 2 when one is given, and hands every other index to a
 * handler from createPlatformShare. That handler is stored in the single mutable field
 * pendingShare before dispose() runs, so that onShareActivityResult can later pass it the activity
 * result. Successful shares call reportShareToServer, except clipboard (7), which only shows a
 * toast.
 */
package com.telmezo.android.renvolix.common.share

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.common.share.platform.ClipboardShare
import com.telmezo.android.renvolix.common.share.platform.EmailShare
import com.telmezo.android.renvolix.common.share.platform.FacebookShare
import com.telmezo.android.renvolix.common.share.platform.LineShare
import com.telmezo.android.renvolix.common.share.platform.MvForwardShare
import com.telmezo.android.renvolix.common.share.platform.SmsShare
import com.telmezo.android.renvolix.common.share.platform.TwitterComposerShare
import com.telmezo.android.renvolix.common.share.platform.TwitterShare
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.section.playback.ShareMvExporter
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.GiftToast
import com.telmezo.android.renvolix.utils.SaveLocalUtil
import com.telmezo.android.renvolix.utils.getObservable
import com.telmezo.android.renvolix.utils.getOneObservable
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.basic.image.picturelib.selector.PictureFileProvider
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions
import com.telmezo.basic.utils.FileUtils
import app.stats.VisitTracker
import image.DownloadCallback
import image.ImageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * A singleton held in the companion's instance. The private constructor prevents other instances,
 * so every caller shares the one pendingShare slot.
 */
class ShareManager private constructor() {

    companion object {
        /**
         * On the JVM, the property getter would be named getInstance() and clash with the function
         * below. Renaming the getter to instanceOf() lets both exist, and both return the same
         * object.
         */
        @get:JvmName("instanceOf")
        val instance: ShareManager = ShareManager()

        fun getInstance(): ShareManager {
            return instance
        }

        /** createPlatformShare under the names the share actions give (shareType = platform). */
        fun createPlatformShare(context: Activity, platform: Int = 0, shareType: Int = platform,
                                shareUrl: String? = null, url: String? = shareUrl,
                                mediaPath: String? = null, imagePath: String? = mediaPath, content: String? = null,
                                shareResultReporter: ShareListener? = null,
                                resultCallback: ShareListener? = shareResultReporter): ShareHandler? =
            createPlatformShare(context, shareType, linkUrl = url, imageUrl = imagePath, content = content,
                listener = resultCallback)

        /**
         * Maps a platform index to a handler. Each platform-specific text falls back to content
         * when it is null or empty. For example, platform 2 with twContent "" and content "hi"
         * gives TwitterShare "hi". Only platforms 1 and 4 receive title, only 1 and 2 receive
         * linkUrl, and only 12 uses shareMv. Platform 3 also uses twContent but gets no link.
         */
        fun createPlatformShare(activity: Activity, platform: Int, linkUrl: String? = null, imageUrl: String? = null,
                                title: String? = null, content: String? = null, fbContent: String? = null,
                                twContent: String? = null, lineContent: String? = null, copyContent: String? = null,
                                sysContent: String? = null, mailContent: String? = null, shareMv: MV? = null,
                                listener: ShareListener? = null): ShareHandler? {

            return when (platform) {
                1 -> {
                    FacebookShare(activity, linkUrl, imageUrl, title, if (fbContent.isNullOrEmpty()) content else fbContent, listener)
                }

                2 -> {
                    TwitterShare(activity, linkUrl, imageUrl, if (twContent.isNullOrEmpty()) content else twContent, listener)
                }

                4 -> {
                    LineShare(activity, title, imageUrl, if (lineContent.isNullOrEmpty()) content else lineContent, listener)
                }

                7 -> {
                    ClipboardShare(if (copyContent.isNullOrEmpty()) content else copyContent, listener)
                }

                6 -> {
                    SmsShare(activity, if (sysContent.isNullOrEmpty()) content else sysContent, listener)
                }

                5 -> {
                    EmailShare(activity, if (mailContent.isNullOrEmpty()) content else mailContent, listener)
                }

                12 -> {
                    MvForwardShare(activity, shareMv, listener)
                }

                3 -> {
                    TwitterComposerShare(activity, imageUrl, if (twContent.isNullOrEmpty()) content else twContent, listener)
                }

                // Index 0 means no platform was chosen. It returns null, so a caller's
                // pendingShare?.dispose() does nothing.
                0 -> {
                    DebugLog.logDebug("null platform")
                    null
                }

                else -> {
                    // shareToPlatform routes 8 and 9 away before they reach this call. Other
                    // unlisted indexes, such as 10 or 11, throw here.
                    throw Exception("unknown share platform")
                }

            }
        }



        /**
         * Adds resourceId under "id" to the caller's extra JSON. A null or empty extra starts from
         * an empty object, and an existing "id" is overwritten. For example, extra {"a":1} with id
         * "42" gives {"a":1,"id":"42"}. Extra text that is not valid JSON makes the result "".
         */
        private fun buildReportExtra(resourceId: String?, extraJsonStr: String?): String {
            return try {
                val extraObject = if (!TextUtils.isEmpty(extraJsonStr)) {
                    JSONObject(extraJsonStr)
                } else {
                    JSONObject()
                }
                extraObject.put("id", resourceId)
                return extraObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Gives the analytics event category. A null or blank event falls back to "share", so
         * click, cancel and fail events always have a category.
         */
        fun getEventOrDefault(event: String?): String {
            return if (event.isNullOrBlank()) {
                "share"
            } else {
                event
            }
        }

        /**
         * Returns false only when the package manager reports the package as not found. Flag 0
         * asks for no extra package details.
         */
        @Suppress("SameParameterValue")
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                packageInfo != null
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Reads the server-side switch. The result is true only when enable is exactly 1, and a
         * missing config or missing instagram entry gives false.
         */
        fun isInstagramEnabled(): Boolean {
            val sharePlatformXConfig = ClientConfigManager.getSharePlatformXConfig()
            return sharePlatformXConfig?.instagram?.enable == 1
        }

        /**
         * Same rule as isInstagramEnabled, applied to the youtube entry.
         */
        fun isYoutubeEnabled(): Boolean {
            val sharePlatformXConfig = ClientConfigManager.getSharePlatformXConfig()
            return sharePlatformXConfig?.youtube?.enable == 1
        }

        /**
         * Records the chosen platform in ShareOuterDataProvider even when no user is logged in.
         * Only logged-in users send the report, with the server platform code and the extra that
         * has the id merged in. A null extraMap is sent as an empty map.
         */
        fun reportShareToServer(sourceType: Int,
                                platform: Int,
                                sourceId: String,
                                extraJsonStr: String?,
                                extraMap: HashMap<String, String>?
        ) {
            ShareOuterDataProvider.selectPlatform(platform)
            if (AccountManager.isLoggedIn) {
                val report = HttpManager.api.reportShare(sourceType, getPlatformCode(platform), buildReportExtra(sourceId, extraJsonStr), extraMap ?: HashMap())
                getOneObservable(report)
                        .subscribe({ shareReport ->
                            if (platform != 12) {
                                App.context.toastMessageDefault(App.context.getString(R.string.share_success))
                            }
                            // A positive giftCount shows a reward toast with the count prefixed by
                            // "×", for example "×3". Report failures are only logged verbosely,
                            // with no user-visible message.
                            if (shareReport != null && shareReport.giftCount > 0) {
                                GiftToast().showGiftCount(App.context.getString(R.string.Share_ShareReward), "×" + shareReport.giftCount)
                            }
                        }, { error ->
                            DebugLog.logVerbose("reportShareToServer failed $error")
                        })
            }
        }

        /**
         * Gives the name used in analytics event names, for example "click_share_facebook" or
         * "share_line_cancel".
         */
        fun getPlatformName(platFormInt: Int): String {
            return when (platFormInt) {
                0 ->
                    "null"
                1 ->
                    "facebook"
                // Both Twitter variants log as "twitter", and 10 and 11 both log as "renvolix".
                // Unknown indexes log as "null".
                2, 3 ->
                    "twitter"
                4 ->
                    "line"
                7 ->
                    "link"
                6 ->
                    "sms"
                5 ->
                    "mail"
                8 ->
                    "instagram"
                9 ->
                    "youtube"
                10, 11 ->
                    "renvolix"
                12 -> {
                    "forward"
                }
                else ->
                    "null"
            }
        }

        /**
         * Maps internal indexes to the server's platform codes, which follow a different
         * numbering. For example, 9 maps to 11 and 12 maps to 13, and 2 and 3 both map to 1. Index
         * 0 and any unlisted index, such as 10 or 11, return -1.
         */
        fun getPlatformCode(platform: Int): Int {
            var shareApi = -1
            when (platform) {
                0 -> {
                    shareApi = -1
                }
                1 -> {
                    shareApi = 0
                }
                2, 3 -> {
                    shareApi = 1
                }
                8 -> {
                    shareApi = 3
                }
                9 -> {
                    shareApi = 11
                }
                4 -> {
                    shareApi = 2
                }
                7 -> {
                    shareApi = 6
                }
                6 -> {
                    shareApi = 5
                }
                5 -> {
                    shareApi = 4
                }
                12 -> {
                    shareApi = 13
                }
            }
            return shareApi
        }
    }

    /**
     * The handler of the share in progress. A new share replaces it. It is cleared on an activity
     * result, after a clipboard success, or when the handler reports it is no longer available.
     */
    private var pendingShare: ShareHandler? = null

    /**
     * A one-button dialog with the share_mv_fail message. uploadMvIfNeeded shows it when the MV
     * export fails.
     */
    private fun showSimpleDialog(activity: Activity) {
        val dialog = Dialog(activity, R.style.global_dialog)
        dialog.setContentView(R.layout.dialog_default)

        val msgText = dialog.findViewById<TextView>(R.id.tx_message)
        val confirmButton = dialog.findViewById<View>(R.id.btn_confirm)
        msgText?.text = activity.getString(R.string.share_mv_fail)

        confirmButton?.setOnClickListener { _ ->
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Returns true only when the caller still has to request the write permission. It returns
     * false in two cases. One is a refusal: the target package is missing, mv is null, or less
     * than 1024 MB is free; 800 MB free, for example, shows share_memory_low. The other is when
     * the permission is already granted, in which case share() has already run synchronously.
     */
    private fun checkWritePermission(activity: Activity, mv: MV?, pkgName: String, share: () -> Unit): Boolean {
        if (!isPackageInstalled(activity, pkgName) || mv == null) {
            activity.toastCenterString(activity.getString(R.string.Share_CantShare))
            return false
        }

        if (FileUtils2.getAvailableSpaceMb() < 1024) {
            activity.toastResourceDefault(R.string.share_memory_low)
            return false
        }

        val permissionChecked = ContextCompat.checkSelfPermission(activity, PermissionUtil.getVideoWritePermission())
        if (permissionChecked != PackageManager.PERMISSION_GRANTED) {
            AppLog.logUserAction("mv", "request")
            return true
        } else {
            share()
            return false
        }
    }

    /**
     * Flattens the top-level keys of a JSON object into strings. Numbers and nested objects become
     * their text form. Null or empty input, and text that is not a valid JSON object, both give an
     * empty map.
     */
    private fun parseJsonToMap(jsonStr: String?): Map<String, String> {
        val map = HashMap<String, String>()
        if (TextUtils.isEmpty(jsonStr)) return map
        try {
            val jsonObject = JSONObject(jsonStr)
            val iterator = jsonObject.keys()
            var key: String
            while (iterator.hasNext()) {
                key = iterator.next()
                val value = jsonObject.get(key)
                map[key] = value.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Two paths lead to the same result handling. Source type 21 with a bitmap first uploads a
     * JPEG and sends the uploaded URL and avatar fields to postShare. Every other case posts
     * directly with those fields null. Both copy link, content, MV and the first valid image into
     * data. shareData is called only when errorMsg is blank; otherwise that message is toasted.
     */
    fun requestAndShare(data: ShareData) {
        if (data.sourceType == 21 && data.sharePhotoBitmap != null) {
            launchCoroutineByIO {
                val stream = ByteArrayOutputStream()
                try {
                    // The bitmap was checked for null before the coroutine started. Quality 100 is
                    // the highest JPEG quality.
                    data.sharePhotoBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val uploadApi = HttpManager.uploadApi
                    val uploadFileTypeParams = FileUtils2.createFileTypeParams("jpg")
                    val requestFile = stream.toByteArray().toRequestBody("multipart/form-data".toMediaTypeOrNull())
                    // The part's file name is "avatar_share_" plus the current milliseconds.
                    val files = arrayOf(MultipartBody.Part.createFormData("file", "avatar_share_" + System.currentTimeMillis(), requestFile))
                    val result = uploadApi.uploadFileWithDefaults(uploadFileTypeParams, files,
                            3, "avatar_home")
                    // toByteArray has already copied the bytes into the request body. Closing the
                    // stream in finally therefore does not affect this asynchronous upload.
                    getObservable(result).subscribe({ uploadFileResult ->
                        launchCoroutine {
                            // Fields and shareData go on to toasts and share handlers, so this
                            // step moves to the main thread.
                            withContext(Dispatchers.Main) {
                                data.avatarOutsideUrl = uploadFileResult.url
                                val retn = HttpManager.api.postShare(data.sourceType, data.sourceId, data.sourceValue, data.sourceDay, data.sourceRank, getPlatformCode(data.platform),
                                        data.songDetailTab, data.ownerUid, data.bgUrl, null, null, data.avatarOutsideUrl, data.avatarShareType,
                                        data.isHost, data.isInside, data.tUserId, data.shareAvatarUid, parseJsonToMap(data.extraJsonStr))
                                getOneObservable(retn).subscribe({ result ->
                                    data.linkUrl = result.link
                                    data.content = result.content
                                    data.imageUrl = result.image?.getFirstValidUrl()
                                    data.mv = result.mv
                                    val errorMsg = result.errorMsg
                                    if (errorMsg.isNullOrBlank()) {
                                        shareData(data)
                                    } else {
                                        App.context.toastString(errorMsg)
                                    }
                                }, { ex ->
                                    data.activity.toastErrorDefault(ex)
                                })
                            }
                        }
                    }, { ex ->
                        data.activity.toastErrorDefault(ex)
                    })
                } catch (e: Exception) {
                    // the avatar share stops with an error toast when compressing or uploading fails
                    withContext(Dispatchers.Main) {
                        data.activity.toastErrorDefault(e)
                    }
                } finally {
                    // The close runs on the IO dispatcher, and any exception from it is ignored.
                    try {
                        withContext(Dispatchers.IO) {
                            stream.close()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            val api = HttpManager.api
            // The six nulls after bgUrl's two nulls are the avatar fields, which only the source
            // type 21 path fills.
            val ret =  api.postShare(data.sourceType, data.sourceId, data.sourceValue, data.sourceDay, data.sourceRank, getPlatformCode(data.platform), data.songDetailTab, data.ownerUid,
                    data.bgUrl, null, null,
                    null, null, null, null, null, null, parseJsonToMap(data.extraJsonStr))
            getOneObservable(ret).subscribe({ result ->
                data.linkUrl = result.link
                data.content = result.content
                data.mv = result.mv
                data.imageUrl = result.image?.getFirstValidUrl()
                val errorMsg = result.errorMsg
                if (errorMsg.isNullOrBlank()) {
                    shareData(data)
                } else {
                    App.context.toastString(errorMsg)
                }
            }, { ex -> data.activity.toastErrorDefault(ex) })
        }
    }

    /**
     * Passes the result on only when a handler exists and isAvailable() returns true. Otherwise
     * the slot is cleared. A null Intent leaves the handler in place, so a later result can still
     * reach it.
     */
    fun onShareActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (pendingShare == null || pendingShare?.isAvailable() != true) {
            this.pendingShare = null
            return
        }

        if (data != null) {
            pendingShare?.onActivityResult(requestCode, resultCode, data)
            this.pendingShare = null
        }
    }

    /**
     * Downloads the image through ImageManager and renames it to "<millis>.jpg" in the same
     * folder. It then builds a handler with that local path, stores it through setPendingShare and
     * starts it. A null imageUrl returns at once. A failed download does nothing, so the listener
     * is never called.
     */
    private fun shareDownloadedImage(activity: Activity, platform: Int, linkUrl: String?, title: String?, content: String?,
                                     imageUrl: String?,
                                     sourceType: Int, sourceId: String, extraJsonStr: String?,
                                     listener: ShareListener?, extraMap: HashMap<String, String>?) {
        if (imageUrl == null) {
            return
        }
        ImageManager.loadFile(activity, imageUrl, object : DownloadCallback {
            override fun onDownloadSuccess(imgUrl: String, filePath: String) {
                var scaledFile = File(filePath)
                val newFile = File(scaledFile.parent + File.separator + System.currentTimeMillis() + ".jpg")
                scaledFile.renameTo(newFile)
                scaledFile = newFile
                // content here is already resolved from twContent by the caller. The
                // platform-specific texts are passed as null, so createPlatformShare uses content.
                setPendingShare(
                        createPlatformShare(activity, platform, linkUrl, scaledFile.absolutePath, title, content, null, null,
                                null, null, null, null, null, object : ShareListener {
                            override fun onCancel() {
                                listener?.onCancel()
                            }

                            override fun onError(e: Exception) {
                                listener?.onError(e)
                            }

                            override fun onSuccess() {
                                // Same success rule as in shareToPlatform: clipboard only toasts,
                                // and every other platform reports to the server before the
                                // caller's listener runs.
                                if (platform != 7) {
                                    reportShareToServer(sourceType, platform, sourceId, extraJsonStr, extraMap)
                                } else {
                                    App.context.toastResourceDefault(R.string.share_copy_success)
                                }
                                listener?.onSuccess()
                            }
                        })
                )
                // dispose() starts the share. An exception from it goes to the caller's listener
                // as onError.
                try {
                    getPendingShare()?.dispose()
                } catch (exception: Exception) {
                    listener?.onError(exception)
                }
            }

            override fun onDownloadFailed(imgUrl: String) {

            }

        })
    }

    /**
     * The central dispatch. It logs the click under the platform name first and then takes one of
     * three routes. Only the last route uses the full set of ShareListener callbacks and
     * analytics.
     */
    @SuppressLint("CheckResult")
    private fun shareToPlatform(activity: Activity, platform: Int, sourceType: Int, sourceId: String, linkUrl: String?, imageUrl: String?,
                                title: String?, content: String?, extraJsonStr: String?, listener: ShareListener?, event: String?,
                                fbContent: String?, twContent: String?, lineContent: String?, copyContent: String?,
                                sysContent: String?, mailContent: String?,
                                extraMap: HashMap<String, String>?,
                                shareMV: MV?, isHighlight: Boolean) {
        val platFormStr = getPlatformName(platform)
        UmengLogger.logEvent(getEventOrDefault(event), "click_share_$platFormStr")
        // Instagram (8) and YouTube (9) share the exported MV file rather than a link. The report
        // runs as the success callback after the intent is launched, and the caller's listener is
        // not invoked on this route.
        if (platform == 8 || platform == 9) {
            val pkgName = if (platform == 8) "com.instagram.android" else "com.google.android.youtube"
            requestPermissionThenShare(activity, shareMV, pkgName, platform, event, content, title, isHighlight) {
                reportShareToServer(sourceType, platform, sourceId, extraJsonStr, extraMap)
            }
            return
        }
        // Twitter with an image goes through a local download. With an empty imageUrl,
        // TwitterShare receives no image.
        if (platform == 2 && !TextUtils.isEmpty(imageUrl)) {
            shareDownloadedImage(activity, platform, linkUrl = linkUrl, title = title,
                    content = if (twContent.isNullOrEmpty()) content else twContent,
                    imageUrl = imageUrl, sourceType = sourceType, sourceId = sourceId, extraJsonStr = extraJsonStr,
                    listener = listener, extraMap = extraMap)
            return
        }
        // Assigned before dispose() below, so an activity result from the platform can find this
        // handler.
        pendingShare = createPlatformShare(activity, platform,
                linkUrl, imageUrl, title, content, fbContent, twContent, lineContent, copyContent, sysContent, mailContent, shareMV, object : ShareListener {
            override fun onSuccess() {
                if (platform != 7) {
                    reportShareToServer(sourceType, platform, sourceId, extraJsonStr, extraMap)
                } else {
                    App.context.toastResourceDefault(R.string.share_copy_success)
                    // A clipboard success clears the handler at once. Other platforms keep it
                    // until onShareActivityResult.
                    pendingShare = null
                }
                listener?.onSuccess()
                // is_anonymous is always "0". object_id is the source id as text.
                val params = hashMapOf("is_anonymous" to "0",
                        "object_type" to sourceType.toString(),
                        "platform" to getPlatformName(platform),
                        "object_id" to sourceId.toString())
                if (shareMV != null) {
                    val isSelf = AccountManager.isSameUser(shareMV.user)
                    // Relationship is "-1" for the current user's own MV. Otherwise it is the MV's
                    // extra relation when present, else "0".
                    val relation = if (isSelf)"-1" else {
                        if (shareMV.extra?.relation != null) shareMV.extra?.relation.toString() else "0"
                    }
                    params["relationship"] = relation
                }
                AppLog.logEvent("user","share",params)
                AppEvaluateManager.onEvent("evaluate_share")
            }

            override fun onCancel() {
                listener?.onCancel()
                UmengLogger.logEvent(getEventOrDefault(event), "share_${platFormStr}_cancel")
            }

            override fun onError(e: Exception) {
                // Clipboard errors skip the generic error toast, but the listener and the fail
                // event still get them.
                if (platform != 7) {
                    App.context.toastResourceDefault(R.string.share_error)
                }
                listener?.onError(e)
                UmengLogger.logUmengEventValue(getEventOrDefault(event), "share_${platFormStr}_fail", e.message
                        ?: "")
            }
        })
        // The try covers the AdManager call and dispose(). Exceptions from either are passed to
        // the listener instead of being thrown.
        try {
            AdManager.setNextAllowedTime(5000L)
            pendingShare?.dispose()
        } catch (exception: Exception) {
            listener?.onError(exception)
        }
    }

    /**
     * Exports the MV for the target package, with a flag that is true when event is
     * "share_upload". On success it copies content to the clipboard when that is non-empty, with
     * failures only printed. It then sends the file and logs the share with VisitTracker. On
     * failure it shows the share_mv_fail dialog.
     */
    private fun uploadMvIfNeeded(activity: Activity, mv: MV, pkgName: String,
                         platform: Int, event: String?, content: String?, title: String?,
                         isHighlight: Boolean, shareSuccessCallback: () -> Unit) {
        AppLog.logUserAction("mv", "request_success")
        ShareMvExporter.exportMv(activity, mv, pkgName, isHighlight,event == "share_upload", { destPath, inAlbum ->
            if (!TextUtils.isEmpty(content)){
                try {
                    val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText(null, content)
                    manager.setPrimaryClip(clipData)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            shareFileToApp(destPath, activity, pkgName, platform, title, mv, inAlbum, isHighlight, shareSuccessCallback)
            // Any package other than the Instagram one is logged as youtube. An upload event adds
            // source "upload".
            val isInstagram = TextUtils.equals(pkgName, "com.instagram.android")
            VisitTracker.logShare(
                if(isInstagram)"ins" else "youtube",
                hashMapOf("platform" to if(isInstagram)"instagram" else "youtube").apply {
                    if (event == "share_upload"){
                        put("source","upload")
                    }
                })
        }, {
            showSimpleDialog(activity)
        })
    }


    private fun shareFileToApp(destPath: String, activity: Activity, pkgName: String, platform: Int,
                               title: String?, mv: MV, inAlbum: Boolean, isHighlight: Boolean,
                               shareSuccessCallback: (() -> Unit)?) {
        val srcFilw = File(destPath)
        if (srcFilw.exists()) {
            if (!inAlbum) {
                SaveLocalUtil.saveVideo(destPath, FileUtils.getFileName(if (isHighlight && !TextUtils.isEmpty(mv.immersionUrl)) mv.immersionUrl else mv.videoUrl) + ".mp4")
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "video/*"
            val videoFile = File(destPath)
            // Uses a content URI under the "<packageName>.provider" authority so that the
            // receiving app can read the file.
            val videoURI = PictureFileProvider.getUriForFile(activity,
                    activity.packageName + ".provider",
                    videoFile)
            intent.putExtra(Intent.EXTRA_STREAM, videoURI)
            intent.putExtra(Intent.EXTRA_TITLE, title)
            intent.setPackage(pkgName)
            activity.startActivity(intent)
            // Runs right after the intent is started, not after the other app confirms.
            shareSuccessCallback?.invoke()
            ShareOuterDataProvider.selectPlatform(platform)
        } else {
            val errorParams = HashMap<String,String>()
            errorParams["path"] = destPath
            AppLog.recordEvent("mv","share_ins_fail","file not exist",errorParams)
        }
    }

    /**
     * checkWritePermission either finishes the work itself or declines it, in both cases returning
     * false. A true result means the runtime permission must be requested. A grant then exports
     * the MV, while a denial or an error only logs request_denied.
     */
    @SuppressLint("CheckResult")
    private fun requestPermissionThenShare(activity: Activity, mv: MV?, pkgName: String,
                                           platform: Int, event: String?, content: String?, title: String?,
                                           isHighlight: Boolean, shareSuccessCallback: () -> Unit) {
        if(!checkWritePermission(activity, mv, pkgName, {
                    mv?.let {uploadMvIfNeeded(activity, it, pkgName, platform, event, content, title, isHighlight, shareSuccessCallback) }
                })){
            return
        }
        // checkWritePermission returns true only for a non-null mv. This line lets the compiler
        // treat mv as non-null in the lambda below.
        mv ?: return
        RxPermissions(activity)
                .request(PermissionUtil.getVideoWritePermission())
                .subscribe({
                    if (it == false) {
                        AppLog.logUserAction("mv", "request_denied")
                    } else {
                        uploadMvIfNeeded(activity, mv, pkgName, platform, event, content, title, isHighlight, shareSuccessCallback)
                    }
                }, {
                    AppLog.logUserAction("mv", "request_denied")
                })
    }

    /**
     * Unpacks ShareData into shareToPlatform. requestAndShare calls it after filling the server
     * fields, and other callers may pass already complete data.
     */
    fun shareData(data: ShareData) {
        shareToPlatform(data.activity, data.platform, data.sourceType, data.sourceId, data.linkUrl, data.imageUrl,
                data.title, data.content, data.extraJsonStr, data.listener, data.event,
                data.fbContent, data.twContent, data.lineContent, data.copyContent,
                data.sysContent, data.mailContent, data.extraMap, data.mv, data.isHighlight)
    }


    /**
     * shareDownloadedImage reads the handler through this to start it after storing it.
     */
    fun getPendingShare(): ShareHandler? {
        return pendingShare
    }

    /**
     * Replaces any handler still pending, without disposing it.
     */
    fun setPendingShare(pendingShare: ShareHandler?) {
        this.pendingShare = pendingShare
    }
}
