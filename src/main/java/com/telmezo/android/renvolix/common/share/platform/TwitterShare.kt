/*
 * Shares a link, text and an optional image to Twitter, with the path chosen by twitterShareMode
 * in ClientConfigManager. dispose registers the handler with ShareManager and then launches either
 * the Twitter Kit composer or a plain-text send intent. The send intent goes to an installed
 * Twitter app or, if there is none, to the twitter.com tweet web intent. Every launch uses request
 * code 1024. onActivityResult matches that code, logs the result extra and turns the returned
 * action into ShareListener calls.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.ShareManager
import com.twitter.sdk.android.tweetcomposer.g_2
import util.UrlEncoder
import sociallogin.TwitterLoginHandler
import java.io.File
import java.net.URL

class TwitterShare(
    private val activity: Activity,
    private val linkUrl: String?,
    private val imagePath: String?,
    private val content: String?,
    private val listener: ShareListener?
) : ShareHandler {

    private var resultCallback: TwitterLoginHandler? = null

    override fun isAvailable(): Boolean {
        return true
    }

    override fun dispose() {
        // The handler is registered with ShareManager before any activity is launched.
        ShareManager.getInstance().setPendingShare(this)
        shareByMode()
    }

    private fun shareByMode() {
        try {
            // Mode 2 shares through the Twitter Kit composer; any other mode uses a send intent.
            if (ClientConfigManager.xConfig.login.twitterShareMode == 2) {
                shareWithComposer()
            } else {
                shareWithIntent()
                // In the intent path, success is reported as soon as the launch call returns. A
                // matching action that arrives later in onActivityResult calls the listener again.
                listener?.onSuccess()
            }
        } catch (e: Exception) {
            // This also catches the MalformedURLException from URL(linkUrl) and any exception that
            // FileProvider or startActivity throws while launching.
            listener?.onError(e)
        }
    }

    private fun shareWithComposer() {
        val builder = g_2(activity)
        if (!linkUrl.isNullOrEmpty()) {
            builder.f(URL(linkUrl))
        }
        if (!content.isNullOrEmpty()) {
            builder.e(content)
        }
        // The image is added only for an existing file. A missing file is skipped silently instead
        // of failing the share.
        if (!imagePath.isNullOrEmpty()) {
            val file = File(imagePath)
            if (file.exists()) {
                builder.d(
                    FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".provider",
                        file
                    )
                )
            }
        }
        val intent = builder.a()
        activity.startActivityForResult(intent, 1024)
    }

    private fun shareWithIntent() {
        val intent = Intent(Intent.ACTION_SEND)
        // Kotlin templates render null as "null", so content "Hi" with a null linkUrl gives "Hi
        // null".
        intent.putExtra(Intent.EXTRA_TEXT, "$content $linkUrl")
        intent.type = "text/plain"

        val packageManager = activity.packageManager
        val resInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        var isTwitterAppExist = false
        // The first resolved activity whose package name contains "com.twitter.android" is pinned
        // with setClassName, and the loop stops there.
        for (info in resInfo) {
            val packageName = info.activityInfo.packageName
            if (packageName.contains("com.twitter.android")) {
                val activityInfo = info.activityInfo
                intent.setClassName(activityInfo.packageName, activityInfo.name)
                isTwitterAppExist = true
                break
            }
        }
        if (isTwitterAppExist) {
            activity.startActivityForResult(intent, 1024)
        } else {
            // With no Twitter app, the tweet is opened as a web URL. The content and link are put
            // through UrlEncoder.correctStr, and linkUrl.toString() turns a null link into "null".
            val intent3 = Intent()
            intent3.putExtra(Intent.EXTRA_TEXT, "$content $linkUrl")
            intent3.action = Intent.ACTION_VIEW
            intent3.data = Uri.parse("https://twitter.com/intent/tweet?text=${UrlEncoder.correctStr(content)}&url=${UrlEncoder.correctStr(linkUrl.toString())}")
            activity.startActivityForResult(intent3, 1024)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any stored callback receives the raw result once and is then cleared, so a later result
        // cannot reach it.
        resultCallback?.onActivityResult(requestCode, resultCode, data)
        resultCallback = null
        // A missing extra is logged as the string "null", because toString is called on the
        // nullable value.
        AppLog.logEvent("share", "twitter_share_result", mapOf("result_extra" to data?.extras?.getString("content_view_result:data").toString()))
        when (requestCode) {
            1024 -> {
                when (data?.action) {
                    "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS" -> listener?.onSuccess()
                    "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL" -> listener?.onCancel()
                    "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE" -> listener?.onError(Exception("null"))
                }
            }
        }
    }
}
