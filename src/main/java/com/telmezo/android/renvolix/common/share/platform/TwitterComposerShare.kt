/*
 * Opens the Twitter Kit ComposerActivity for the active Twitter session and fills its builder with
 * an image, text and hashtags when each one is present. dispose builds and launches the composer.
 * onActivityResult maps the result action for request code 1024 onto the ShareListener.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import com.telmezo.basic.image.picturelib.selector.PictureFileProvider
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import java.io.File

class TwitterComposerShare(
    private val activity: Activity,
    private val imagePath: String?,
    private val content: String?,
    private val listener: ShareListener?,
    vararg hashTags: String
) : ShareHandler {

    /**
     * The vararg hashtags are kept as an array so that dispose can spread them back into the
     * builder call.
     */
    private val hashTags: Array<out String> = hashTags

    override fun isAvailable(): Boolean {
        return true
    }

    override fun dispose() {
        // This cast throws if the value is null or not a TwitterSession.
        val builder = ComposerActivity.a_2(activity)
            .d(TwitterCore.getInstance().sessionManager.activeSession as TwitterSession)
        // The image goes to the builder as a PictureFileProvider content URI under the
        // "<package>.provider" authority. This happens only when the path is non-empty and the
        // file exists; otherwise the composer opens without it.
        if (!imagePath.isNullOrEmpty()) {
            val file = File(imagePath)
            if (file.exists()) {
                builder.c(
                    PictureFileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".provider",
                        file
                    )
                )
            }
        }
        if (!content.isNullOrEmpty()) {
            builder.e(content)
        }
        if (hashTags.isNotEmpty()) {
            builder.b(*hashTags)
        }
        activity.startActivity(builder.a())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1024 -> {
                // A null intent or any other action leaves the listener uncalled. A failure is
                // reported with an Exception whose message is the text "null".
                when (data?.action) {
                    "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS" -> listener?.onSuccess()
                    "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL" -> listener?.onCancel()
                    "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE" -> listener?.onError(Exception("null"))
                }
            }
        }
    }
}
